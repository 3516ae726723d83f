/*
 * Exposes a Hibernate Session to code that needs direct access to it.
 */
package com.jaltetix.cdp.dao.support;

import org.hibernate.Session;

public interface BaseDAOHibernateSupport {

	public Session getHibernateSession();

}
