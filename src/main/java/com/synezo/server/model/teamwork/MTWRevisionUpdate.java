/*
 * One committed revision of a teamwork prototype: the revision number, free-text comments, an
 * optional committer, a version string and the file changes the revision made. It is the owning
 * side of the link to its prototype and the inverse side of the link from its file changes.
 * Deleting it deletes every file change first, then its own row.
 */
package com.synezo.server.model.teamwork;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.MModel;
import com.synezo.server.model.user.MUser;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.OptimisticLock;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "twrevisionupdate")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class MTWRevisionUpdate extends MModel {

	private static final long serialVersionUID = 1L;
	private int revision;
	private String comments;
	private MUser committer;
	private List<MTWFileChange> fileChanges = new ArrayList<MTWFileChange>();
	private MTWPrototype twPrototype;
	private String JPVersion;

	public void setRevision(int revision) {
		this.revision = revision;
	}

	@javax.persistence.Basic
	@Column(name = "revision")
	public int getRevision() {
		return revision;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Mapped with Hibernate's text type, which uses a long-text column rather than a
	 * length-limited varchar, so comments avoid the default 255-character limit.
	 */
	@javax.persistence.Basic
	@Column(name = "comments")
	@Type(type = "text")
	public String getComments() {
		return comments;
	}

	public void setCommitter(MUser committer) {
		this.committer = committer;
	}

	@ManyToOne(fetch = FetchType.LAZY, optional = true)
	@JoinColumn(name = "committer")
	public MUser getCommitter() {
		return committer;
	}

	public void setFileChanges(List<MTWFileChange> fileChanges) {
		this.fileChanges = fileChanges;
	}

	/**
	 * Filled from each file change's revisionUpdate link; appending here alone doesn't persist
	 * that link, and changes don't bump this update's version.
	 */
	@OneToMany(mappedBy = "revisionUpdate")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
	@OptimisticLock(excluded = true)
	public List<MTWFileChange> getFileChanges() {
		return fileChanges;
	}

	public void setTwPrototype(MTWPrototype twPrototype) {
		this.twPrototype = twPrototype;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "twproject_fk")
	public MTWPrototype getTwPrototype() {
		return twPrototype;
	}

	@Override
	public void deletePersistent() {
		super.deletePersistent();
		// File changes are deleted first so none is left referring to an update row that no longer
		// exists.
		for (MTWFileChange fc : getFileChanges())
			fc.deletePersistent();
		HibernateDAOFactory.getMTWRevisionUpdateDAO().makeTransient(this);		
	}

	@Basic
	@Column(name = "JPVersion")
	public String getJPVersion() {
		return JPVersion;
	}

	public void setJPVersion(String jPVersion) {
		JPVersion = jPVersion;
	}
	
	
}
