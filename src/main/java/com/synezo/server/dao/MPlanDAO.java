package com.synezo.server.dao;

import com.synezo.server.model.payment.MPlan;

public class MPlanDAO extends GenericHibernateDAO<MPlan> {

	/**
	 * Returns the plan sold under the given Plimus contract, or null.
	 */
	public MPlan findByContractId(String contractId) {
		return getSession().createQuery("from MPlan where contractId = :contractId", MPlan.class)
				.setParameter("contractId", contractId).setMaxResults(1).uniqueResult();
	}
}
