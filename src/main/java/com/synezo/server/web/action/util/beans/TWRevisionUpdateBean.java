/*
 * Carries one committed revision as a "twRevisionUpdate" JAXB element: id, comments, committer,
 * revision number, creation date, JP version and its file changes. The model constructor converts
 * each file change to a TWFileChangeBean. It does not fill twPrototype, which stays null until
 * setTwPrototype is called.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.teamwork.MTWFileChange;
import com.synezo.server.model.teamwork.MTWRevisionUpdate;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "twRevisionUpdate")
public class TWRevisionUpdateBean extends BaseBean {

	private static final long serialVersionUID = 1897447713832917790L;

	/**
	 * Filled from the model's creation timestamp, getCreated, not from a separate commit field.
	 */
	@XmlElement
	private Date commitDate;

	@XmlElement
	private UserBean committer;

	@XmlElement
	private TWFileChangeBeanList fileChanges;

	@XmlElement
	private String comments;

	@XmlElement
	private int revision;

	@XmlElement
	private TWPrototypeBean twPrototype;

	@XmlElement
	private String JPVersion;

	public TWRevisionUpdateBean(){}

	public TWRevisionUpdateBean(MTWRevisionUpdate revisionUpdate) {
		this.id = revisionUpdate.getId();
		this.comments = revisionUpdate.getComments();
		// Unlike the user in TWBlockUnitBean, the committer is wrapped with no null check, using
		// the UserBean constructor.
		this.committer = new UserBean(revisionUpdate.getCommitter());
		this.revision = revisionUpdate.getRevision();
		this.commitDate = revisionUpdate.getCreated();
		// The list is created before the loop, so a revision with no file changes gives an empty
		// list rather than null.
		this.fileChanges = new TWFileChangeBeanList();
		this.JPVersion = revisionUpdate.getJPVersion();
		// Each model file change becomes one bean, added in the order the model's collection
		// iterates. Every bean starts with needsBlocking TRUE from the TWFileChangeBean
		// constructor.
		for(MTWFileChange fc : revisionUpdate.getFileChanges()) {
			TWFileChangeBean bean = new TWFileChangeBean(fc);
			this.fileChanges.add(bean);
		}
	}

	public String getComments(){
		return this.comments;
	}

	public void setComments(String comments){
		this.comments = comments;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public int getRevision() {
		return this.revision;
	}

	public void setCommitter(UserBean committer) {
		this.committer = committer;
	}

	public UserBean getCommitter() {
		return this.committer;
	}

	public void setFileChanges(TWFileChangeBeanList fileChanges) {
		this.fileChanges = fileChanges;
	}

	public TWFileChangeBeanList getFileChanges() {
		return this.fileChanges;
	}

	public void setTwPrototype(TWPrototypeBean twPrototype) {
		this.twPrototype = twPrototype;
	}

	public TWPrototypeBean getTwPrototype() {
		return this.twPrototype;
	}

	public void setCommitDate(Date created) {
		this.commitDate = created;
	}

	public Date getCommitDate() {
		return this.commitDate;
	}

	public String getJPVersion() {
		return JPVersion;
	}

	public void setJPVersion(String jPVersion) {
		JPVersion = jPVersion;
	}

}
