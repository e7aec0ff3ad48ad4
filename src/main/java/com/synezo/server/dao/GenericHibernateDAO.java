package com.synezo.server.dao;

import com.synezo.server.persistence.HibernateUtilNew;

import org.hibernate.Session;

/**
 * Data access for one entity class, working on the current session.
 */
public class GenericHibernateDAO<T> {

	protected Session getSession() {
		return HibernateUtilNew.getSessionFactory().getCurrentSession();
	}

	/**
	 * Deletes the entity from the database.
	 */
	public void makeTransient(T entity) {
		getSession().delete(entity);
	}
}
