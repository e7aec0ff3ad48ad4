/*
 * Static factory that builds a new DAO on every call. The DAOs hold no fields of their own: each
 * one reaches the current session through HibernateUtilNew whenever it is used, so an instance can
 * be dropped right after use. Entities that need no special queries get a GenericHibernateDAO
 * typed to them, which offers only makeTransient. Permissions, plans, tokens and block units get
 * subclasses that add their own queries. Every DAO works inside whatever current session and
 * transaction the caller has opened, as Example does with beginTransaction.
 */
package com.synezo.server.dao;

import com.synezo.server.model.project.MEvent;
import com.synezo.server.model.project.MProject;
import com.synezo.server.model.prototype.MPrototype;
import com.synezo.server.model.teamwork.MTWFileChange;
import com.synezo.server.model.teamwork.MTWProject;
import com.synezo.server.model.teamwork.MTWPrototype;
import com.synezo.server.model.teamwork.MTWRevisionUpdate;
import com.synezo.server.model.user.MActivation;
import com.synezo.server.model.widgets.MWidgetLibrary;

/**
 * Hands out the DAOs, each working on the current Hibernate session.
 */
public class HibernateDAOFactory {

	public static GenericHibernateDAO<MActivation> getMActivationDAO() {
		return new GenericHibernateDAO<MActivation>();
	}

	public static GenericHibernateDAO<MEvent> getMEventDAO() {
		return new GenericHibernateDAO<MEvent>();
	}

	/**
	 * The DAO that MPrototype.deletePersistent uses for the bulk removal of a prototype's
	 * permissions.
	 */
	public static MPermissionDAO getMPermissionDAO() {
		return new MPermissionDAO();
	}

	public static MPlanDAO getMPlanDAO() {
		return new MPlanDAO();
	}

	public static GenericHibernateDAO<MProject> getMProjectDAO() {
		return new GenericHibernateDAO<MProject>();
	}

	public static GenericHibernateDAO<MPrototype> getMPrototypeDAO() {
		return new GenericHibernateDAO<MPrototype>();
	}

	public static MTokenDAO getMTokenDAO() {
		return new MTokenDAO();
	}

	public static GenericHibernateDAO<MTWProject> getMTWProjectDAO() {
		return new GenericHibernateDAO<MTWProject>();
	}

	public static GenericHibernateDAO<MTWPrototype> getMTWPrototypeDAO() {
		return new GenericHibernateDAO<MTWPrototype>();
	}

	public static GenericHibernateDAO<MTWRevisionUpdate> getMTWRevisionUpdateDAO() {
		return new GenericHibernateDAO<MTWRevisionUpdate>();
	}

	public static GenericHibernateDAO<MTWFileChange> getMTWFileChangeDAO() {
		return new GenericHibernateDAO<MTWFileChange>();
	}

	public static MTWBlockUnitDAO getMTWBlockUnitDAO() {
		return new MTWBlockUnitDAO();
	}

	public static GenericHibernateDAO<MWidgetLibrary> getMWidgetLibraryDAO() {
		return new GenericHibernateDAO<MWidgetLibrary>();
	}
}
