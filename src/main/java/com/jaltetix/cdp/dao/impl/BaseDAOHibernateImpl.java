/*
 * A generic Hibernate DAO that runs query-by-example lookups, counts and aggregates, and saves,
 * adds and deletes entities. Read methods take an example object plus an optional QueryBean. The
 * QueryBean's criteria are split into a flat list of Hibernate Criterion objects (getCriterionList
 * with convertCriterion) and a map of association path to nested criteria (getSubCriterionMap).
 * getResult builds one Criteria from all of these and either orders and pages it or sets a single
 * projection. Every write goes through the HibernateTemplate and is flushed at once. Read paths
 * modify the example object they are given: blank strings become null.
 */
package com.jaltetix.cdp.dao.impl;

import com.jaltetix.cdp.dao.BaseDBDAO;
import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.dao.criterion.AndCriterion;
import com.jaltetix.cdp.dao.criterion.BetweenCriterion;
import com.jaltetix.cdp.dao.criterion.EqCriterion;
import com.jaltetix.cdp.dao.criterion.EqPropertyCriterion;
import com.jaltetix.cdp.dao.criterion.GeCriterion;
import com.jaltetix.cdp.dao.criterion.GePropertyCriterion;
import com.jaltetix.cdp.dao.criterion.GtCriterion;
import com.jaltetix.cdp.dao.criterion.GtPropertyCriterion;
import com.jaltetix.cdp.dao.criterion.InCriterion;
import com.jaltetix.cdp.dao.criterion.IsNotNullCriterion;
import com.jaltetix.cdp.dao.criterion.IsNullCriterion;
import com.jaltetix.cdp.dao.criterion.LeCriterion;
import com.jaltetix.cdp.dao.criterion.LePropertyCriterion;
import com.jaltetix.cdp.dao.criterion.LikeCriterion;
import com.jaltetix.cdp.dao.criterion.LtCriterion;
import com.jaltetix.cdp.dao.criterion.LtPropertyCriterion;
import com.jaltetix.cdp.dao.criterion.NeCriterion;
import com.jaltetix.cdp.dao.criterion.NePropertyCriterion;
import com.jaltetix.cdp.dao.criterion.NotCriterion;
import com.jaltetix.cdp.dao.criterion.OrCriterion;
import com.jaltetix.cdp.dao.criterion.QueryCriterion;
import com.jaltetix.cdp.dao.criterion.SizeEqCriterion;
import com.jaltetix.cdp.dao.criterion.SizeGeCriterion;
import com.jaltetix.cdp.dao.criterion.SizeGtCriterion;
import com.jaltetix.cdp.dao.criterion.SizeLeCriterion;
import com.jaltetix.cdp.dao.criterion.SizeLtCriterion;
import com.jaltetix.cdp.dao.criterion.SizeNeCriterion;
import com.jaltetix.cdp.dao.criterion.SubCriterion;
import com.jaltetix.cdp.dao.criterion.SubOrderCriterion;
import com.jaltetix.cdp.dao.support.BaseDAOHibernateSupport;
import com.jaltetix.cdp.model.CdpCategory;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.service.exception.InvalidParentException;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.ManyToOneType;
import org.hibernate.type.SetType;
import org.hibernate.type.Type;
import org.springframework.beans.BeanUtils;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implements both DAO interfaces on top of Spring's HibernateDaoSupport, so the session and the
 * HibernateTemplate come from the configured session factory.
 */
