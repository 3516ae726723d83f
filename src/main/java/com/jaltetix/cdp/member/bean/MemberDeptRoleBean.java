/*
 * Bundles one MemberDeptRole with its AuthFuncPermission list and a list of MemberDeptMember
 * entries, with accessors only.
 */
package com.jaltetix.cdp.member.bean;

import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員部門角色 Bean。
 */
public class MemberDeptRoleBean {
  protected MemberDeptRole memberDeptRole;
  /**
   * Initialized empty so a fresh bean can be filled through the getters without a null check.
   */
  protected List<AuthFuncPermission> authFuncPermissionList = new ArrayList<AuthFuncPermission>();
  protected List<MemberDeptMember> memberDeptMemberList = new ArrayList<MemberDeptMember>();
  
  public MemberDeptRole getMemberDeptRole() {
    return memberDeptRole;
  }
  public void setMemberDeptRole(MemberDeptRole memberDeptRole) {
    this.memberDeptRole = memberDeptRole;
  }
  public List<AuthFuncPermission> getAuthFuncPermissionList() {
    return authFuncPermissionList;
  }
  public void setAuthFuncPermissionList(List<AuthFuncPermission> authFuncPermissionList) {
    this.authFuncPermissionList = authFuncPermissionList;
  }
  public List<MemberDeptMember> getMemberDeptMemberList() {
    return memberDeptMemberList;
  }
  /**
   * The setter keeps the caller's list reference rather than a copy, so both sides share one list.
   */
  public void setMemberDeptMemberList(List<MemberDeptMember> memberDeptMemberList) {
    this.memberDeptMemberList = memberDeptMemberList;
  }
  
  
}
