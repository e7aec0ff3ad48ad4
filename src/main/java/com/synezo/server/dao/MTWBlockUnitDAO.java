/*
 * Lists the block units of one teamwork prototype; the list is empty, not null, when none match.
 */
package com.synezo.server.dao;

import com.synezo.server.model.teamwork.MTWBlockUnit;
import com.synezo.server.model.teamwork.MTWPrototype;

import java.util.List;

public class MTWBlockUnitDAO extends GenericHibernateDAO<MTWBlockUnit> {

	public List<MTWBlockUnit> getPrototypeBlocks(MTWPrototype prototype) {
		return getSession().createQuery("from MTWBlockUnit where prototype = :prototype", MTWBlockUnit.class)
				.setParameter("prototype", prototype).list();
	}
}
