/*
 * Resolves, once when the class is first initialized, the class to use for each member model type.
 * Each constant reads a property named after the model with the suffix .instance.class from
 * CdpContext. It then passes that value, together with the matching model class, to
 * CdpModelUtil.getInstanceClass. Because the fields are static final, a property change made after
 * class loading is not picked up, and CdpContext must already be able to supply properties by the
 * time any constant is first read.
 */
package com.jaltetix.cdp.member;

import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberAccountSubstitute;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.model.MemberGroupRole;
import com.jaltetix.cdp.member.model.MemberLogonLog;
import com.jaltetix.cdp.member.model.MemberTitle;
import com.jaltetix.cdp.model.util.CdpModelUtil;

public class CdpMemberConst {
  /**
   * A new model type needs a property key in the same <model>.instance.class form and its model
   * class as the second argument, matching the lines here.
   */
  public static final Class MEMBER_ACCOUNT_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("memberAccount.instance.class"), MemberAccount.class);
  public static final Class MEMBER_ACCOUNT_SUBSTITUTE_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("memberAccountSubstitute.instance.class"), MemberAccountSubstitute.class);
  public static final Class MEMBER_DEPT_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("memberDept.instance.class"), MemberDept.class);
  public static final Class MEMBER_DEPT_MEMBER_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("memberDeptMember.instance.class"), MemberDeptMember.class);
  public static final Class MEMBER_DEPT_ROLE_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("memberDeptRole.instance.class"), MemberDeptRole.class);
  public static final Class MEMBER_GROUP_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("memberGroup.instance.class"), MemberGroup.class);
  public static final Class MEMBER_GROUP_MEMBER_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("memberGroupMember.instance.class"), MemberGroupMember.class);
  public static final Class MEMBER_GROUP_ROLE_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("memberGroupRole.instance.class"), MemberGroupRole.class);
  public static final Class MEMBER_LOGON_LOG_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("memberLogonLog.instance.class"), MemberLogonLog.class);
  public static final Class MEMBER_TITLE_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("memberTitle.instance.class"), MemberTitle.class);
}
