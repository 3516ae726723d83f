package com.jaltetix.cdp.member.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

import java.util.List;

/**
 * Lookups run from either side of the pairing: by memberId or by substituteId.
 */
public interface MemberAccountSubstituteDAO extends BaseWebappDAO {
	/**
	 * get substitutes by member
	 * @param memberId
	 * @return
	 */
	public List getSubstitutesByMember(String memberId);
	/**
	 * get substitutes by substitute
	 * @param substituteId
	 * @return
	 */
	public List getSubstitutesBySubstitute(String substituteId);
}
