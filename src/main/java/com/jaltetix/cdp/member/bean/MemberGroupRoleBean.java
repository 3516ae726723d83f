/*
 * Holds one MemberGroupRole together with an AuthFuncPermission list and a MemberGroupMember list,
 * with plain accessors only.
 */
package com.jaltetix.cdp.member.bean;

import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.model.MemberGroupRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員群組角色 Bean。
 */
public class MemberGroupRoleBean {
  protected MemberGroupRole memberGroupRole;
  /**
   * Lists default to empty ArrayLists and each getter returns the live list, so additions made
   * through it stay on the bean.
   */
  protected List<AuthFuncPermission> authFuncPermissionList = new ArrayList<AuthFuncPermission>();
  protected List<MemberGroupMember> memberGroupMemberList = new ArrayList<MemberGroupMember>();
  
  public MemberGroupRole getMemberGroupRole() {
    return memberGroupRole;
  }
  public void setMemberGroupRole(MemberGroupRole memberGroupRole) {
    this.memberGroupRole = memberGroupRole;
  }
  public List<AuthFuncPermission> getAuthFuncPermissionList() {
    return authFuncPermissionList;
  }
  public void setAuthFuncPermissionList(List<AuthFuncPermission> authFuncPermissionList) {
    this.authFuncPermissionList = authFuncPermissionList;
  }
  public List<MemberGroupMember> getMemberGroupMemberList() {
    return memberGroupMemberList;
  }
  /**
   * Replaces the member list reference outright, dropping any entries added before.
   */
  public void setMemberGroupMemberList(List<MemberGroupMember> memberGroupMemberList) {
    this.memberGroupMemberList = memberGroupMemberList;
  }
  
  
}
