/*
 * Looks up announcement-category mappings for one category. Each method builds a fresh example
 * mapping with only cateId set and hands it to the inherited getObjects or getCount, returning a
 * full list, a page, or a count.
 */
package com.jaltetix.cdp.announcement.dao.impl;

import com.jaltetix.cdp.announcement.CdpAnnouncementConst;
import com.jaltetix.cdp.announcement.dao.AnnouncementMappingDAO;
import com.jaltetix.cdp.announcement.model.AnnouncementMapping;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

public class AnnouncementMappingDAOImpl extends BaseDAOWebappImpl implements
		AnnouncementMappingDAO {

	public List getMappingsByCate(String cateId)
	throws Exception {
		// A new instance per call keeps each query's example separate from the others.
		AnnouncementMapping mapping =
			(AnnouncementMapping) CdpAnnouncementConst.ANNOUNCEMENT_MAPPING_INSTANCE_CLASS.newInstance();
		mapping.setCateId(cateId);
		return getObjects(mapping);
	}
	
	public PagerBean getMappingsByCate(String cateId, PagerBean pager)
	throws Exception {
		AnnouncementMapping mapping =
			(AnnouncementMapping) CdpAnnouncementConst.ANNOUNCEMENT_MAPPING_INSTANCE_CLASS.newInstance();
		mapping.setCateId(cateId);
		return getObjects(mapping, pager);
	}
	
	public int countMappingsByCate(String cateId)
	throws Exception {
		AnnouncementMapping mapping =
			(AnnouncementMapping) CdpAnnouncementConst.ANNOUNCEMENT_MAPPING_INSTANCE_CLASS.newInstance();
		mapping.setCateId(cateId);
		return getCount(mapping);
	}
}
