/*
 * Pairs one MemberAccount with a list of AuthFuncPermission entries, as a holder with no logic of
 * its own.
 */
package com.jaltetix.cdp.member.bean;

import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.member.model.MemberAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員帳號 Bean。
 */
public class MemberAccountBean {
  protected MemberAccount memberAccount;
  /**
   * Starts empty rather than null; the getter hands back this same list, so callers edit it in
   * place, while the setter swaps the reference.
   */
  protected List<AuthFuncPermission> authFuncPermissionList = new ArrayList<AuthFuncPermission>();
  
  public MemberAccount getMemberAccount() {
    return memberAccount;
  }
  public void setMemberAccount(MemberAccount memberAccount) {
    this.memberAccount = memberAccount;
  }
  public List<AuthFuncPermission> getAuthFuncPermissionList() {
    return authFuncPermissionList;
  }
  public void setAuthFuncPermissionList(List<AuthFuncPermission> authFuncPermissionList) {
    this.authFuncPermissionList = authFuncPermissionList;
  }
}
