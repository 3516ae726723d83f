/*
 * Fills default values into new announcements before storing them. It filters announcement queries
 * by category through a sub-criterion on the announcementMappingSet association, matching mappings
 * whose cateId equals the given id.
 */
package com.jaltetix.cdp.announcement.dao.impl;

import com.jaltetix.cdp.announcement.CdpAnnouncementConst;
import com.jaltetix.cdp.announcement.dao.AnnouncementDAO;
import com.jaltetix.cdp.announcement.dao.AnnouncementMappingDAO;
import com.jaltetix.cdp.announcement.model.Announcement;
import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.dao.criterion.EqCriterion;
import com.jaltetix.cdp.dao.criterion.SubCriterion;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementDAOImpl extends BaseDAOWebappImpl implements
		AnnouncementDAO {
	private AnnouncementMappingDAO mappingDAO;
	
	public void setAnnouncementMappingDAO(AnnouncementMappingDAO dao) {
		mappingDAO = dao;
	}
	
	public void addObject(Object obj)
	throws Exception {
		// Only null fields are defaulted: create date and valid start date to the current date,
		// status to approving and type to custom.
		Announcement announ = (Announcement) obj;
		
		// initial values
		if (announ.getCreateDate() == null) {
			announ.setCreateDate(getCurrentDate());
		}
		
		// On insert the last-modify date always equals the create date.
		announ.setLastModifyDate(announ.getCreateDate());
		
		if (announ.getStatus() == null) {
			announ.setStatus(Announcement.STATUS_APPROVING);
		}

		if (announ.getType() == null) {
			announ.setType(Announcement.TYPE_CUSTOM);
		}
		
		if (announ.getValidStartDate() == null) {
			announ.setValidStartDate(getCurrentDate());
		}
		
		super.addObject(obj);
	}
	public PagerBean getAnnouncementsByCate(String cateId, PagerBean pager)
	throws Exception {
		// A blank example adds no property filters, so only the category restricts the page.
		return getAnnouncementsByCate(cateId,
				(Announcement) CdpAnnouncementConst.ANNOUNCEMENT_INSTANCE_CLASS.newInstance(), pager);
	}

	public int countAnnouncementsByCate(String cateId, Announcement announ, QueryBean queryBean)
	throws Exception {
		List criterionList = new ArrayList();
		criterionList.add(new EqCriterion("cateId", cateId));
		// The criterion is added to the caller's queryBean itself before counting.
		queryBean.addQueryCriterion(new SubCriterion("announcementMappingSet", criterionList));
		return super.getCount(announ, queryBean);
	}
	public PagerBean getAnnouncementsByCate(String cateId,
			Announcement announ, PagerBean pager) throws Exception {
		
		// Here the criterion is added to the pager, which then carries it into getObjects.
		pager.addQueryCriterion(new SubCriterion("announcementMappingSet",
				new EqCriterion("cateId", cateId)));
		
		return getObjects(announ, pager);
		
	}

}
