/*
 * Carries a project's name, id, description, publish count and related lists for the web layer.
 * The JAXB annotations make prototypes the only field declared here that appears in the XML
 * "project" element; every other field here is @XmlTransient and is used only in-process. Name and
 * id are stored in inherited BaseBean fields.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.project.MProject;
import com.synezo.util.prettydate.PrettyDate;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"prototypes"})
@XmlRootElement(name = "project")
public class ProjectBean extends BaseBean {
	private static final long serialVersionUID = -7738799250815261010L;

	@XmlTransient
	private String description;
	@XmlTransient
	private Long numberOfPublishedPrototypes;
	@XmlTransient
	private List<EventBean> events;
	@XmlTransient
	private List<UserBaseBean> prototypers;
	@XmlElement(name="prototypes")
	private List<PrototypeBean> prototypes;

	@XmlTransient
	private PrettyDate archivalDate;

	// Copies name, description and id from the model and starts the publish count at 0 rather than
	// reading one from mProject.
	public ProjectBean(MProject mProject) {
		this(mProject.getName(), mProject.getDescription(), mProject.getId(),
				Long.valueOf(0L));
	}

	// Leaves description null and sets the publish count to 0.
	public ProjectBean(String name, long id) {
		this(name, null, Long.valueOf(id), Long.valueOf(0L));
	}

	// Writes name and id into fields inherited from BaseBean.
	public ProjectBean(String name, String description, Long id,
			Long numberOfPublishes) {
		this.name = name;
		this.description = description;
		this.id = id;
		this.numberOfPublishedPrototypes = numberOfPublishes;
	}

	// No-argument form needed by JAXB to create the bean when unmarshalling.
	public ProjectBean() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getNumberOfPublishedPrototypes() {
		return numberOfPublishedPrototypes;
	}

	public void setNumberOfPublishedPrototypes(
			Long numberOfPublishedPrototypes) {
		this.numberOfPublishedPrototypes = numberOfPublishedPrototypes;
	}

	public List<EventBean> getEvents() {
		return events;
	}

	public void setEvents(List<EventBean> events) {
		this.events = events;
	}

	public List<UserBaseBean> getPrototypers() {
		return prototypers;
	}

	public void setPrototypers(List<UserBaseBean> prototypers) {
		this.prototypers = prototypers;
	}

	public void setPrototypes(List<PrototypeBean> prototypes) {
		this.prototypes = prototypes;
	}

	public List<PrototypeBean> getPrototypes() {
		return prototypes;
	}

	// Wraps the given Date in a PrettyDate for display; the getter returns that wrapper, not the
	// original Date.
	public void setArchivalDate(Date archivalDate) {
		this.archivalDate = new PrettyDate(archivalDate);
	}

	public PrettyDate getArchivalDate() {
		return archivalDate;
	}

}
