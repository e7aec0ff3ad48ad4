package com.synezo.server.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Base of every entity: its id, and the dates it was created, modified and
 * marked deleted.
 */
@MappedSuperclass
public abstract class MModel implements Serializable {

	private static final long serialVersionUID = 3196312370381478523L;

	protected Long id;
	protected Date created = new Date();
	protected Date modified = created;
	protected Date deleted;

	@Id
	@GeneratedValue
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "created")
	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "modified")
	public Date getModified() {
		return modified;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	@PreUpdate
	protected void touch() {
		this.modified = new Date();
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "deleted", nullable = true)
	public Date getDeleted() {
		return deleted;
	}

	public void setDeleted(Date deleted) {
		this.deleted = deleted;
	}

	/**
	 * Marks the object as deleted now, keeping it stored.
	 */
	public void delete() {
		this.deleted = new Date();
	}

	@Transient
	public boolean isEntityDeleted() {
		return deleted != null;
	}

	/**
	 * Return true if nothing that is still in use depends on this object.
	 */
	public boolean canDelete() {
		return true;
	}

	/**
	 * Removes the object from the database. Subclasses first call this, then
	 * detach it from what they refer to and hand it to their DAO.
	 */
	public void deletePersistent() {
		delete();
	}
}
