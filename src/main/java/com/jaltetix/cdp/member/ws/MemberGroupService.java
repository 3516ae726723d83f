/*
 * Web service contract that lists member groups and the member links of one group.
 */
package com.jaltetix.cdp.member.ws;

import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;

import javax.jws.WebService;

@WebService
public interface MemberGroupService {

	public MemberGroup[] getMemberGroups();

	public MemberGroupMember[] getMemberGroupMembers(String groupId);

}
