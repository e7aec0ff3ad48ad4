/*
 * Carries a prototype as a "twPrototype" JAXB element. The model constructor copies only id, name,
 * current revision and the two JP version strings. Creator, shared prototype id, account id and
 * project stay null until their setters are called. Description is never written to XML because it
 * is marked @XmlTransient.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.teamwork.MTWPrototype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "twPrototype")
public class TWPrototypeBean extends BaseBean {

	private static final long serialVersionUID = 1897447713832917790L;

	@XmlTransient
	private String description;

	@XmlElement
	private UserBean creator;

	@XmlElement
	private String sharedPrototypeID;

	@XmlElement
	private String accountID;

	/**
	 * A primitive int, so JAXB always writes it, as 0 when never set.
	 */
	@XmlElement
	private int revision;

	@XmlElement
	private TWProjectBean twProject;

	/**
	 * Under field access this capitalised field name is the XML element name, so renaming the
	 * field changes the output.
	 */
	@XmlElement
	private String JPVersion;

	@XmlElement
	private String lastJPVersion;

	public TWPrototypeBean(){}

	public TWPrototypeBean(MTWPrototype prototype) {
		this.id = prototype.getId();
		this.name = prototype.getName();
		// Takes the model's current revision when the bean is built; later changes to the model do
		// not reach the bean.
		this.revision = prototype.getCurrentRevision();
		this.JPVersion = prototype.getJPVersion();
		this.lastJPVersion = prototype.getLastJPVersion();
	}

	public String getDescription(){
		return this.description;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public UserBean getCreator(){
		return this.creator;
	}

	public void setCreator(UserBean user){
		this.creator = user;
	}

	public void setSharedPrototypeID(String sharedPrototypeID) {
		this.sharedPrototypeID = sharedPrototypeID;
	}

	public String getSharedPrototypeID() {
		return this.sharedPrototypeID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getAccountID() {
		return this.accountID;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public int getRevision() {
		return this.revision;
	}

	public void setTwProject(TWProjectBean twProject) {
		this.twProject = twProject;
	}

	public TWProjectBean getTwProject() {
		return this.twProject;
	}

	public String getJPVersion() {
		return JPVersion;
	}

	public void setJPVersion(String jPVersion) {
		JPVersion = jPVersion;
	}

	public String getLastJPVersion() {
		return lastJPVersion;
	}

	public void setLastJPVersion(String jPVersion) {
		lastJPVersion = jPVersion;
	}
	
}
