/*
 * Persists a project that belongs to an account and owns prototypes and events, and derives its
 * storage folder names from its id. getFolder and getIdFromFolder are inverses: id 42 gives
 * project42, and project42 gives 42. deletePersistent deletes the dependents by hand: first the
 * prototypes, giving the disk use of browseable reviewed ones back to the account, then the
 * permissions, then the events that have no prototype, and finally it detaches from the account
 * and removes itself. Archiving reuses the inherited deleted marker together with an archived
 * timestamp.
 */
package com.synezo.server.model.project;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.prototype.MPrototype;
import com.synezo.server.model.teamwork.AbstractMProject;
import com.synezo.server.model.user.MAccount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.OptimisticLock;

@Entity
@Table(name = "project")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class MProject extends AbstractMProject implements Serializable {

	private static final long serialVersionUID = 4569107587201356223L;

	/**
	 * Shared by getFolder and getIdFromFolder, so both must agree on this prefix.
	 */
	public static final String PROJECT_PREFIX = "project";

	private MAccount account;
	/**
	 * Starts as an empty set, so a new project never returns null from getPrototypes.
	 */
	private Set<MPrototype> prototypes = new HashSet<MPrototype>();
	private Set<MEvent> events = new HashSet<MEvent>();
	private Date archived;

	public void setAccount(MAccount account) {
		this.account = account;
	}

	@Override
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "account_fk")
	public MAccount getAccount() {
		return account;
	}

	public MProject() {
	}

	public MProject(final MAccount account) {
		setAccount(account);
	}

	/**
	 * mappedBy means the prototype's project property owns the link, so adding a prototype only to
	 * this set does not save the association. Excluding the set from optimistic locking keeps
	 * changes to it from raising the project's version.
	 */
	@OneToMany(mappedBy = "project")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
	@OptimisticLock(excluded = true)
	public Set<MPrototype> getPrototypes() {
		return prototypes;
	}

	public void setPrototypes(Set<MPrototype> prototypes) {
		this.prototypes = prototypes;
	}

	@OneToMany(mappedBy = "project")
	@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
	@OptimisticLock(excluded = true)
	public Set<MEvent> getEvents() {
		return events;
	}

	public void setEvents(Set<MEvent> events) {
		this.events = events;
	}

	@Transient
	public String getPath() {
		// Needs an account. The account's path is followed by the folder and a slash, for example
		// "project42/" for id 42.
		return new StringBuilder().append(this.getAccount().getPath()).append(this.getFolder()).append("/").toString();
	}

	@Transient
	public String getFolder() {
		return new StringBuilder().append(PROJECT_PREFIX).append(id).toString();
	}

	@Transient
	public String getTestFolder() {
		// Account id, a slash, then the project id; account 7 and project 42 give "7/42".
		return getAccount().getId() + "/" + id;
	}

	@Transient
	public static Long getIdFromFolder(String folder) {
		// folder must not be null. "project42" gives 42, while "other42", a bare "project" or
		// "projectabc" gives null, the last two through NumberFormatException.
		if (!folder.startsWith(PROJECT_PREFIX))
			return (null);
		try {
			return (Long.parseLong(folder.substring(PROJECT_PREFIX.length())));
		} catch (NumberFormatException nfe) {
			return (null);
		}
	}

	@Override
	public void deletePersistent() {
		super.deletePersistent();

		// Iterating over a copy keeps the loop independent of any changes made to prototypes while
		// each prototype is deleted.
		List<MPrototype> protosToRemove = new ArrayList<MPrototype>();
		protosToRemove.addAll(prototypes);
		for (MPrototype p : protosToRemove) {
			// Disk size is given back to the account only when the prototype's review publication
			// exists and has a browseable status.
			if ((p.getReviewPublication() != null) && p.getReviewPublication().getStatus().isBrowseable()) {
				account.decreaseDiskUsed(p.getDiskSize());
			}
			p.deletePersistent();
		}

		HibernateDAOFactory.getMPermissionDAO().deleteAllProjectPermissions(this);

		// A copy is needed because MEvent.deletePersistent removes each event from this events set
		// during the loop.
		List<MEvent> toRemove = new ArrayList<MEvent>();
		toRemove.addAll(events);
		for (MEvent e : toRemove) {
			// Only events without a prototype are deleted here.
			if (e.getPrototype() == null)
				e.deletePersistent();
		}

		// The project is unlinked from its account before it is removed through the DAO.
		this.account.removeProject(this);
		HibernateDAOFactory.getMProjectDAO().makeTransient(this);
	}

	/**
	 * Set the date the project was archived
	 * 
	 * @param archived
	 *            the date the project was archived
	 */
	public void setArchived(Date archived) {
		this.archived = archived;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "archived", nullable = true)
	public Date getArchived() {
		return archived;
	}

	/**
	 * Return true if the project is archived and false otherwise
	 * 
	 * @return true if the project is archived and false otherwise
	 */
	@Transient
	public boolean isProjectArchived() {
		// Both conditions are required, so a project marked deleted but without an archived date
		// does not count as archived.
		if (isEntityDeleted() && (archived != null)) {
			return true;
		}

		return false;
	}

	/**
	 * Mark the project as archived and update the date 
	 */
	@Transient
	public void markProjectArchived() {
		// Both steps are needed, because isProjectArchived checks the deleted state as well as the
		// date.
		delete();
		setArchived(new Date());
	}

	/**
	 * Unmark a project to be not archived anymore 
	 */
	@Transient
	public void unmarProjectArchived() {
		// Clearing the deleted field and the date together makes isProjectArchived return false
		// again.
		this.deleted = null;
		setArchived(null);
	}
}
