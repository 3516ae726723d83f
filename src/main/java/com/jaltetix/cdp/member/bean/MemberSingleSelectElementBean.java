/*
 * A select element typed SINGLE_SELECT, which MemberElementXsdBean files in its single-select
 * list.
 */
package com.jaltetix.cdp.member.bean;

/**
 * 單選表單元素類別。
 */
public class MemberSingleSelectElementBean extends BaseMemberSelectElementBean {
  public MemberSingleSelectElementBean() {
    type = "SINGLE_SELECT";
  }
}
