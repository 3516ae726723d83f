/*
 * Declares lookups of announcement-category mappings by category id, returned as a full list, one
 * page of a pager, or a count.
 */
package com.jaltetix.cdp.announcement.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

public interface AnnouncementMappingDAO extends BaseWebappDAO {
	public List getMappingsByCate(String cateId)
	throws Exception;
	
	public PagerBean getMappingsByCate(String cateId, PagerBean pager)
	throws Exception;
	
	public int countMappingsByCate(String cateId)
	throws Exception;
}
