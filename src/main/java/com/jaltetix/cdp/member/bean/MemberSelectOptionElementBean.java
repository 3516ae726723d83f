package com.jaltetix.cdp.member.bean;

/**
 * 選項表單元素類別。
 */
public class MemberSelectOptionElementBean extends BaseMemberElementBean {
}
