/*
 * Carries a user's account together with substitute accounts, departments and groups as plain
 * arrays, with no derived flags and no logic beyond getters and setters.
 */
package com.jaltetix.cdp.web;

import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberAccountSubstitute;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberGroup;

import java.io.Serializable;

public class CdpWsUserProfile implements Serializable {

        protected MemberAccount memberAccount;

        /**
         * Unlike the lists in CdpUserProfile, these arrays start as null, and the setters keep the
         * very array passed in, so readers must check for null before iterating.
         */
        protected MemberAccountSubstitute memberAccountSubstitutes[];
        protected MemberDept memberDepts[];
        protected MemberGroup memberGroups[];
        public MemberAccountSubstitute[] getMemberAccountSubstitutes() {
                return memberAccountSubstitutes;
        }

        public void setMemberAccountSubstitutes(
                        MemberAccountSubstitute[] memberAccountSubstitutes) {
                this.memberAccountSubstitutes = memberAccountSubstitutes;
        }

        public MemberDept[] getMemberDepts() {
                return memberDepts;
        }

        public void setMemberDepts(MemberDept[] memberDepts) {
                this.memberDepts = memberDepts;
        }

        public MemberGroup[] getMemberGroups() {
                return memberGroups;
        }

        public void setMemberGroups(MemberGroup[] memberGroups) {
                this.memberGroups = memberGroups;
        }

        public MemberAccount getMemberAccount() {
                return memberAccount;
        }
        
        public void setMemberAccount(MemberAccount memberAccount) {
                this.memberAccount = memberAccount;
        }
}
