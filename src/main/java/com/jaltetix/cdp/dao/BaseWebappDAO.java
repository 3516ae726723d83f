/*
 * Adds paged queries that return a PagerBean, one also taking start and end dates and a date
 * property name.
 */
package com.jaltetix.cdp.dao;

import com.jaltetix.cdp.web.util.PagerBean;

import java.util.Date;

public interface BaseWebappDAO extends BaseDBDAO {
	
	public PagerBean getObjects(Object object, PagerBean pager);
	
	public PagerBean getObjects(Object object, Date startDate, Date endDate, String dateProperty, PagerBean pager);
	
}
