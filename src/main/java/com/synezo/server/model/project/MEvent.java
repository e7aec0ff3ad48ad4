/*
 * Persists one recorded event of a project, with its type, optional text and links to the project,
 * an optional prototype and the acting user. The constructors fill in the links and the type.
 * deletePersistent first removes the event from the in-memory collections of each linked object
 * and then hands it to the event DAO.
 */
package com.synezo.server.model.project;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.MModel;
import com.synezo.server.model.prototype.MPrototype;
import com.synezo.server.model.user.MUser;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "event")
public class MEvent extends MModel implements Serializable {
	private static final long serialVersionUID = 6677311440277821885L;

	/**
	 * Limited to 100 characters and may be null.
	 */
	private String text;
	/**
	 * The type column is not nullable, so an event built with the no-arg constructor needs setType
	 * before it is saved.
	 */
	private EventType type;
	private MProject project;
	private MPrototype prototype;
	private MUser user;

	public MEvent() {
	}

	public MEvent(final MProject project, final MUser user, final EventType type) {
		this.project = project;
		this.user = user;
		this.type = type;
	}

	/**
	 * Chains to the three-argument constructor, then adds the prototype link that publication
	 * events carry.
	 */
	public MEvent(final MProject project, final MPrototype publishPrototype, final MUser currentUser, final EventType type) {
		this(project, currentUser, type);
		this.prototype = publishPrototype;
	}

	/**
	 * Lazy fetching means the project is loaded only when it is first accessed.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "project_fk")
	public MProject getProject() {
		return project;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "user_fk")
	public MUser getUser() {
		return user;
	}

	public void setProject(MProject project) {
		this.project = project;
	}

	public void setUser(MUser user) {
		this.user = user;
	}

	@Basic
	@Column(name = "text", length = 100, nullable = true)
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Enumerated(EnumType.STRING)
	@Column(name = "type", nullable = false)
	public EventType getType() {
		return type;
	}

	public void setType(EventType type) {
		this.type = type;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "prototype_fk")
	public MPrototype getPrototype() {
		return prototype;
	}

	public void setPrototype(MPrototype prototype) {
		this.prototype = prototype;
	}

	@Override
	public void deletePersistent() {
		super.deletePersistent();
		// Each link is checked for null because an event may have no prototype, and unlinking
		// keeps the owners' loaded collections from still holding the deleted event.
		if (project != null) {
			project.getEvents().remove(this);
		}
		if (prototype != null) {
			prototype.getEvents().remove(this);
		}

		if (user != null) {
			user.getEventsAuthored().remove(this);
		}
		// Runs after the unlinking, so the event is removed only once no loaded owner still refers
		// to it.
		HibernateDAOFactory.getMEventDAO().makeTransient(this);
	}

}
