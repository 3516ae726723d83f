/*
 * Declares announcement queries restricted to one category, returning a page or a count, alongside
 * the inherited base operations.
 */
package com.jaltetix.cdp.announcement.dao;

import com.jaltetix.cdp.announcement.model.Announcement;
import com.jaltetix.cdp.dao.BaseWebappDAO;
import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.web.util.PagerBean;

public interface AnnouncementDAO extends BaseWebappDAO {
	/**
	 * Same as the three-argument form, but with a blank example announcement.
	 */
	public PagerBean getAnnouncementsByCate(String cateId, PagerBean pager)
	throws Exception;
	
	public int countAnnouncementsByCate(String cateId, Announcement announ, QueryBean queryBean)
	throws Exception;
	
	public PagerBean getAnnouncementsByCate(String cateId, Announcement announ, PagerBean pager)
	throws Exception;
}
