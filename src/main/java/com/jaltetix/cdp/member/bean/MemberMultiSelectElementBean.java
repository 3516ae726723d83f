/*
 * A select element typed MULTI_SELECT, which MemberElementXsdBean files in its multi-select list.
 */
package com.jaltetix.cdp.member.bean;

/**
 * 多選表單元素類別。
 */
public class MemberMultiSelectElementBean extends BaseMemberSelectElementBean {
  public MemberMultiSelectElementBean() {
    type = "MULTI_SELECT";
  }
}
