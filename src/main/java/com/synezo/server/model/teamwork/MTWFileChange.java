/*
 * Persistent, cached record of one element change inside a revision update: the kind of change
 * plus the element's name, type and UUID strings. It is the owning side of the link to its
 * revision update, so the revisionupdate_fk column is written only from setRevisionUpdate, not
 * from the update's list. Deleting a revision update deletes its file changes one by one.
 */
package com.synezo.server.model.teamwork;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.MModel;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "twfilechange")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class MTWFileChange extends MModel {

	private static final long serialVersionUID = 1L;
	private FileChangeType type;
	private String elementName;
	private String elementType;
	private MTWRevisionUpdate revisionUpdate;
	private String elementUUID;

	public void setType(FileChangeType type) {
		this.type = type;
	}

	/**
	 * Stored as the constant's name and may not be null, so every row must have ADD, MODIFY or
	 * DELETE set before it is saved.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "type", nullable = false)
	public FileChangeType getType() {
		return type;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	@javax.persistence.Basic
	@Column(name = "elementname", length = 256)
	public String getElementName() {
		return elementName;
	}

	public void setElementType(String type) {
		this.elementType = type;
	}

	@javax.persistence.Basic
	@Column(name = "elementtype", length = 256)
	public String getElementType() {
		return elementType;
	}

	public void setRevisionUpdate(MTWRevisionUpdate revisionUpdate) {
		this.revisionUpdate = revisionUpdate;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "revisionupdate_fk")
	public MTWRevisionUpdate getRevisionUpdate() {
		return revisionUpdate;
	}

	public void setElementUUID(String elementUUID) {
		this.elementUUID = elementUUID;
	}

	@Basic
	@Column(name = "elementuuid", length = 256)
	public String getElementUUID() {
		return elementUUID;
	}

	/**
	 * Removes only this row; the object stays in its revision update's fileChanges list.
	 */
	@Override
	public void deletePersistent() {
		super.deletePersistent();
		HibernateDAOFactory.getMTWFileChangeDAO().makeTransient(this);		
	}

}
