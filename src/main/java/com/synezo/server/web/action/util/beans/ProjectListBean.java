/*
 * Wraps a list of project beans as the XML root "projectsList", creating the list lazily on first
 * access. Field access marshals the field directly, so a bean whose list was never touched
 * produces no project elements.
 */
package com.synezo.server.web.action.util.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"projects"})
@XmlRootElement(name = "projectsList")
public class ProjectListBean implements Serializable{
	private static final long serialVersionUID = -4915624640776025588L;
	private ArrayList<ProjectBean> projects;

	// Creates the list on first call, so callers always get a live list they can add to.
	public List<ProjectBean> getProjects() {
		if(projects == null)
			projects = new ArrayList<ProjectBean>();
		return projects;
	}

	// Goes through getProjects so the list exists before the add.
	public void add(ProjectBean project) {
		getProjects().add(project);
	}
}
