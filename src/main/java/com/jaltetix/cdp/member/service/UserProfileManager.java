/*
 * Declares three ways to resolve a CdpUserProfile, by uuid, by account or by idNo, outside
 * GenericServiceManager.
 */
package com.jaltetix.cdp.member.service;

import com.jaltetix.cdp.web.CdpUserProfile;

public interface UserProfileManager {
	public CdpUserProfile getUserProfile(String uuid) throws Exception;

	public CdpUserProfile getUserProfileByAccount(String account) throws Exception;

	public CdpUserProfile getUserProfileByIdNo(String idNo) throws Exception;
}
