/*
 * Service manager that forwards every call unchanged to one injected DAO, covering lookups,
 * paging, counting, saving, deleting and the average, max, min and sum aggregates. The DAO must be
 * set through setBaseWebappDAO before any other method runs, because none of them checks it for
 * null. No method adds its own checks or changes what the DAO returns or throws. The QueryBean
 * overloads differ from the plain ones only by passing that extra query object through.
 */
package com.jaltetix.cdp.service.impl;

import com.jaltetix.cdp.dao.BaseWebappDAO;
import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.service.GenericServiceManager;
import com.jaltetix.cdp.web.util.PagerBean;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Generic service manager that delegates every operation to the DAO
 *
 */


public class GenericServiceManagerImpl extends BaseServiceManagerImpl implements GenericServiceManager {

    /**
     * Shared by every method; it stays null until the setter runs, so any call made before
     * injection fails with a NullPointerException.
     */
    protected BaseWebappDAO baseWebappDAO;


    /**
     * @param baseWebappDAO the DAO all operations are delegated to
     */
    public void setBaseWebappDAO(BaseWebappDAO baseWebappDAO)
    {
        this.baseWebappDAO = baseWebappDAO;
    }
    
    /**
     * Hands the example, the date bounds, the date field name and the pager to the DAO, and
     * returns the pager the DAO gives back.
     */
    public PagerBean getObjects(Object obj,Date startDate, Date endDate, String dateFieldName, PagerBean pagerBean) {
        return baseWebappDAO.getObjects(obj,startDate,endDate,dateFieldName,pagerBean);
    }

    public PagerBean getObjects(Object obj, PagerBean pager) {
        return baseWebappDAO.getObjects(obj, pager);
    }
 
	/**
	 * Passes the field name and the id collection to the DAO as given; the list returned is the
	 * one the DAO builds.
	 */
	public List getObjectsByIn(Object obj, String field, Collection ids) {
        return baseWebappDAO.getObjectsByIn(obj, field, ids);
    }

	/**
	 * Any exception the DAO throws reaches the caller unchanged, as it does for the other write
	 * methods here.
	 */
	public void addObject(Object obj) throws Exception {
        baseWebappDAO.addObject(obj);
    }

    public void deleteAll(Collection objects) throws Exception {
        baseWebappDAO.deleteAll(objects);
    }

    /**
     * The entity class and id go straight to the DAO, so it decides what happens when no row has
     * that id.
     */
    public void deleteById(Class entityClass, Serializable id) throws Exception {
        baseWebappDAO.deleteById(entityClass, id);
    }

    public Object find(Object example) {
        return baseWebappDAO.find(example);
    }

    public Object findById(Class entityClass, Serializable id) {
        return baseWebappDAO.findById(entityClass, id);
    }

    /**
     * The example object is handed over as is; the count comes directly from the DAO.
     */
    public int getCount(Object example) {
        return baseWebappDAO.getCount(example);
    }

    public List getObjects(Object example) {
        return baseWebappDAO.getObjects(example);
    }

    public void saveObject(Object obj) throws Exception {
        baseWebappDAO.saveObject(obj);
    }

    public void deleteObject(Object obj) throws Exception {
        baseWebappDAO.deleteObject(obj);
    }

	/**
	 * Passes the QueryBean along with the example, so the DAO can apply the extra query settings
	 * to the count.
	 */
	public int getCount(Object obj, QueryBean queryBean) {
	    return baseWebappDAO.getCount(obj, queryBean);	
	}

	/**
	 * The aggregate methods all return the DAO's double unchanged, with no handling of their own
	 * when nothing matches.
	 */
	public double getAverage(String propertyName, Object example) {
		return baseWebappDAO.getAverage(propertyName, example);
	}

	public double getAverage(String propertyName, Object example, QueryBean queryBean) {
		return baseWebappDAO.getAverage(propertyName, example, queryBean);
	}

	public double getMax(String propertyName, Object example) {
		return baseWebappDAO.getMax(propertyName, example);
		
	}

	public double getMax(String propertyName, Object example, QueryBean queryBean) {
		return baseWebappDAO.getMax(propertyName, example, queryBean);
	}

	public double getMin(String propertyName, Object example) {
		return baseWebappDAO.getMin(propertyName, example);
	}

	public double getMin(String propertyName, Object example, QueryBean queryBean) {
		return baseWebappDAO.getMin(propertyName, example, queryBean);
	}

	public double getSum(String propertyName, Object example) {
		return baseWebappDAO.getSum(propertyName, example);
	}

	public double getSum(String propertyName, Object example, QueryBean queryBean) {
		return baseWebappDAO.getSum(propertyName, example, queryBean);
	}
}
