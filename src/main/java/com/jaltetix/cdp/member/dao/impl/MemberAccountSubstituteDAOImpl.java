/*
 * Maintains records that pair a member with a substitute: it sets dates and flags on insert and
 * stamps the modify date on update. Its lookups fetch pairings from either side. Both lookups
 * build a template of the configured substitute class with one id set and read the result list of
 * a sorted getObjects call.
 */
package com.jaltetix.cdp.member.dao.impl;

import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.dao.MemberAccountSubstituteDAO;
import com.jaltetix.cdp.member.model.MemberAccountSubstitute;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * MemberAccountSubstituteDAO implementation
 *
 */
public class MemberAccountSubstituteDAOImpl extends BaseDAOWebappImpl implements MemberAccountSubstituteDAO {
	public void addObject(Object obj) throws Exception {
		MemberAccountSubstitute sub = (MemberAccountSubstitute) obj;
		
		if(sub.getCreateDate() == null) sub.setCreateDate(getCurrentDate());
		sub.setLastModifyDate(sub.getCreateDate());
		if(sub.getTodoSubstituteFlag() == null) sub.setTodoSubstituteFlag("N");
		if(sub.getValidStartDate() == null) sub.setValidStartDate(sub.getCreateDate());
		
		super.addObject(obj);
	}
	
	public void saveObject(Object obj) throws Exception {	
		MemberAccountSubstitute sub = (MemberAccountSubstitute) obj;
		sub.setLastModifyDate(getCurrentDate());
		super.saveObject(obj);
	}

	public List getSubstitutesByMember(String memberId) {
		try {
			MemberAccountSubstitute querySubstitute = (MemberAccountSubstitute) CdpMemberConst.MEMBER_ACCOUNT_SUBSTITUTE_INSTANCE_CLASS.newInstance();
			querySubstitute.setMemberId(memberId);
			
			// Results are sorted by priority, then by substituteName.
			PagerBean pager = new PagerBean(-1, new String[]{"priority","substituteName"});
			
			return getObjects(querySubstitute, pager).getResultList();
			
		} catch (Exception e) {
			// Any failure is printed and swallowed. The caller then receives a new empty list,
			// which looks the same as having no matches.
			e.printStackTrace();
		}
		return new ArrayList();				
	}

	public List getSubstitutesBySubstitute(String substituteId) {
		try {
			MemberAccountSubstitute querySubstitute = (MemberAccountSubstitute) CdpMemberConst.MEMBER_ACCOUNT_SUBSTITUTE_INSTANCE_CLASS.newInstance();
			querySubstitute.setSubstituteId(substituteId);
			
			// Pairings are looked up from the substitute's side and sorted by memberName.
			PagerBean pager = new PagerBean(-1, new String[]{"memberName"});
			
			return getObjects(querySubstitute, pager).getResultList();
			
		} catch (Exception e) {
			// Failures are handled as in getSubstitutesByMember: printed, then an empty list is
			// returned.
			e.printStackTrace();
		}
		return new ArrayList();				
	}

}
