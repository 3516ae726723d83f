/*
 * Holds one signed-in user's account, logon records, department and group memberships, roles,
 * permitted functions and function tree, plus a free-form property map, as one serializable
 * object. Two setters derive flags as they store a list: setMemberDeptRoleList raises deptManager
 * and setMemberGroupRoleList raises sysAdmin, so those flags follow the lists only when the lists
 * arrive through these setters. BaseCdpAction obtains one from a profile manager, rewrites its
 * function URLs and tree links, and caches it in the session.
 */
package com.jaltetix.cdp.web;

import com.jaltetix.cdp.auth.model.AuthFunc;
import com.jaltetix.cdp.auth.model.AuthRole;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberAccountSubstitute;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.model.MemberGroupRole;
import com.jaltetix.cdp.member.model.MemberLogonLog;
import com.jaltetix.cdp.web.bean.TreeNodeBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CdpUserProfile implements Serializable {

        /**
         * Starts false; setMemberGroupRoleList turns it on when a group role matches the admin
         * role id, and setSysAdmin can set it either way.
         */
        protected boolean sysAdmin = false;
        /**
         * Starts false; setMemberDeptRoleList turns it on when any department role is marked as
         * manager.
         */
        protected boolean deptManager = false;
        protected MemberAccount memberAccount;
        protected MemberLogonLog memberLogonLog;
        protected MemberLogonLog lastMemberLogonLog;
        /**
         * Root of the permitted-function tree; BaseCdpAction gives it the id "rootNode" and a
         * label, then rewrites the hrefs of every node below it.
         */
        protected TreeNodeBean authFuncTreeNode;

        /**
         * Every list starts empty rather than null, so callers can iterate before any setter runs;
         * a setter given null replaces the list with null.
         */
        protected List<AuthFunc> authFuncList = new LinkedList<AuthFunc>();
        protected List<AuthRole> authRoleList = new LinkedList<AuthRole>();
        protected List<MemberAccountSubstitute> memberAccountSubstituteList = new LinkedList<MemberAccountSubstitute>();
        protected List<MemberDept> memberDeptList = new LinkedList<MemberDept>();
        protected List<MemberDeptMember> memberDeptMemberList = new LinkedList<MemberDeptMember>();
        protected List<MemberDeptRole> memberDeptRoleList = new LinkedList<MemberDeptRole>();
        protected List<MemberGroup> memberGroupList = new LinkedList<MemberGroup>();
        protected List<MemberGroupMember> memberGroupMemberList = new LinkedList<MemberGroupMember>();
        protected List<MemberGroupRole> memberGroupRoleList = new LinkedList<MemberGroupRole>();
        
        /**
         * Extra per-user values keyed by name; being a HashMap it accepts a null key and null
         * values.
         */
        protected Map<String,Object> propertyMap = new HashMap<String,Object>();
        
        /**
         * Add Properties
         * @param key
         * @param obj
         */
        public void addProperties(String key , Object obj){
                // A key already present has its value replaced, so the last call for a key wins.
                propertyMap.put(key, obj);
        }

        /**
         *  Get Properties
         * @param key
         */
        public Object getProperties(String key){
                // Returns null both for a missing key and for a key stored with a null value.
                return propertyMap.get(key);
        }

        
        public MemberAccount getMemberAccount() {
                return memberAccount;
        }
        public void setMemberAccount(MemberAccount memberAccount) {
                this.memberAccount = memberAccount;
        }
        
        public List<MemberDeptRole> getMemberDeptRoleList() {
                return memberDeptRoleList;
        }
        public void setMemberDeptRoleList(List<MemberDeptRole> memberDeptRoleList) {
                // Stores the caller's list itself, so later changes to that list show through the
                // getter.
                this.memberDeptRoleList = memberDeptRoleList;
                // The manager flag is only ever set to true here: a null list, an empty list, or a
                // list with no manager leaves whatever value deptManager already had.
                if(this.memberDeptRoleList != null){
                        for(MemberDeptRole role : this.memberDeptRoleList){
                                // The match is exact and case-sensitive, so "y" does not count;
                                // the loop stops at the first manager role found.
                                if("Y".equals(role.getIsManager())){
                                        this.deptManager = true;
                                        break;
                                }
                        }
                }
        }
        public List<MemberGroupRole> getMemberGroupRoleList() {
                return memberGroupRoleList;
        }
        public void setMemberGroupRoleList(List<MemberGroupRole> memberGroupRoleList) {
                this.memberGroupRoleList = memberGroupRoleList;
                // As with department roles, this can only raise sysAdmin; a list without the admin
                // role never clears an earlier true.
                if(this.memberGroupRoleList != null){
                        for(MemberGroupRole role : this.memberGroupRoleList){
                                // Compares each role id with the fixed literal, case-sensitive;
                                // one matching role among many is enough.
                                if("cdp_sys_admin_role_id".equals(role.getRoleId())){
                                        this.setSysAdmin(true);
                                        break;
                                }
                        }
                }
        }
        public List<AuthRole> getAuthRoleList() {
                return authRoleList;
        }
        public void setAuthRoleList(List<AuthRole> authRoleList) {
                this.authRoleList = authRoleList;
        }
        public List<AuthFunc> getAuthFuncList() {
                return authFuncList;
        }
        public void setAuthFuncList(List<AuthFunc> authFuncList) {
                this.authFuncList = authFuncList;
        }
        public boolean isSysAdmin() {
                return sysAdmin;
        }
        /**
         * Sets the flag directly, bypassing the role check; a later setMemberGroupRoleList call
         * can set it back to true but never to false.
         */
        public void setSysAdmin(boolean sysAdmin) {
                this.sysAdmin = sysAdmin;
        }
        public MemberLogonLog getMemberLogonLog() {
                return memberLogonLog;
        }
        public void setMemberLogonLog(MemberLogonLog memberLogonLog) {
                this.memberLogonLog = memberLogonLog;
        }

        public List<MemberDeptMember> getMemberDeptMemberList() {
                return memberDeptMemberList;
        }

        public void setMemberDeptMemberList(
                        List<MemberDeptMember> memberDeptMemberList) {
                this.memberDeptMemberList = memberDeptMemberList;
        }

        public List<MemberGroupMember> getMemberGroupMemberList() {
                return memberGroupMemberList;
        }

        public void setMemberGroupMemberList(
                        List<MemberGroupMember> memberGroupMemberList) {
                this.memberGroupMemberList = memberGroupMemberList;
        }

        public List<MemberDept> getMemberDeptList() {
                return memberDeptList;
        }

        public void setMemberDeptList(List<MemberDept> memberDeptList) {
                this.memberDeptList = memberDeptList;
        }

        public List<MemberGroup> getMemberGroupList() {
                return memberGroupList;
        }

        public void setMemberGroupList(List<MemberGroup> memberGroupList) {
                this.memberGroupList = memberGroupList;
        }

        public List<MemberAccountSubstitute> getMemberAccountSubstituteList() {
                return memberAccountSubstituteList;
        }

        public void setMemberAccountSubstituteList(
                        List<MemberAccountSubstitute> memberAccountSubstituteList) {
                this.memberAccountSubstituteList = memberAccountSubstituteList;
        }

        public MemberLogonLog getLastMemberLogonLog() {
                return lastMemberLogonLog;
        }

        public void setLastMemberLogonLog(MemberLogonLog lastMemberLogonLog) {
                this.lastMemberLogonLog = lastMemberLogonLog;
        }

        public TreeNodeBean getAuthFuncTreeNode() {
                return authFuncTreeNode;
        }

        public void setAuthFuncTreeNode(TreeNodeBean authFuncTreeNode) {
                this.authFuncTreeNode = authFuncTreeNode;
        }

        public boolean isDeptManager() {
                return deptManager;
        }

        /**
         * The only way shown here to clear deptManager once a role list has set it.
         */
        public void setDeptManager(boolean deptManager) {
                this.deptManager = deptManager;
        }
}
