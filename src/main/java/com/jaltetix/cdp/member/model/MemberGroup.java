/*
 * Models a member group as a tree node: parentGroup links to the parent object, and groupIndex,
 * groupIndexPath, depth, leafNodeFlag and path record the node's position. The setters write each
 * field independently and none is computed from another, so moving a group under a new parent
 * means updating depth, both paths and the leaf flags separately.
 */
package com.jaltetix.cdp.member.model;

import java.io.Serializable;
import java.util.Date;

public class MemberGroup implements Serializable {
	private String groupId;
	/**
	 * The parent object itself; a group with null here has nothing above it in the chain reached
	 * through getParentGroup.
	 */
	private MemberGroup parentGroup;
	private String name;
	private String groupIndex;
	private String groupIndexPath;
	private Integer depth;
	/**
	 * A String flag, so its accepted values are fixed outside this class; adding a child does not
	 * clear it on the parent.
	 */
	private String leafNodeFlag;
	private String path;
	private Integer priority;
	private String type;
	private Date createDate;
	private Date lastModifyDate;

	public MemberGroup() {
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public MemberGroup getParentGroup() {
		return parentGroup;
	}

	public void setParentGroup(MemberGroup parentGroup) {
		this.parentGroup = parentGroup;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroupIndex() {
		return groupIndex;
	}

	public void setGroupIndex(String groupIndex) {
		this.groupIndex = groupIndex;
	}

	public String getGroupIndexPath() {
		return groupIndexPath;
	}

	public void setGroupIndexPath(String groupIndexPath) {
		this.groupIndexPath = groupIndexPath;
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
