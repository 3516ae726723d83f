/*
 * Groups one MemberGroup with its AuthFuncPermission list and its MemberGroupMember list so they
 * can be handled as a unit.
 */
package com.jaltetix.cdp.member.bean;

import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員群組 Bean。
 */
public class MemberGroupBean {
  protected MemberGroup memberGroup;
  /**
   * Both lists are created empty, so callers can add through the getters right away.
   */
  protected List<AuthFuncPermission> authFuncPermissionList = new ArrayList<AuthFuncPermission>();
  protected List<MemberGroupMember> memberGroupMemberList = new ArrayList<MemberGroupMember>(); 
  
  public MemberGroup getMemberGroup() {
    return memberGroup;
  }
  public void setMemberGroup(MemberGroup memberGroup) {
    this.memberGroup = memberGroup;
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
   * Assigns the given list directly; no copy is made and null is accepted.
   */
  public void setMemberGroupMemberList(List<MemberGroupMember> memberGroupMemberList) {
    this.memberGroupMemberList = memberGroupMemberList;
  }
  
  
}
