/*
 * Collects member form element beans in one combined list and also in a list per element type,
 * chosen by each bean's type string. addMemberElementBean files a single bean in both places. The
 * array setters append a batch of one type and then add that type's whole list to the combined
 * list. getMemberElementBeanList returns the combined beans in the natural order of their priority
 * values, and the typed array getters return each per-type list.
 */
package com.jaltetix.cdp.member.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class MemberElementXsdBean implements Serializable {
  protected List memberElementBeanList = new ArrayList();
  protected List memberMultiSelectElementBeanList = new ArrayList();
  protected List memberSingleSelectElementBeanList = new ArrayList();
  protected List memberTextAreaElementBeanList = new ArrayList();
  protected List memberTextElementBeanList = new ArrayList();
  
  public void addMemberElementBean(BaseMemberElementBean memberElementBean) {
    memberElementBeanList.add(memberElementBean);
    // Routing compares getType() with equals, so a null type throws, and a type other than the
    // four known strings lands only in the combined list. A MemberTextAreaElementBean goes to the
    // text-area list, not the text list, because its constructor overrides TEXT.
    if (memberElementBean.getType().equals("MULTI_SELECT")) {
      memberMultiSelectElementBeanList.add(memberElementBean);
    } else if(memberElementBean.getType().equals("SINGLE_SELECT")) {
      memberSingleSelectElementBeanList.add(memberElementBean);
    } else if(memberElementBean.getType().equals("TEXT")) {
      memberTextElementBeanList.add(memberElementBean);
    } else if(memberElementBean.getType().equals("TEXT_AREA")) {
      memberTextAreaElementBeanList.add(memberElementBean);
    }
  }
  
  public List getMemberElementBeanList() {
    // Keyed by priority, so beans sharing a priority collapse to the last one put: priorities 2,
    // 1, 2 yield two beans, the priority-1 bean then the later priority-2 bean.
    SortedMap sortedMap = new TreeMap();
    Iterator memberElementBeanItr = memberElementBeanList.iterator();
    while (memberElementBeanItr.hasNext()) {
      BaseMemberElementBean memberElementBean = (BaseMemberElementBean)memberElementBeanItr.next();
      sortedMap.put(memberElementBean.getPriority(), memberElementBean);
    }
    // Builds a new list on each call, so reordering or editing it leaves the stored beans
    // unchanged.
    return new ArrayList(sortedMap.values());
  }
  
  public MemberMultiSelectElementBean[] getMemberMultiSelectElementBeans() {
    return (MemberMultiSelectElementBean[])memberMultiSelectElementBeanList.toArray(new MemberMultiSelectElementBean[0]);
  }
  
  public MemberSingleSelectElementBean[] getMemberSingleSelectElementBeans() {
    return  (MemberSingleSelectElementBean[])memberSingleSelectElementBeanList.toArray(new MemberSingleSelectElementBean[0]);
  }
  
  public MemberTextAreaElementBean[] getMemberTextAreaElementBeans() {
    return (MemberTextAreaElementBean[])memberTextAreaElementBeanList.toArray(new MemberTextAreaElementBean[0]);
  }
  
  public MemberTextElementBean[] getMemberTextElementBeans() {
    return (MemberTextElementBean[])memberTextElementBeanList.toArray(new MemberTextElementBean[0]);
  }
  
  public void setMemberMultiSelectElementBeans(MemberMultiSelectElementBean[] memberMultiSelectElementBeans) {
    // Appends to the existing typed list instead of replacing it, then adds that entire typed
    // list, including earlier entries, to the combined list.
    memberMultiSelectElementBeanList.addAll(Arrays.asList(memberMultiSelectElementBeans));
    memberElementBeanList.addAll(memberMultiSelectElementBeanList);
  }
  
  public void setMemberSingleSelectElementBeans(MemberSingleSelectElementBean[] memberSingleSelectElementBeans) {
    memberSingleSelectElementBeanList.addAll(Arrays.asList(memberSingleSelectElementBeans));
    memberElementBeanList.addAll(memberSingleSelectElementBeanList);
  }
  
  public void setMemberTextAreaElementBeans(MemberTextAreaElementBean[] memberTextAreaElementBeans) {
    memberTextAreaElementBeanList.addAll(Arrays.asList(memberTextAreaElementBeans));
    memberElementBeanList.addAll(memberTextAreaElementBeanList);
  }
  
  public void setMemberTextElementBeans(MemberTextElementBean[] memberTextElementBeans) {
    memberTextElementBeanList.addAll(Arrays.asList(memberTextElementBeans));
    memberElementBeanList.addAll(memberTextElementBeanList);
  }
}
