/*
 * Models a department as a tree node: parentDept links to the parent object, and deptIndex,
 * deptIndexPath, depth, leafNodeFlag and path describe its place in the tree. All of these are
 * plain fields that the setters overwrite independently, so changing parentDept alone leaves
 * depth, paths and the leaf flag as they were.
 */
package com.jaltetix.cdp.member.model;

import java.io.Serializable;
import java.util.Date;

public class MemberDept implements Serializable {
	private String deptId;
	/**
	 * Holds the parent object rather than its id, so walking up the tree is a chain of
	 * getParentDept calls ending where one returns null.
	 */
	private MemberDept parentDept;
	private String name;
	private String deptIndex;
	private String deptIndexPath;
	/**
	 * Integer and not derived from parentDept; it keeps whatever value was last set.
	 */
	private Integer depth;
	private String leafNodeFlag;
	private String path;
	private Integer priority;
	private String type;
	private Date createDate;
	private Date lastModifyDate;

	public MemberDept() {
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public MemberDept getParentDept() {
		return parentDept;
	}

	public void setParentDept(MemberDept parentDept) {
		this.parentDept = parentDept;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDeptIndex() {
		return deptIndex;
	}

	public void setDeptIndex(String deptIndex) {
		this.deptIndex = deptIndex;
	}

	public String getDeptIndexPath() {
		return deptIndexPath;
	}

	public void setDeptIndexPath(String deptIndexPath) {
		this.deptIndexPath = deptIndexPath;
	}

	public Integer getDepth() {
		return depth;
	}

	public void setDepth(Integer depth) {
		this.depth = depth;
	}

	public String getLeafNodeFlag() {
		return leafNodeFlag;
	}

	public void setLeafNodeFlag(String leafNodeFlag) {
		this.leafNodeFlag = leafNodeFlag;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Date lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
}
