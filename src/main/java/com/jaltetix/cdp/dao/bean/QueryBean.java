/*
 * Carries query options passed alongside a DAO call: a like-matching flag with its match mode, a
 * list of criteria, and an ordered list of sort column names. The getters hand back the live
 * lists, so changes made by callers alter the bean itself.
 */
package com.jaltetix.cdp.dao.bean;

import com.jaltetix.cdp.dao.criterion.QueryCriterion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class QueryBean {
	public static final String QUERY_BY_LIKE_MATCH_MODE_EXACT = "EXACT";
	public static final String QUERY_BY_LIKE_MATCH_MODE_END = "END";
	public static final String QUERY_BY_LIKE_MATCH_MODE_START = "START";
	public static final String QUERY_BY_LIKE_MATCH_MODE_ANYWHERE = "ANYWHERE";
	
	protected boolean queryByLike = false;
	/**
	 * Defaults to ANYWHERE; the setter accepts any string, not only the four constants above.
	 */
	protected String queryByLikeMatchMode = QUERY_BY_LIKE_MATCH_MODE_ANYWHERE;
	protected List queryCriterionList = new ArrayList();
    protected List<String> sortColumnNameList = new LinkedList<String>();
	
	public QueryBean() {
	}

	public boolean isQueryByLike() {
		return queryByLike;
	}

	public void setQueryByLike(boolean queryByLike) {
		this.queryByLike = queryByLike;
	}

	public void addQueryCriterion(QueryCriterion criterion) {
		queryCriterionList.add(criterion);
	}

	public List getQueryCriterionList() {
		return queryCriterionList;
	}

	public void setQueryCriterionList(List queryCriterionList) {
		this.queryCriterionList = queryCriterionList;
	}

	/**
	 * Appends rather than replaces, and a name already present is ignored, so setting name, date,
	 * name in turn leaves [name, date].
	 */
	public void setSortColumnName(String columnName) {
        if(!sortColumnNameList.contains(columnName)){
            sortColumnNameList.add(columnName);
        }
	}
    
    /**
     * Replaces the whole list; duplicates in the array are kept, and a null array throws.
     */
    public void setSortColumnNames(String[] sortColumnNames){
        sortColumnNameList.clear();
        sortColumnNameList.addAll(Arrays.asList(sortColumnNames));
    }

	/**
	 * Returns only the first name in the list, or null when the list is null or empty.
	 */
	public String getSortColumnName() {
        if(sortColumnNameList != null && sortColumnNameList.size() > 0){
            return sortColumnNameList.get(0);
        }
        else{
            return null;
        }
	}
    
    public List<String> getSortColumnNameList(){
        return sortColumnNameList;
    }
    
    /**
     * Stores the list by reference, so later additions go straight into the caller's list.
     */
    public void setSortColumnNameList(List<String> sortColumnNameList){
        this.sortColumnNameList = sortColumnNameList;
    }

	public String getQueryByLikeMatchMode() {
		return queryByLikeMatchMode;
	}

	public void setQueryByLikeMatchMode(String queryByLikeMatchMode) {
		this.queryByLikeMatchMode = queryByLikeMatchMode;
	}
	
}
