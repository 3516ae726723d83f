package com.jaltetix.cdp.web.action;

import com.jaltetix.cdp.web.action.support.PagerActionSupport;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

/**
 * Pager Action 基礎類別
 */
public abstract class BaseCdpPagerAction extends BaseCdpAction
		implements PagerActionSupport {
	/**
	 * Every action starts with a PagerBean built with 10. setQueryPager replaces it and stores
	 * null as given.
	 */
	private PagerBean queryPager = new PagerBean(10);
	private Object queryObject;
	/**
	 * Raw list that stays null until set; the element type is not checked.
	 */
	private List targetObjectIdList;

	/**
	 * 取得QueryPager
	 * 
	 * @return
	 */
	public PagerBean getQueryPager() {
		return queryPager;
	}

	/**
	 * 設定QueryPager
	 * 
	 * @param queryPager
	 */
	public void setQueryPager(PagerBean queryPager) {
		this.queryPager = queryPager;
	}

	/**
	 * 取得queryObject
	 * 
	 * @return
	 */
	public Object getQueryObject() {
		return queryObject;
	}

	/**
	 * 設定queryObject
	 * 
	 * @param queryObject
	 */
	public void setQueryObject(Object queryObject) {
		this.queryObject = queryObject;
	}

	/**
	 * 刪除批次物件
	 * 
	 * @return
	 */
	public String deleteObjects() throws Exception {
		// Does nothing and returns SUCCESS; listObjects, queryObjects and saveObjects below behave
		// the same way.
		return SUCCESS;
	}

	/**
	 * 列出所有批次物件
	 * 
	 * @return SUCCESS
	 */
	public String listObjects() {
		return SUCCESS;
	}

	/**
	 * 搜尋所有批次物件
	 * 
	 * @return SUCCESS
	 */
	public String queryObjects() {
		return SUCCESS;
	}

	/**
	 * 儲存批次物件
	 * 
	 * @return SUCCESS
	 */
	public String saveObjects() throws Exception {
		return SUCCESS;
	}

	/**
	 * 取得批次物件的ID list
	 * 
	 * @return
	 */
	public List getTargetObjectIdList() {
		return targetObjectIdList;
	}

	/**
	 * 設定批次物件的ID list
	 * 
	 * @param targetObjectIdList
	 */
	public void setTargetObjectIdList(List targetObjectIdList) {
		this.targetObjectIdList = targetObjectIdList;

	}
}
