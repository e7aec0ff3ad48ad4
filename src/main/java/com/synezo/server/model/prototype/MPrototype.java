/*
 * Prototype entity in table prototype. It belongs to a project, may point to its review
 * publication, and has the events whose prototype field refers to it. deletePersistent marks it
 * deleted, takes it out of its project's collection, bulk-deletes its permissions, deletes each of
 * its events and finally removes its row through the DAO.
 */
package com.synezo.server.model.prototype;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.project.MEvent;
import com.synezo.server.model.project.MProject;
import com.synezo.server.model.teamwork.AbstractMPrototype;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.OptimisticLock;

@Entity
@Table(name = "prototype")
public class MPrototype extends AbstractMPrototype implements Serializable {

	private static final long serialVersionUID = 2354218542936305167L;

	private MProject project;
	private MReview reviewPublication;
	/**
	 * Owned by MEvent's prototype field through mappedBy, so adding an event to this set alone
	 * stores no link.
	 */
	private Set<MEvent> events = new HashSet<MEvent>();

	public void setProject(MProject project) {
		this.project = project;
	}

	@Override
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "project_fk")
	public MProject getProject() {
		return project;
	}

	/**
	 * The version of this prototype published for review, if any.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "review_fk")
	public MReview getReviewPublication() {
		return reviewPublication;
	}

	public void setReviewPublication(MReview reviewPublication) {
		this.reviewPublication = reviewPublication;
	}

	@OneToMany(mappedBy = "prototype")
	@OptimisticLock(excluded = true)
	public Set<MEvent> getEvents() {
		return events;
	}

	public void setEvents(Set<MEvent> events) {
		this.events = events;
	}

	@Override
	public void deletePersistent() {
		super.deletePersistent();

		// remove from project
		project.getPrototypes().remove(this);

		HibernateDAOFactory.getMPermissionDAO().deleteAllPrototypePermissions(this);

		// A copy is iterated, so if deleting an event changes the events set, the loop is
		// unaffected.
		List<MEvent> toRemove = new ArrayList<MEvent>();
		toRemove.addAll(events);
		for (MEvent e : toRemove) {
			e.deletePersistent();
		}
		// The row is removed last, after its permissions and events have been handled.
		HibernateDAOFactory.getMPrototypeDAO().makeTransient(this);
	}
}
