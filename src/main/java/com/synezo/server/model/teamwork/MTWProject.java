/*
 * Teamwork project owned by an account, loaded eagerly with that account, and holding the set of
 * its teamwork prototypes. It builds the storage path under which its prototypes' paths nest.
 * Deleting it deletes each prototype and returns that prototype's disk size to the account, then
 * removes the project's permissions, its entry in the account and finally its own row.
 */
package com.synezo.server.model.teamwork;

import com.synezo.server.dao.HibernateDAOFactory;
import com.synezo.server.model.user.MAccount;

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
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.OptimisticLock;

@Entity
@Table(name = "twproject")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class MTWProject extends AbstractMProject implements Serializable {

	private static final long serialVersionUID = 1L;
	private MAccount account;
	private Set<MTWPrototype> twPrototypes = new HashSet<MTWPrototype>();

	public MTWProject() {
		super();
	}
	
	public MTWProject(MAccount account) {
		this.setAccount(account);
	}

	public void setAccount(MAccount account) {
		this.account = account;
	}

	@Override
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "account_fk")
	public MAccount getAccount() {
		return account;
	}

	public void setTwPrototypes(Set<MTWPrototype> twPrototypes) {
		this.twPrototypes = twPrototypes;
	}

	/**
	 * Inverse side of each prototype's twProject link; changes to this set don't bump the
	 * project's optimistic version.
	 */
	@OneToMany(mappedBy = "twProject")
	@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
	@OptimisticLock(excluded = true)
	public Set<MTWPrototype> getTwPrototypes() {
		return twPrototypes;
	}

	@Override
	@Transient
	public boolean isTWProject() {
		return true;
	}

	// [account path]teamwork/[projectID]/
	@Transient
	public String getPath() {
		return new StringBuilder().append(getAccount().getPath()).append(
				getTeamworkFolder()).append("/").append(this.getId()).append(
				"/").toString();
	}

	@Transient
	public String getTeamworkFolder() {
		return "teamwork";
	}

	@Override
	public void deletePersistent() {
		super.deletePersistent();

		// Iterates over a copy because deleting a prototype whose project is this one removes it
		// from twPrototypes, which would break iteration over the live set.
		List<MTWPrototype> protosToRemove = new ArrayList<MTWPrototype>();
		protosToRemove.addAll(twPrototypes);
		for (MTWPrototype p : protosToRemove) {
			account.decreaseDiskUsed(p.getDiskSize());
			p.deletePersistent();
		}
		HibernateDAOFactory.getMPermissionDAO().deleteAllProjectPermissions(this);
		account.removeTwProject(this);
		HibernateDAOFactory.getMTWProjectDAO().makeTransient(this);
	}
}
