/*
 * Shared base for form element beans holding a type and a priority; both are protected String
 * fields that subclasses may set directly.
 */
package com.jaltetix.cdp.member.bean;

import java.io.Serializable;

/**
 * 表單元素基底類別。
 */
public class BaseMemberElementBean implements Serializable {
  protected String type;
  protected String priority;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getPriority() {
    return priority;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }
}
