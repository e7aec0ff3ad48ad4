/*
 * Permission queries on the current session: bulk deletes by project or by prototype, the users
 * holding permissions in an account, and the admin check for a user or group.
 */
package com.synezo.server.dao;

import com.synezo.server.model.teamwork.AbstractMProject;
import com.synezo.server.model.teamwork.AbstractMPrototype;
import com.synezo.server.model.user.MAccount;
import com.synezo.server.model.user.MPermission;
import com.synezo.server.model.user.MUser;
import com.synezo.server.model.user.MUserBase;

import java.util.List;

public class MPermissionDAO extends GenericHibernateDAO<MPermission> {

	/**
	 * A bulk HQL delete runs straight in the database, so MPermission objects already loaded in
	 * the session, such as those in a MUserBase permissions set, stay in memory.
	 */
	public void deleteAllProjectPermissions(AbstractMProject project) {
		getSession().createQuery("delete from MPermission where project = :project")
				.setParameter("project", project).executeUpdate();
	}

	public void deleteAllPrototypePermissions(AbstractMPrototype prototype) {
		getSession().createQuery("delete from MPermission where prototype = :prototype")
				.setParameter("prototype", prototype).executeUpdate();
	}

	/**
	 * The users holding any permission in the account, each once.
	 */
	public List<MUser> getUsersForAccount(MAccount account) {
		// Only user bases whose id belongs to a MUser row match the join, and distinct keeps one
		// row for a user who holds several permissions.
		return getSession().createQuery(
				"select distinct u from MPermission p, MUser u where p.userbase.id = u.id and p.account = :account", MUser.class)
				.setParameter("account", account).list();
	}

	/**
	 * True if the user or group holds an admin permission in the account, as
	 * MPermission.isAdmin tells.
	 */
	public boolean isAdmin(MUserBase userbase, MAccount account) {
		// count never returns null, so the unboxing is safe: one or more admin rows gives true,
		// and none gives false.
		return getSession().createQuery(
				"select count(p) from MPermission p where p.userbase = :userbase and p.account = :account and p.admin = true", Long.class)
				.setParameter("userbase", userbase).setParameter("account", account).uniqueResult() > 0;
	}
}
