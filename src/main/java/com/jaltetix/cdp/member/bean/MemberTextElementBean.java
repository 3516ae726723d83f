/*
 * A text form element typed TEXT, with a size string that stays "-1" until it is set.
 */
package com.jaltetix.cdp.member.bean;

/**
 * 文字表單元素類別。
 */
public class MemberTextElementBean extends BaseMemberElementBean {
  
  public MemberTextElementBean() {
    type = "TEXT";
  }
  
  protected String size = "-1";

  public String getSize() {
    return size;
  }

  public void setSize(String size) {
    this.size = size;
  }
}
