/*
 * Carries one MemberDept along with two related lists, its AuthFuncPermission entries and its
 * MemberDeptMember entries, so they can be handled as a unit.
 */
package com.jaltetix.cdp.member.bean;

import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員部門 Bean。
 */
public class MemberDeptBean {
  protected MemberDept memberDept;
  /**
   * Both lists start empty, so the getters return null only after a setter was given null.
   */
  protected List<AuthFuncPermission> authFuncPermissionList = new ArrayList<AuthFuncPermission>();
  protected List<MemberDeptMember> memberDeptMemberList = new ArrayList<MemberDeptMember>();
  
  public MemberDept getMemberDept() {
    return memberDept;
  }
  public void setMemberDept(MemberDept memberDept) {
    this.memberDept = memberDept;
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
   * Stores the given list itself, so later changes the caller makes to that list show up here.
   */
  public void setMemberDeptMemberList(List<MemberDeptMember> memberDeptMemberList) {
    this.memberDeptMemberList = memberDeptMemberList;
  }
  
  
}
