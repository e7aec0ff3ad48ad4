/*
 * Base persistent prototype that stores a name, description, disk size, optional creator, and the
 * last message and subject, mapped into each concrete subclass's own table. Subclasses supply the
 * owning project and flag whether they are teamwork prototypes. Instances sort by name.
 */
package com.synezo.server.model.teamwork;

import com.synezo.server.model.MModel;
import com.synezo.server.model.user.MUser;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class AbstractMPrototype extends MModel implements
		Comparable<AbstractMPrototype>, Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String description;
	private Long diskSize;
	private MUser creator;
	private String lastMessage;
	
	private String lastSubject;

	@javax.persistence.Basic
	@Column(name = "name", length = 256)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@javax.persistence.Basic
	@Column(name = "description", length = 2000)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Orders by the natural String order of the names, which is case-sensitive: "Zeta" sorts
	 * before "alpha" because uppercase letters have lower code points. Both names must be
	 * non-null, or the comparison throws.
	 */
	@Override
	public int compareTo(AbstractMPrototype o) {
		return this.name.compareTo(o.getName());
	}

	@Transient
	public boolean isTWPrototype() {
		return false;
	}

	@javax.persistence.Basic
	@Column(name = "disksize")
	public Long getDiskSize() {
		return diskSize;
	}

	public void setDiskSize(Long diskSize) {
		this.diskSize = diskSize;
	}

	/**
	 * Lazily loaded and optional, so a prototype may have no creator, and the first read of the
	 * creator may hit the database.
	 */
	@ManyToOne(fetch = FetchType.LAZY, optional = true)
	@JoinColumn(name = "creator_fk")
	public MUser getCreator() {
		return creator;
	}

	public void setCreator(MUser creator) {
		this.creator = creator;
	}

	@Transient
	public abstract AbstractMProject getProject();

	@Basic
	@Column(name = "lastmessage", length = 2000)	
	public String getLastMessage() {
		return lastMessage;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	@Basic
	@Column(name = "lastsubject", length = 100)
	public String getLastSubject() {
		return lastSubject;
	}

	public void setLastSubject(String lastSubject) {
		this.lastSubject = lastSubject;
	}

}
