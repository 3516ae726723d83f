/*
 * Represents a node in a tree of announcement categories: each instance points to its parent
 * through parentCate and carries its own index, index path, depth, leaf flag and path string. None
 * of these is derived from another here, so code that moves a node or changes its parent has to
 * set depth, paths and leaf flag itself to keep the tree consistent.
 */
package com.jaltetix.cdp.announcement.model;

import java.io.Serializable;
import java.util.Date;

public class AnnouncementCate implements Serializable {
	/**
	 * Default priority value; priority is not set to it automatically and stays null on a new
	 * instance.
	 */
	public static final int PRIORITY_DEFAULT = 50;

	private String cateId;
	/**
	 * Holds the parent object itself, not its id; setting it changes neither the parent's
	 * leafNodeFlag nor this node's depth.
	 */
	private AnnouncementCate parentCate;
	private String name;
	private String cateIndex;
	private String cateIndexPath;
	private Integer depth;
	private String leafNodeFlag;
	private String path;
	private Integer priority;
	private String type;
	private Date createDate;
	private Date lastModifyDate;

	public AnnouncementCate() {
	}

	public String getCateId() {
		return cateId;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public AnnouncementCate getParentCate() {
		return parentCate;
	}

	public void setParentCate(AnnouncementCate parentCate) {
		this.parentCate = parentCate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCateIndex() {
		return cateIndex;
	}

	public void setCateIndex(String cateIndex) {
		this.cateIndex = cateIndex;
	}

	public String getCateIndexPath() {
		return cateIndexPath;
	}

	public void setCateIndexPath(String cateIndexPath) {
		this.cateIndexPath = cateIndexPath;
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