public class BaseDAOHibernateImpl extends HibernateDaoSupport implements
        BaseDBDAO, BaseDAOHibernateSupport {
    /**
     * Used only to log reflection failures while blank strings are being cleared from an example
     * object.
     */
    private static Logger logger = Logger.getLogger(BaseDAOHibernateImpl.class);

    /**
     * Select-type tags decide getResult's branch. SELECT returns rows with ordering and paging;
     * the others replace the row query with a single aggregate projection.
     */
    private final String SELECT_TYPE_AVG = "AVG";
    private final String SELECT_TYPE_COUNT = "COUNT";
    private final String SELECT_TYPE_MAX = "MAX";
    private final String SELECT_TYPE_MIN = "MIN";
    private final String SELECT_TYPE_QUERY = "SELECT";
    private final String SELECT_TYPE_SUM = "SUM";

    /**
     * Central query builder. It applies the example object, like-matching, paging, the flat
     * criteria, the association sub-criteria and the many-to-one equality restrictions, in that
     * order. It then adds ordering (SELECT) or a projection (aggregates) and lists the results.
     * For example, an orderList of ["-createDate", "name"] sorts by createDate descending, then by
     * name ascending.
     */
    private List getResult(
            String selectType,
            String propertyName,
            Object obj,
            List orderList,
            int startIndex,
            int pageSize,
            boolean queryByLike,
            String queryByLikeMatchMode,
            List criterionList,
            Map subCriterionMap) {
        // The criteria targets the example's runtime class, so a subclass instance queries that
        // subclass's mapping.
        Criteria criteria = getSession().createCriteria(obj.getClass());
        criteria.setCacheable(true);

        // Hibernate's Example skips null properties by default, so clearing whitespace-only
        // strings to null first keeps a blank form field from becoming an equality match on "".
        clearObject(obj);
        Example objExp = Example.create(obj);

        // If the match-mode string matches none of the four constants, like matching stays off and
        // string properties are compared by equality.
        if (queryByLike) {
            if (QueryBean.QUERY_BY_LIKE_MATCH_MODE_ANYWHERE.equals(queryByLikeMatchMode)) {
                objExp.enableLike(MatchMode.ANYWHERE);
            } else if (QueryBean.QUERY_BY_LIKE_MATCH_MODE_END.equals(queryByLikeMatchMode)) {
                objExp.enableLike(MatchMode.END);
            } else if (QueryBean.QUERY_BY_LIKE_MATCH_MODE_EXACT.equals(queryByLikeMatchMode)) {
                objExp.enableLike(MatchMode.EXACT);
            } else if (QueryBean.QUERY_BY_LIKE_MATCH_MODE_START.equals(queryByLikeMatchMode)) {
                objExp.enableLike(MatchMode.START);
            }
        }

        criteria.add(objExp);

        // Paging applies only when both values are non-negative; internal callers pass -1, -1 to
        // fetch every row.
        if (startIndex >= 0 && pageSize >= 0) {
            criteria.setFirstResult(startIndex);
            criteria.setMaxResults(pageSize);
        }

        // Entries here are already Hibernate Criterion objects produced by convertCriterion; each
        // one is ANDed onto the root criteria.
        for (Iterator criterionItr = criterionList.iterator(); criterionItr
                .hasNext();) {
            criteria.add((Criterion) criterionItr.next());
        }

        if (!subCriterionMap.isEmpty()) {
            for (Iterator keyItr = subCriterionMap.keySet().iterator(); keyItr
                    .hasNext();) {
                String associationPath = (String) keyItr.next();
                Criteria subCriteria = null;
                // A dotted path is split at its first dot into two nested joins. For example,
                // "parent.owner" becomes createCriteria("parent").createCriteria("owner"). A path
                // like "a.b.c" gives "a" and then "b.c" as the second path.
                if (associationPath.indexOf(".") != -1) {
                    subCriteria = criteria.createCriteria(
                            associationPath.substring(0, associationPath
                                    .indexOf(".")))
                            .createCriteria(
                                    associationPath
                                            .substring(associationPath
                                                    .indexOf(".") + 1));
                } else {
                    subCriteria = criteria.createCriteria(associationPath);
                }

                for (Iterator subCriterionItr = ((Collection) subCriterionMap
                        .get(associationPath)).iterator(); subCriterionItr
                        .hasNext();) {
                    Object criterion = subCriterionItr.next();
                    // A SubOrderCriterion carries its sort key as the first element of a list
                    // value. A leading "-" means descending, so "-name" becomes Order.desc("name")
                    // on the joined entity.
                    if (criterion instanceof SubOrderCriterion) {

                        // Orders are skipped for aggregate select types, where only the projected
                        // value is returned.
                        if (selectType.equals(SELECT_TYPE_QUERY)) {
                            SubOrderCriterion subOrder = (SubOrderCriterion) criterion;
                            String subOrderValue = (String) ((List) subOrder
                                    .getValue()).get(0);
                            boolean asc = !subOrderValue.startsWith("-");
                            String value = (asc) ? subOrderValue : subOrderValue
                                    .substring(1);
                            subCriteria.addOrder((asc) ? Order.asc(value) : Order
                                    .desc(value));
                        }
                    } else {
                        // Any other entry was already converted to a Criterion in
                        // getSubCriterionMap and is added on the joined entity.
                        subCriteria.add((Criterion) criterion);
                    }
                }
            }
        }

        // Example ignores associations, so the many-to-one values set on the example are added
        // here as explicit equality restrictions.
        mergeManyToOneType(criteria, obj);

        if (selectType.equals(SELECT_TYPE_QUERY)) {
            if (orderList.size() > 0) {
                for (Iterator orderItr = orderList.iterator(); orderItr
                        .hasNext();) {
                    String order = (String) orderItr.next();
                    // Null or blank sort names are skipped instead of producing an empty order.
                    if (order != null && !order.trim().equals("")) {
                        criteria.addOrder(order.startsWith("-") ? Order
                                .desc(order.substring(1)) : Order.asc(order));
                    }
                }
            }
        } else {
            // propertyName feeds AVG, MAX, MIN and SUM; COUNT uses rowCount and ignores it. An
            // unrecognised select type sets no projection.
            if (selectType.equals(SELECT_TYPE_AVG)) {
                criteria.setProjection(Projections.avg(propertyName));
            } else if (selectType.equals(SELECT_TYPE_COUNT)) {
                criteria.setProjection(Projections.rowCount());
            } else if (selectType.equals(SELECT_TYPE_MAX)) {
                criteria.setProjection(Projections.max(propertyName));
            } else if (selectType.equals(SELECT_TYPE_MIN)) {
                criteria.setProjection(Projections.min(propertyName));
            } else if (selectType.equals(SELECT_TYPE_SUM)) {
                criteria.setProjection(Projections.sum(propertyName));
            }

            // An aggregate yields one row, so the window is reset to the first row. This overrides
            // any paging set earlier.
            criteria.setFirstResult(0);
            criteria.setMaxResults(1);
        }

        return criteria.list();
    }

    /**
     * Adds eq(property, value) for each mapped many-to-one property that is non-null on the
     * example. For example, a query object with only parentCate set matches the rows whose parent
     * is that category. Unmapped classes have no metadata, so nothing is added.
     */
    private void mergeManyToOneType(Criteria criteria, Object obj) {
        ClassMetadata metaData = getHibernateTemplate().getSessionFactory()
                .getClassMetadata(obj.getClass());
        if (metaData == null) {
            return;
        }
        // Values are collected first and then turned into restrictions, one per non-null
        // association.
        Map manyToOneMap = new HashMap();
        String[] names = metaData.getPropertyNames();
        for (int i = 0; i < names.length; i++) {
            if (metaData.getPropertyType(names[i]) instanceof ManyToOneType) {
                Object value = metaData.getPropertyValue(obj, names[i],
                        EntityMode.POJO);
                if (value != null) {
                    manyToOneMap.put(names[i], value);
                }
            }
        }
        if (!manyToOneMap.isEmpty()) {
            for (Iterator manyToOneItr = manyToOneMap.keySet().iterator(); manyToOneItr
                    .hasNext();) {
                String key = (String) manyToOneItr.next();
                criteria.add(Restrictions.eq(key, manyToOneMap.get(key)));
            }
        }
    }

    /**
     * Single source of the timestamp used for createDate and lastModifyDate stamping. Being
     * protected, a subclass can override it.
     */
    protected Date getCurrentDate() {
        return Calendar.getInstance().getTime();
    }

    public int getCount(Object obj) {
        return getCount(obj, new QueryBean());
    }

    /**
     * Runs a COUNT through getResult with no ordering and no paging, then reads the single result
     * cell.
     */
    protected int getCount(
            Object obj,
            boolean queryByLike,
            String queryByLikeMatchMode,
            List criterionList,
            Map subCriterionMap) {
        List resultList = getResult(SELECT_TYPE_COUNT, null, obj,
                new ArrayList(), -1, -1, queryByLike, queryByLikeMatchMode,
                criterionList, subCriterionMap);
        // rowCount yields one row; the cell may arrive as Long or Integer, and a null cell counts
        // as 0.
        Object result = resultList.get(0);
        if (result == null) {
            return 0;
        } else {
            if (result instanceof Long) {
                return ((Long) result).intValue();
            } else {
                return ((Integer) result).intValue();
            }
        }
    }

    /**
     * Row query with the caller's ordering and paging, passed straight to getResult.
     */
    protected List getList(
            Object obj,
            List orderList,
            int startIndex,
            int pageSize,
            boolean queryByLike,
            String queryByLikeMatchMode,
            List criterionList,
            Map subCriterionMap) {
        return getResult(SELECT_TYPE_QUERY, null, obj, orderList, startIndex,
                pageSize, queryByLike, queryByLikeMatchMode, criterionList,
                subCriterionMap);
    }

    /**
     * Stamps createDate and lastModifyDate through reflection when they are null, then inserts the
     * entity and flushes. Reflection failures are swallowed, so a class without getCreateDate
     * skips both stamps, because the lastModifyDate step comes after the failing call.
     */
    public void addObject(Object obj) throws Exception {
        try {
            Method getCreateDateMethod = obj.getClass().getMethod(
                    "getCreateDate", null);
            if (getCreateDateMethod.invoke(obj, null) == null) {
                Method setCreateDateMethod = obj.getClass().getMethod(
                        "setCreateDate", new Class[] { Date.class });
                setCreateDateMethod.invoke(obj, new Object[] { getCurrentDate() });
            }

            Method getLastModifyDateMethod = obj.getClass().getMethod(
                    "getLastModifyDate", null);
            if (getLastModifyDateMethod.invoke(obj, null) == null) {
                Method setLastModifyDateMethod = obj.getClass().getMethod(
                        "setLastModifyDate", new Class[] { Date.class });
                setLastModifyDateMethod.invoke(obj,
                        new Object[] { getCurrentDate() });
            }
        } catch (Exception e) {
        }

        // For a category, the tree fields are derived from its parent, which must be non-null.
        // With parent path "/1/", parent id "5", depth 2 and parent index path "/a", a child with
        // index "b" gets path "/1/5/", depth 3 and index path "/a/b".
        if (obj instanceof CdpCategory) {
            CdpCategory cate = (CdpCategory) obj;
            CdpCategory parentCate = cate.getParentCate();
            cate.setCateIndexPath(parentCate.getCateIndexPath() + "/"
                    + cate.getCateIndex());
            cate.setPath(parentCate.getPath() + parentCate.getCateId() + "/");
            cate.setDepth(parentCate.getDepth() + 1);
        }
        // Flushing right after save sends the insert to the database before the method returns.
        this.getHibernateTemplate().save(obj);
        this.getHibernateTemplate().flush();
    }

    public void deleteAll(Collection col) throws Exception {
        getHibernateTemplate().deleteAll(col);
        getHibernateTemplate().flush();
    }

    /**
     * Loads the entity first and throws EntityNotFoundException when the id has no row, instead of
     * deleting nothing.
     */
    public void deleteById(Class entityClass, Serializable id) throws Exception {
        Object entity = findById(entityClass, id);

        if (entity == null) {
            throw new EntityNotFoundException(entityClass, id.toString());
        }

        getHibernateTemplate().delete(entity);
        getHibernateTemplate().flush();
    }

    public Object find(Object obj) {
        return find(obj, new QueryBean());
    }

    /**
     * Returns null when no row has this id.
     */
    public Object findById(Class entityClass, Serializable id) {
        return getHibernateTemplate().get(entityClass, id);
    }

    public List getObjects(Object obj) {
        return getList(obj, new QueryBean());
    }

    /**
     * An empty collection returns an empty list at once, so no query with an empty IN list is run.
     * Otherwise the collection is copied into a list for the IN restriction.
     */
    public List getObjectsByIn(Object obj, String field, Collection col) {
        if (col.size() == 0) {
            return new ArrayList();
        } else {
            QueryBean queryBean = new QueryBean();
            queryBean.addQueryCriterion(new InCriterion(field, new ArrayList(col)));
            return getList(obj, queryBean);
        }
    }

    /**
     * Updates an entity. It stamps any null dates, re-derives the category tree fields and
     * re-saves the whole subtree, then removes the stored elements of every Set property. Finally
     * it merges obj onto the stored entity and flushes. It throws EntityNotFoundException when no
     * row has obj's id.
     */
    public void saveObject(Object obj) throws Exception {
        try {
            Method getCreateDateMethod = obj.getClass().getMethod(
                    "getCreateDate", null);
            if (getCreateDateMethod.invoke(obj, null) == null) {
                Method setCreateDateMethod = obj.getClass().getMethod(
                        "setCreateDate", new Class[] { Date.class });
                setCreateDateMethod.invoke(obj, new Object[] { getCurrentDate() });
            }

            Method getLastModifyDateMethod = obj.getClass().getMethod(
                    "getLastModifyDate", null);
            if (getLastModifyDateMethod.invoke(obj, null) == null) {
                Method setLastModifyDateMethod = obj.getClass().getMethod(
                        "setLastModifyDate", new Class[] { Date.class });
                setLastModifyDateMethod.invoke(obj,
                        new Object[] { getCurrentDate() });
            }
        } catch (Exception e) {
        }

        if (obj instanceof CdpCategory) {
            CdpCategory cate = (CdpCategory) obj;
            CdpCategory parentCate = cate.getParentCate();
            // Moving a category under itself or one of its descendants is rejected. With category
            // id "3", new parent path "/1/3/" and parent id "7", the built path "/1/3/7/" contains
            // "/3/", so InvalidParentException is thrown.
            if (isParentOrAncestor(cate.getCateId(), parentCate.getPath(), parentCate.getCateId())) {
                throw new InvalidParentException(obj.getClass(), cate
                        .getCateId(), parentCate.getCateId());
            }
            // The category's own path fields are updated before the children are loaded, so each
            // child reads the new values when it is re-saved.
            cate.setCateIndexPath(parentCate.getCateIndexPath() + "/"
                    + cate.getCateIndex());
            cate.setPath(parentCate.getPath() + parentCate.getCateId() + "/");
            cate.setDepth(parentCate.getDepth() + 1);

            // A blank instance with only parentCate set acts as the example; mergeManyToOneType
            // turns it into parentCate = cate and so finds the direct children.
            CdpCategory queryCate = (CdpCategory) obj.getClass().newInstance();
            queryCate.setParentCate(cate);

            // Each child is re-saved through saveObject, which recurses into its own children. The
            // path, index path and depth updates therefore reach the whole subtree.
            for (Iterator childCateItr = getObjects(queryCate).iterator(); childCateItr
                    .hasNext();) {
                CdpCategory childCate = (CdpCategory) childCateItr.next();
                childCate.setParentCate(cate);
                saveObject(childCate);
            }
        }

        ClassMetadata metaData = getHibernateTemplate().getSessionFactory()
                .getClassMetadata(obj.getClass());

        // The identifier is read through its getter and must not be null, because the stored row
        // is looked up by it.
        Object pkFieldValue = getPkFieldValue(obj);

        for (Type propertyType : metaData.getPropertyTypes()) {
            if (propertyType instanceof SetType) {
                // obj may be the instance this session holds: compare its sets with the stored ones
                getHibernateTemplate().evict(obj);
                break;
            }
        }

        // After the eviction, get reads the stored state from the database rather than returning
        // obj from the session.
        Object originalObj = findById(obj.getClass(), (Serializable) pkFieldValue);

        if (originalObj == null) {
            throw new EntityNotFoundException(obj.getClass(),
                    String.valueOf(pkFieldValue));
        }

        // For every Set property, all elements stored on the persisted entity are deleted. The
        // collection then holds only what obj carries when it is merged.
        String[] allFields = metaData.getPropertyNames();

        for (int i = 0; i < allFields.length; i++) {
            Type type = metaData.getPropertyType(allFields[i]);
            if (type instanceof SetType) {
                Object fieldValue = metaData.getPropertyValue(originalObj,
                        allFields[i], EntityMode.POJO);
                getHibernateTemplate().deleteAll((Collection) fieldValue);
            }
        }

        // replace Set elements that already have an id with fresh copies before merging

        Method[] methods = obj.getClass().getMethods();

        // Only public getters whose declared return type is exactly java.util.Set are matched. A
        // getter returning SortedSet or HashSet is left alone.
        for (Method method : methods) {
            if (method.getName().startsWith("get")
                    && method.getReturnType().getName().equals(
                            "java.util.Set")) {
                try {
                    Set set = (Set) method.invoke(obj, null);

                    // The set is snapshotted and cleared, then refilled. Elements that have an id
                    // are replaced by a property copy made with BeanUtils.copyProperties; elements
                    // without an id are kept as they are.
                    List valueList = new ArrayList(set);
                    set.clear();

                    for (Iterator valueItr = valueList.iterator(); valueItr
                            .hasNext();) {
                        Object setObj = valueItr.next();

                        if (getPkFieldValue(setObj) != null) {
                            Object newSetObj = setObj.getClass().newInstance();
                            BeanUtils.copyProperties(setObj, newSetObj);
                            set.add(newSetObj);
                        } else {
                            set.add(setObj);
                        }
                    }
                } catch (Exception e) {
                    // Any failure here, such as a null set or an element class with no mapping,
                    // aborts the save as a RuntimeException.
                    throw new RuntimeException(e);
                }
            }
        }

        // merge copies obj's state onto the persistent instance; the managed copy it returns is
        // not used, so obj stays detached.
        getHibernateTemplate().merge(obj);

        getHibernateTemplate().flush();
    }

    /**
     * Reads the mapped identifier through its JavaBean getter; an identifier property "cateId" is
     * read through getCateId(). Any reflection or metadata failure is rethrown as
     * RuntimeException.
     */
    private Object getPkFieldValue(Object obj) throws Exception {
        Object pkFieldValue = null;
        try {
            ClassMetadata metaData = getHibernateTemplate()
                    .getSessionFactory().getClassMetadata(obj.getClass());
            String pkField = metaData.getIdentifierPropertyName();
            String methodName = "get" + pkField.substring(0, 1).toUpperCase()
                    + pkField.substring(1);

            Method method = obj.getClass().getMethod(methodName, null);

            pkFieldValue = method.invoke(obj, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return pkFieldValue;
    }

    /**
     * Whether id is the parent itself or one of the parent's ancestors: its
     * path lists the ancestor ids as /id/id/.
     */
    protected boolean isParentOrAncestor(String id, String parentPath, String parentId) {
        // The slashes around id stop partial matches. With id "3", parentPath "/1/13/" and
        // parentId "7", the result is "/1/13/7/", which has no "/3/", so the answer is false.
        return (parentPath + parentId + "/").indexOf("/" + id + "/") != -1;
    }

    /**
     * Exposes the current Hibernate session from HibernateDaoSupport to callers that need direct
     * session access.
     */
    public Session getHibernateSession() {
        return getSession();
    }

    /**
     * Sets a field to null when it has a public getter returning a whitespace-only string, calling
     * the matching setter. A name of "  " becomes null. Only fields declared on the class itself
     * are checked, not inherited ones.
     */
    private void clearObject(Object obj) {
        Method[] methods = obj.getClass().getMethods();
        Field[] fields = obj.getClass().getDeclaredFields();

        // Methods are keyed by name alone, so among overloads with the same name only the last one
        // stored is kept.
        Map methodMap = new HashMap();

        for (int i = 0; i < methods.length; i++) {
            methodMap.put(methods[i].getName(), methods[i]);
        }

        for (int i = 0; i < fields.length; i++) {
            String getterMethodName = "get"
                    + fields[i].getName().substring(0, 1).toUpperCase()
                    + fields[i].getName().substring(1);
            Method getterMethod = (Method) methodMap.get(getterMethodName);
            if (getterMethod != null) {
                try {
                    Object value = getterMethod.invoke(obj, null);
                    if (value != null && value instanceof String) {
                        String valueStr = (String) value;
                        if (valueStr.trim().equals("")) {
                            String setterMethodName = "set"
                                    + fields[i].getName().substring(0, 1)
                                            .toUpperCase()
                                    + fields[i].getName().substring(1);
                            Method setterMethod = (Method) methodMap
                                    .get(setterMethodName);
                            // A one-element array holding null passes a single null argument to
                            // the setter.
                            setterMethod.invoke(obj, new Object[1]);
                        }
                    }
                } catch (Exception e) {
                    // Failures, including a missing setter, are logged and not rethrown, so the
                    // query still runs with the field unchanged.
                    logger.fatal(e, e);
                }
            }
        }
    }

    /**
     * Deletes the given instance directly, with no existence check, and flushes at once.
     */
    public void deleteObject(Object obj) throws Exception {
        getHibernateTemplate().delete(obj);
        getHibernateTemplate().flush();
    }

    /**
     * Unpacks the QueryBean into like settings, flat criteria and association sub-criteria, then
     * counts.
     */
    public int getCount(Object obj, QueryBean queryBean) {
        return getCount(obj, queryBean.isQueryByLike(), queryBean
                .getQueryByLikeMatchMode(), getCriterionList(queryBean),
                getSubCriterionMap(queryBean));
    }

    protected List getList(Object obj, QueryBean queryBean) {
        return getList(obj, -1, -1, queryBean);
    }

    /**
     * Sort names are copied into a fresh list, and a null list is treated as empty, so getResult
     * can iterate the list without a null check.
     */
    protected List getList(Object obj, int startIndex, int pageSize,
            QueryBean queryBean) {
        List sortColumnNameList = new ArrayList();
        if (queryBean.getSortColumnNameList() != null
                && queryBean.getSortColumnNameList().size() > 0) {
            sortColumnNameList.addAll(queryBean.getSortColumnNameList());
        }

        return getList(obj, sortColumnNameList, startIndex, pageSize, queryBean
                .isQueryByLike(), queryBean.getQueryByLikeMatchMode(),
                getCriterionList(queryBean), getSubCriterionMap(queryBean));
    }

    /**
     * Converts the top-level criteria that are not SubCriterion; those are handled by
     * getSubCriterionMap. Criteria that convert to null, such as unrecognised types or an empty
     * And/Or, are dropped.
     */
    private List getCriterionList(QueryBean queryBean) {
        List criterionList = new ArrayList();
        if (queryBean.getQueryCriterionList().size() > 0) {
            for (Iterator queryCriterionItr = queryBean.getQueryCriterionList()
                    .iterator(); queryCriterionItr.hasNext();) {
                QueryCriterion criterion = (QueryCriterion) queryCriterionItr
                        .next();
                if (!(criterion instanceof SubCriterion)) {
                    Object wrapCriterion = convertCriterion(criterion);
                    if (wrapCriterion != null) {
                        criterionList.add(wrapCriterion);
                    }
                }
            }
            return criterionList;
        } else {
            return criterionList;
        }
    }

    /**
     * Groups association criteria by their property name, which is used as the join path. A nested
     * SubOrderCriterion is stored raw so getResult can turn it into an order; other nested
     * criteria are converted. Two SubCriterion entries with the same path have their lists merged
     * under one key.
     */
    private Map getSubCriterionMap(QueryBean queryBean) {
        Map subCriterionMap = new HashMap();
        if (queryBean.getQueryCriterionList().size() > 0) {
            for (Iterator queryCriterionItr = queryBean.getQueryCriterionList()
                    .iterator(); queryCriterionItr.hasNext();) {
                QueryCriterion criterion = (QueryCriterion) queryCriterionItr
                        .next();
                if (criterion instanceof SubCriterion) {
                    SubCriterion subCriterion = (SubCriterion) criterion;
                    List subCriterionList = new ArrayList();
                    if (!(subCriterion instanceof SubOrderCriterion)) {
                        for (Iterator subQueryCriterionItr = ((Collection) subCriterion
                                .getValue()).iterator(); subQueryCriterionItr
                                .hasNext();) {
                            QueryCriterion query = (QueryCriterion) subQueryCriterionItr
                                    .next();

                            if (query instanceof SubOrderCriterion) {
                                subCriterionList.add(query);
                            } else {
                                Object wrapSubCriterion = convertCriterion(query);
                                if (wrapSubCriterion != null) {
                                    subCriterionList.add(wrapSubCriterion);
                                }
                            }
                        }
                    } else {
                        // A top-level SubOrderCriterion is stored as is; its value is read later
                        // as the sort key list rather than as nested criteria.
                        subCriterionList.add(subCriterion);
                    }

                    if (subCriterionMap.get(subCriterion.getPropertyName()) != null) {
                        ((List) subCriterionMap.get(subCriterion
                                .getPropertyName())).addAll(subCriterionList);
                    } else {
                        subCriterionMap.put(subCriterion.getPropertyName(),
                                subCriterionList);
                    }
                }
            }
            return subCriterionMap;
        } else {
            return subCriterionMap;
        }
    }

    /**
     * Maps each QueryCriterion type to the matching Restrictions call and returns null for any
     * type it does not recognise. And and Or lists nest to the right: [a, b, c] becomes and(a,
     * and(b, c)). A one-element list returns its single converted member, and an empty list
     * returns null.
     */
    private Object convertCriterion(QueryCriterion criterion) {
        if (criterion instanceof AndCriterion) {
            AndCriterion andCriterion = (AndCriterion) criterion;
            List valueCriterionList = (List) andCriterion.getValue();
            if (valueCriterionList.size() == 1) {
                QueryCriterion valueCriterion = (QueryCriterion) valueCriterionList
                        .get(0);
                return convertCriterion(valueCriterion);
            } else if (valueCriterionList.size() == 2) {
                Criterion c1 = (Criterion) convertCriterion((QueryCriterion) valueCriterionList
                        .get(0));
                Criterion c2 = (Criterion) convertCriterion((QueryCriterion) valueCriterionList
                        .get(1));
                return Restrictions.and(c1, c2);
            } else if (valueCriterionList.size() > 2) {
                Criterion c1 = (Criterion) convertCriterion((QueryCriterion) valueCriterionList
                        .get(0));
                List remainAndList = new ArrayList();
                for (int i = 1; i < valueCriterionList.size(); i++) {
                    remainAndList.add(valueCriterionList.get(i));
                }
                // The tail is wrapped in a new AndCriterion and converted recursively, so each
                // level peels off one element.
                AndCriterion remainAndCriterion = new AndCriterion(remainAndList);
                return Restrictions.and(c1, (Criterion) convertCriterion(remainAndCriterion));
            }
        } else if (criterion instanceof BetweenCriterion) {
            BetweenCriterion between = (BetweenCriterion) criterion;
            // Between uses the criterion's low and high values instead of its single value.
            return Restrictions.between(criterion.getPropertyName(),
                    between.getLowValue(), between.getHiValue());
        } else if (criterion instanceof EqCriterion) {
            return Restrictions.eq(criterion.getPropertyName(), criterion
                    .getValue());
        } else if (criterion instanceof EqPropertyCriterion) {
            // The property variants compare two properties of the same row, so the value is the
            // other property's name, not a literal.
            return Restrictions.eqProperty(criterion.getPropertyName(),
                    (String) criterion.getValue());
        } else if (criterion instanceof GeCriterion) {
            return Restrictions.ge(criterion.getPropertyName(), criterion
                    .getValue());
        } else if (criterion instanceof GePropertyCriterion) {
            return Restrictions.geProperty(criterion.getPropertyName(),
                    (String) criterion.getValue());
        } else if (criterion instanceof GtCriterion) {
            return Restrictions.gt(criterion.getPropertyName(), criterion
                    .getValue());
        } else if (criterion instanceof GtPropertyCriterion) {
            return Restrictions.gtProperty(criterion.getPropertyName(),
                    (String) criterion.getValue());
        } else if (criterion instanceof InCriterion) {
            return Restrictions.in(criterion.getPropertyName(),
                    (Collection) criterion.getValue());
        } else if (criterion instanceof IsNotNullCriterion) {
            return Restrictions.isNotNull(criterion.getPropertyName());
        } else if (criterion instanceof IsNullCriterion) {
            return Restrictions.isNull(criterion.getPropertyName());
        } else if (criterion instanceof LeCriterion) {
            return Restrictions.le(criterion.getPropertyName(), criterion
                    .getValue());
        } else if (criterion instanceof LePropertyCriterion) {
            return Restrictions.leProperty(criterion.getPropertyName(),
                    (String) criterion.getValue());
        } else if (criterion instanceof LikeCriterion) {
            LikeCriterion likeCriterion = (LikeCriterion) criterion;
            // ANYWHERE is the default when the match mode equals none of END, EXACT or START.
            MatchMode mode = MatchMode.ANYWHERE;
            if (likeCriterion.getMatchMode().equals(LikeCriterion.MATCH_MODE_END)) {
                mode = MatchMode.END;
            } else if (likeCriterion.getMatchMode().equals(LikeCriterion.MATCH_MODE_EXACT)) {
                mode = MatchMode.EXACT;
            } else if (likeCriterion.getMatchMode().equals(LikeCriterion.MATCH_MODE_START)) {
                mode = MatchMode.START;
            }
            return Restrictions.like(criterion.getPropertyName(),
                    (String) criterion.getValue(), mode);
        } else if (criterion instanceof LtCriterion) {
            return Restrictions.lt(criterion.getPropertyName(), criterion
                    .getValue());
        } else if (criterion instanceof LtPropertyCriterion) {
            return Restrictions.ltProperty(criterion.getPropertyName(),
                    (String) criterion.getValue());
        } else if (criterion instanceof NeCriterion) {
            return Restrictions.ne(criterion.getPropertyName(), criterion
                    .getValue());
        } else if (criterion instanceof NePropertyCriterion) {
            return Restrictions.neProperty(criterion.getPropertyName(),
                    (String) criterion.getValue());
        } else if (criterion instanceof NotCriterion) {
            // The value of a Not is a single nested QueryCriterion, negated after conversion.
            return Restrictions.not((Criterion) convertCriterion((QueryCriterion) criterion
                    .getValue()));
        } else if (criterion instanceof OrCriterion) {
            OrCriterion orCriterion = (OrCriterion) criterion;
            List valueCriterionList = (List) orCriterion.getValue();
            if (valueCriterionList.size() == 1) {
                QueryCriterion valueCriterion = (QueryCriterion) valueCriterionList
                        .get(0);
                return convertCriterion(valueCriterion);
            } else if (valueCriterionList.size() == 2) {
                Criterion c1 = (Criterion) convertCriterion((QueryCriterion) valueCriterionList
                        .get(0));
                Criterion c2 = (Criterion) convertCriterion((QueryCriterion) valueCriterionList
                        .get(1));
                return Restrictions.or(c1, c2);
            } else if (valueCriterionList.size() > 2) {
                Criterion c1 = (Criterion) convertCriterion((QueryCriterion) valueCriterionList
                        .get(0));
                List remainOrList = new ArrayList();
                for (int i = 1; i < valueCriterionList.size(); i++) {
                    remainOrList.add(valueCriterionList.get(i));
                }
                // Same right-nesting as And: [a, b, c] becomes or(a, or(b, c)).
                OrCriterion remainOrCriterion = new OrCriterion(remainOrList);
                return Restrictions.or(c1, (Criterion) convertCriterion(remainOrCriterion));
            }
        } else if (criterion instanceof SizeEqCriterion) {
            // The size variants compare the element count of a collection property, and their
            // value must be an Integer.
            return Restrictions.sizeEq(criterion.getPropertyName(),
                    (Integer) criterion.getValue());
        } else if (criterion instanceof SizeGeCriterion) {
            return Restrictions.sizeGe(criterion.getPropertyName(),
                    (Integer) criterion.getValue());
        } else if (criterion instanceof SizeGtCriterion) {
            return Restrictions.sizeGt(criterion.getPropertyName(),
                    (Integer) criterion.getValue());
        } else if (criterion instanceof SizeLeCriterion) {
            return Restrictions.sizeLe(criterion.getPropertyName(),
                    (Integer) criterion.getValue());
        } else if (criterion instanceof SizeLtCriterion) {
            return Restrictions.sizeLt(criterion.getPropertyName(),
                    (Integer) criterion.getValue());
        } else if (criterion instanceof SizeNeCriterion) {
            return Restrictions.sizeNe(criterion.getPropertyName(),
                    (Integer) criterion.getValue());
        }

        return null;
    }

    /**
     * Turns like matching off on the caller's QueryBean, which changes it, then fetches one row
     * starting at 0 with the bean's sort order. Returns null when nothing matches.
     */
    public Object find(Object obj, QueryBean queryBean) {
        queryBean.setQueryByLike(false);
        List objs = getList(obj, 0, 1, queryBean);
        if (objs.size() > 0) {
            return objs.get(0);
        } else {
            return null;
        }
    }

    public double getAverage(String propertyName, Object obj) {
        return getAverage(propertyName, obj, new QueryBean());
    }

    public double getAverage(String propertyName, Object obj,
            QueryBean queryBean) {
        return getAverage(propertyName, obj, queryBean.isQueryByLike(), queryBean
                .getQueryByLikeMatchMode(), getCriterionList(queryBean),
                getSubCriterionMap(queryBean));
    }

    /**
     * Each aggregate helper runs the projection through getResult and converts its single cell
     * with convertToDouble.
     */
    protected double getAverage(String propertyName, Object obj,
            boolean queryByLike, String queryByLikeMatchMode,
            List criterionList, Map subCriterionMap) {
        List resultList = getResult(SELECT_TYPE_AVG, propertyName, obj,
                new ArrayList(), -1, -1, queryByLike, queryByLikeMatchMode,
                criterionList, subCriterionMap);
        return convertToDouble(resultList.get(0));
    }

    public double getMax(String propertyName, Object obj) {
        return getMax(propertyName, obj, new QueryBean());
    }

    public double getMax(String propertyName, Object obj, QueryBean queryBean) {
        return getMax(propertyName, obj, queryBean.isQueryByLike(), queryBean
                .getQueryByLikeMatchMode(), getCriterionList(queryBean),
                getSubCriterionMap(queryBean));
    }

    protected double getMax(String propertyName, Object obj,
            boolean queryByLike, String queryByLikeMatchMode,
            List criterionList, Map subCriterionMap) {
        List resultList = getResult(SELECT_TYPE_MAX, propertyName, obj,
                new ArrayList(), -1, -1, queryByLike, queryByLikeMatchMode,
                criterionList, subCriterionMap);
        return convertToDouble(resultList.get(0));
    }

    public double getMin(String propertyName, Object obj) {
        return getMin(propertyName, obj, new QueryBean());
    }

    public double getMin(String propertyName, Object obj, QueryBean queryBean) {
        return getMin(propertyName, obj, queryBean.isQueryByLike(), queryBean
                .getQueryByLikeMatchMode(), getCriterionList(queryBean),
                getSubCriterionMap(queryBean));
    }

    protected double getMin(String propertyName, Object obj,
            boolean queryByLike, String queryByLikeMatchMode,
            List criterionList, Map subCriterionMap) {
        List resultList = getResult(SELECT_TYPE_MIN, propertyName, obj,
                new ArrayList(), -1, -1, queryByLike, queryByLikeMatchMode,
                criterionList, subCriterionMap);
        return convertToDouble(resultList.get(0));
    }

    /**
     * A non-numeric cell yields 0. A null cell, which an aggregate gives when no rows match, also
     * yields 0, so "no rows" cannot be told apart from a real 0.
     */
    private double convertToDouble(Object num) {
        if (num instanceof Number) {
            return ((Number) num).doubleValue();
        }

        return 0;
    }

    /**
     * Sums propertyName over the rows that match the example, using an empty QueryBean.
     */
    public double getSum(String propertyName, Object obj) {
        return getSum(propertyName, obj, new QueryBean());
    }

    public double getSum(String propertyName, Object obj, QueryBean queryBean) {
        return getSum(propertyName, obj, queryBean.isQueryByLike(), queryBean
                .getQueryByLikeMatchMode(), getCriterionList(queryBean),
                getSubCriterionMap(queryBean));
    }

    protected double getSum(String propertyName, Object obj,
            boolean queryByLike, String queryByLikeMatchMode,
            List criterionList, Map subCriterionMap) {
        List resultList = getResult(SELECT_TYPE_SUM, propertyName, obj,
                new ArrayList(), -1, -1, queryByLike, queryByLikeMatchMode,
                criterionList, subCriterionMap);
        return convertToDouble(resultList.get(0));
    }
}
