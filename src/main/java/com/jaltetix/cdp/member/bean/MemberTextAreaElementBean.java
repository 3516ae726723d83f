/*
 * A text element whose constructor replaces TEXT with TEXT_AREA, routing it to the text-area
 * lists.
 */
package com.jaltetix.cdp.member.bean;

/**
 * 文字區表單元素類別。
 */
public class MemberTextAreaElementBean extends MemberTextElementBean {
  public MemberTextAreaElementBean() {
    type = "TEXT_AREA";
  }
}
