package com.jaltetix.cdp.service;

import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.web.util.PagerBean;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Generic service contract for counting, listing, finding, paging and aggregating entities, with
 * obj passed to each query. The paged variants match the signatures of the getObjects methods in
 * BaseDAOWebappImpl.
 */
public interface GenericServiceManager extends BaseServiceManager {
	
	public int getCount(Object obj);

	public int getCount(Object obj, QueryBean queryBean);

	public List getObjects(Object obj);

	public List getObjectsByIn(Object obj, String fieldName, Collection valueList);
	
	public Object find(Object obj);
	
	/**
	 * Looks up an entity by its class and a serializable key, unlike find, which takes only obj.
	 */
	public Object findById(Class entityClass, Serializable id);

	public PagerBean getObjects(Object obj, Date startDate, Date endDate, String dateFieldName, PagerBean pager);
	
	public PagerBean getObjects(Object obj, PagerBean pager);
	

	/**
	 * Each aggregate returns a double for the named property and comes in a plain form and a form
	 * that also takes a QueryBean.
	 */
	public double getSum(String propertyName, Object obj);

	public double getSum(String propertyName, Object obj, QueryBean queryBean);

	public double getAverage(String propertyName, Object obj);

	public double getAverage(String propertyName, Object obj, QueryBean queryBean);

	public double getMax(String propertyName, Object obj);

	public double getMax(String propertyName, Object obj, QueryBean queryBean);

	public double getMin(String propertyName, Object obj);

	public double getMin(String propertyName, Object obj, QueryBean queryBean);

}
