/*
 * Base class for select-type form elements. It holds an ordered list of option beans and a string
 * count that add and the array setter keep equal to the list size.
 */
package com.jaltetix.cdp.member.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 選擇類表單元素基底類別。
 */
public class BaseMemberSelectElementBean extends BaseMemberElementBean {
  protected String optionCount = "0";
  protected List memberSelectOptionElementBeanList = new ArrayList();
  
  public void addMemberSelectOptionElementBean(MemberSelectOptionElementBean memberSelectOptionElementBean) {
    memberSelectOptionElementBeanList.add(memberSelectOptionElementBean);
    // The count is stored as text and refreshed after every add; setOptionCount and edits made
    // through the returned live list bypass this sync.
    optionCount = String.valueOf(memberSelectOptionElementBeanList.size());
  }
  
  public MemberSelectOptionElementBean[] getMemberSelectOptionElementBeans() {
    return (MemberSelectOptionElementBean[]) memberSelectOptionElementBeanList.toArray(new MemberSelectOptionElementBean[0]);
  }
  
  public void setMemberSelectOptionElementBeans(MemberSelectOptionElementBean[] elementBeans) {
    // Copied into a new ArrayList because Arrays.asList is fixed-size, which keeps later add calls
    // working.
    memberSelectOptionElementBeanList = new ArrayList(Arrays.asList(elementBeans));
    optionCount = String.valueOf(memberSelectOptionElementBeanList.size());
  }

  public List getMemberSelectOptionElementBeanList() {
    return memberSelectOptionElementBeanList;
  }

  public String getOptionCount() {
    return optionCount;
  }

  public void setOptionCount(String optionCount) {
    this.optionCount = optionCount;
  }
}
