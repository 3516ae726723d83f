/*
 * Contract for data access: add, save and delete by object, id or collection, look up from a given
 * object or by class and id, count, list, and compute the max, min, average and sum of a named
 * property as a double. Most query methods have an overload that also takes a QueryBean. Write
 * operations declare Exception, while the read and aggregate methods declare none, so
 * implementations must report read failures some other way.
 */
package com.jaltetix.cdp.dao;

import com.jaltetix.cdp.dao.bean.QueryBean;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface BaseDAO {
    public void addObject(Object obj) throws Exception;

    public void deleteAll(Collection objs) throws Exception;

    public void deleteById(Class clazz, Serializable id) throws Exception;

    public void deleteObject(Object obj) throws Exception;

    public Object find(Object obj);

    public Object find(Object obj, QueryBean orderBean);

    public Object findById(Class clazz, Serializable id);

    public int getCount(Object obj);

    public int getCount(Object obj, QueryBean orderBean);

    public List getObjects(Object obj);

    public void saveObject(Object obj) throws Exception;

    public double getMax(String propertyName, Object obj);

    public double getMax(String propertyName, Object obj, QueryBean orderBean);

    public double getMin(String propertyName, Object obj);

    public double getMin(String propertyName, Object obj, QueryBean orderBean);

    public double getAverage(String propertyName, Object obj);

    public double getAverage(String propertyName, Object obj, QueryBean orderBean);

    public double getSum(String propertyName, Object obj);

    public double getSum(String propertyName, Object obj, QueryBean orderBean);
}
