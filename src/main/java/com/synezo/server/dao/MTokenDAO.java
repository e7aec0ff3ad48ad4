package com.synezo.server.dao;

import com.synezo.server.model.user.MToken;

public class MTokenDAO extends GenericHibernateDAO<MToken> {

	/**
	 * Returns the stored token with the given text, or null.
	 */
	public MToken findByToken(String token) {
		return getSession().createQuery("from MToken where token = :token", MToken.class)
				.setParameter("token", token).setMaxResults(1).uniqueResult();
	}
}
