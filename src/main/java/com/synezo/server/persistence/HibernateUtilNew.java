package com.synezo.server.persistence;

import org.hibernate.Hibernate;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.proxy.HibernateProxy;

/**
 * Builds the SessionFactory from hibernate.cfg.xml. The JDBC URL given there
 * can be replaced by the system property {@value #DATABASE_URL_PROPERTY}.
 */
public class HibernateUtilNew {

	public static final String DATABASE_URL_PROPERTY = "synezo.database.url";

	private static final SessionFactory sessionFactory = buildSessionFactory();

	private static SessionFactory buildSessionFactory() {
		Configuration configuration = new Configuration().configure();
		String url = System.getProperty(DATABASE_URL_PROPERTY);
		if (url != null) {
			configuration.setProperty("hibernate.connection.url", url);
		}
		return configuration.buildSessionFactory();
	}

	public static SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	/**
	 * Returns the real object behind a lazy proxy, loading it if needed.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T initializeAndUnproxy(T entity) {
		if (entity instanceof HibernateProxy) {
			Hibernate.initialize(entity);
			entity = (T) ((HibernateProxy) entity).getHibernateLazyInitializer().getImplementation();
		}
		return entity;
	}
}
