/*
 * Exposes member groups as a SOAP endpoint and queries an injected MemberGroupManager by example:
 * a template MemberGroup or MemberGroupMember with one property set is passed to getObjects.
 */
package com.jaltetix.cdp.member.ws.impl;

import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.service.MemberGroupManager;
import com.jaltetix.cdp.member.ws.MemberGroupService;

import javax.jws.WebService;

@WebService(endpointInterface="com.jaltetix.cdp.member.ws.MemberGroupService")
public class MemberGroupServiceImpl implements MemberGroupService {
	
	private MemberGroupManager groupMgr;
	
	public void setMemberGroupManager(MemberGroupManager mgr) {
		groupMgr = mgr;
	}
	
	public MemberGroup[] getMemberGroups() {
		MemberGroup queryGroup = new MemberGroup();
		// The template requests groups at depth 1.
		queryGroup.setDepth(1);
		return (MemberGroup[]) groupMgr.getObjects(queryGroup).toArray(new MemberGroup[0]);
	}
	
	public MemberGroupMember[] getMemberGroupMembers(String groupId) {
		// The group is resolved first so it can be set on the member template.
		MemberGroup group = (MemberGroup) groupMgr.findById(MemberGroup.class, groupId);
		if (group != null) {
			MemberGroupMember queryMember = new MemberGroupMember();
			queryMember.setMemberGroup(group);
			return (MemberGroupMember[]) groupMgr.getObjects(queryMember).toArray(new MemberGroupMember[0]);
		}
		// An unknown group id yields null here, whereas the department service returns an empty
		// array.
		return null;
	}
}
