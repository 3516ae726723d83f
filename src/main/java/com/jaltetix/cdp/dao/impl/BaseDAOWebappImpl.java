/*
 * Runs paged queries over the Hibernate DAO. An optional date window becomes criteria on the
 * pager, and then the total count and one page of results are loaded into that same pager. The
 * pager is filled in place and also returned.
 */
package com.jaltetix.cdp.dao.impl;

import com.jaltetix.cdp.dao.BaseWebappDAO;
import com.jaltetix.cdp.dao.criterion.GtCriterion;
import com.jaltetix.cdp.dao.criterion.LtCriterion;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.Date;

public class BaseDAOWebappImpl extends BaseDAOHibernateImpl implements BaseWebappDAO {

	/**
	 *  dao層 帶日期欄位之取得物件方法
	 */
	public PagerBean getObjects(Object obj, Date startDate,
			Date endDate, String dateFieldName, PagerBean pager) {

		// Each bound is optional, and a null date leaves that side of the range open.
		if (startDate != null) {

			// 設定大於查詢條件
			pager.addQueryCriterion(new GtCriterion(dateFieldName, startDate));
		}

		if (endDate != null) {

			// 設定小於查詢條件
			pager.addQueryCriterion(new LtCriterion(dateFieldName, endDate));
		}

		return this.getObjects(obj, pager);
	}

	/**
	 *  dao層 取得分頁物件方法
	 */
	public PagerBean getObjects(Object obj, PagerBean pager) {
		pager.setTotalCount(this.getCount(obj, pager));
		pager.setResultList(this.getList(obj, pager.getStartIndex(), pager.getPageSize(), pager));
		
		return pager;
	}
}
