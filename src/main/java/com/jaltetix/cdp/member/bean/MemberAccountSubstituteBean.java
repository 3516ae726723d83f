/*
 * Pairs one MemberAccountSubstitute with its AuthFuncPermission list, using plain accessors with
 * no validation or copying.
 */
package com.jaltetix.cdp.member.bean;

import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.member.model.MemberAccountSubstitute;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員帳號代理 Bean。
 */
public class MemberAccountSubstituteBean {
  protected MemberAccountSubstitute memberAccountSubstitute;
  /**
   * Begins as an empty list; the setter replaces the reference without copying, so a null or
   * shared list passed in is stored as is.
   */
  protected List<AuthFuncPermission> authFuncPermissionList = new ArrayList<AuthFuncPermission>();
  
  public MemberAccountSubstitute getMemberAccountSubstitute() {
    return memberAccountSubstitute;
  }
  public void setMemberAccountSubstitute(MemberAccountSubstitute memberAccountSubstitute) {
    this.memberAccountSubstitute = memberAccountSubstitute;
  }
  public List<AuthFuncPermission> getAuthFuncPermissionList() {
    return authFuncPermissionList;
  }
  public void setAuthFuncPermissionList(List<AuthFuncPermission> authFuncPermissionList) {
    this.authFuncPermissionList = authFuncPermissionList;
  }
  
  
}
