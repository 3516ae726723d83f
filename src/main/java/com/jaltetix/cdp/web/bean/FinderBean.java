package com.jaltetix.cdp.web.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the departments, groups and members selected in a finder.
 */
public class FinderBean {

	/**
	 * All nine lists start empty, so a getter returns null only after its setter was given null.
	 * They are raw lists, so callers cast elements on reading.
	 */
	private List targetDeptList = new ArrayList();
	
	/**
	 * Ids and names are held apart from the main list, and nothing in this class keeps the three
	 * in step or of equal size.
	 */
	private List targetDeptIdList = new ArrayList(); 
	
	private List targetDeptNameList = new ArrayList();
	
	private List targetGroupList = new ArrayList();
	
	private List targetGroupIdList = new ArrayList(); 
	
	private List targetGroupNameList = new ArrayList();	

	private List targetMemberList = new ArrayList();
	
	private List targetMemberIdList = new ArrayList(); 
	
	private List targetMemberNameList = new ArrayList();

	/**
	 * @return the targetDeptList
	 */
	public List getTargetDeptList() {
		return targetDeptList;
	}

	/**
	 * @param targetDeptList the targetDeptList to set
	 */
	public void setTargetDeptList(List targetDeptList) {
		// This setter and the ones below store the caller's list itself rather than a copy. A
		// later change made through either reference is seen by both.
		this.targetDeptList = targetDeptList;
	}

	/**
	 * @return the targetDeptIdList
	 */
	public List getTargetDeptIdList() {
		return targetDeptIdList;
	}

	/**
	 * @param targetDeptIdList the targetDeptIdList to set
	 */
	public void setTargetDeptIdList(List targetDeptIdList) {
		this.targetDeptIdList = targetDeptIdList;
	}

	/**
	 * @return the targetDeptNameList
	 */
	public List getTargetDeptNameList() {
		return targetDeptNameList;
	}

	/**
	 * @param targetDeptNameList the targetDeptNameList to set
	 */
	public void setTargetDeptNameList(List targetDeptNameList) {
		this.targetDeptNameList = targetDeptNameList;
	}

	/**
	 * @return the targetGroupList
	 */
	public List getTargetGroupList() {
		return targetGroupList;
	}

	/**
	 * @param targetGroupList the targetGroupList to set
	 */
	public void setTargetGroupList(List targetGroupList) {
		this.targetGroupList = targetGroupList;
	}

	/**
	 * @return the targetGroupIdList
	 */
	public List getTargetGroupIdList() {
		return targetGroupIdList;
	}

	/**
	 * @param targetGroupIdList the targetGroupIdList to set
	 */
	public void setTargetGroupIdList(List targetGroupIdList) {
		this.targetGroupIdList = targetGroupIdList;
	}

	/**
	 * @return the targetGroupNameList
	 */
	public List getTargetGroupNameList() {
		return targetGroupNameList;
	}

	/**
	 * @param targetGroupNameList the targetGroupNameList to set
	 */
	public void setTargetGroupNameList(List targetGroupNameList) {
		this.targetGroupNameList = targetGroupNameList;
	}

	/**
	 * @return the targetMemberList
	 */
	public List getTargetMemberList() {
		return targetMemberList;
	}

	/**
	 * @param targetMemberList the targetMemberList to set
	 */
	public void setTargetMemberList(List targetMemberList) {
		this.targetMemberList = targetMemberList;
	}

	/**
	 * @return the targetMemberIdList
	 */
	public List getTargetMemberIdList() {
		return targetMemberIdList;
	}

	/**
	 * @param targetMemberIdList the targetMemberIdList to set
	 */
	public void setTargetMemberIdList(List targetMemberIdList) {
		this.targetMemberIdList = targetMemberIdList;
	}

	/**
	 * @return the targetMemberNameList
	 */
	public List getTargetMemberNameList() {
		return targetMemberNameList;
	}

	/**
	 * @param targetMemberNameList the targetMemberNameList to set
	 */
	public void setTargetMemberNameList(List targetMemberNameList) {
		this.targetMemberNameList = targetMemberNameList;
	}
	
	
	
	
}
