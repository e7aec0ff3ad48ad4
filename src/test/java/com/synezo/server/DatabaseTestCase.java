package com.synezo.server;

import com.synezo.server.model.payment.MPlan;
import com.synezo.server.model.payment.PlanType;
import com.synezo.server.model.server.MLocalFileSystem;
import com.synezo.server.model.user.MAccount;
import com.synezo.server.model.user.MPeriod;
import com.synezo.server.model.user.MUser;
import com.synezo.server.persistence.HibernateUtilNew;

import java.math.BigDecimal;
import java.util.Date;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;

/**
 * Runs each test in a transaction of the current session on the in-memory
 * database that surefire names, and rolls it back after.
 */
public abstract class DatabaseTestCase {

	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms. The long literal keeps products such as ago * DAY in
	 * long arithmetic.
	 */
	protected static final long DAY = 24L * 60 * 60 * 1000;

	protected Session session;

	@Before
	public void beginTransaction() {
		// The current session is bound to this thread. It needs the transaction begun below before
		// any use.
		session = HibernateUtilNew.getSessionFactory().getCurrentSession();
		session.beginTransaction();
	}

	@After
	public void rollback() {
		// Rolls back flushed writes too, so no test sees another test's rows.
		session.getTransaction().rollback();
	}

	/**
	 * Returns the same instance, with the id assigned by save, so calls can be nested.
	 */
	protected <T> T store(T entity) {
		session.save(entity);
		return entity;
	}

	/** Writes what the session holds and forgets it, so that reads come from the database. */
	protected void flushAndClear() {
		session.flush();
		session.clear();
	}

	/**
	 * Without flushing and clearing first, get would return the cached instance rather than
	 * reading the database.
	 */
	protected <T> T reload(Class<T> type, Long id) {
		flushAndClear();
		return session.get(type, id);
	}

	protected long count(Class<?> type) {
		// HQL names the entity by its fully qualified class name.
		return session.createQuery("select count(*) from " + type.getName(), Long.class).uniqueResult();
	}

	protected MUser newUser(String username, String name, String surname) {
		MUser user = new MUser();
		user.setUsername(username);
		user.setName(name);
		user.setSurname(surname);
		user.setEmail(username + "@example.com");
		return store(user);
	}

	protected MPlan newPlan(PlanType type, long maxSize, Long copies) {
		MPlan plan = new MPlan();
		plan.setType(type);
		plan.setMaxSize(maxSize);
		plan.setNumberOfCopies(copies);
		plan.setPrice(new BigDecimal("29.00"));
		return store(plan);
	}

	/** An account owned by a new user, on a local file server, its period ending at {@code end}. */
	protected MAccount newAccount(String name, Date end) throws Exception {
		// The file server is stored before the account that refers to it.
		MAccount account = new MAccount(store(new MLocalFileSystem("file:///tmp/synezo-test/")));
		account.setName(name);
		account.setOwner(newUser(name + "-owner", "Ann", "Owner"));
		MPeriod period = new MPeriod(account);
		period.setStart(new Date());
		period.setEnd(end);
		// 300 × 1024 × 1024 = 314,572,800 bytes.
		period.setPlan(newPlan(PlanType.SUBSCRIPTION, 300L * 1024 * 1024, 1L));
		account.setPeriod(store(period));
		return store(account);
	}
}
