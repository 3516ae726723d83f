/*
 * Describes a node of a display tree with an id, name, href, three boolean flags and a list of
 * child nodes of the same type, so a whole tree is built by nesting instances.
 */
package com.jaltetix.cdp.web.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 樹狀結構節點
 */
public class TreeNodeBean implements Serializable {
	private String nodeId;
	private String nodeName;
	private String href;
	/**
	 * Primitive booleans, so folder, checkbox and openWin are false on a new node until set.
	 */
	private boolean folder;
	private boolean checkbox;
	private boolean openWin;
	/**
	 * Starts as an empty list, so a leaf needs no setup; the getter returns the live list, so
	 * children are added to it directly.
	 */
	private List<TreeNodeBean> childNodeList = new ArrayList<TreeNodeBean>();

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public boolean isFolder() {
		return folder;
	}

	public void setFolder(boolean folder) {
		this.folder = folder;
	}

	public boolean isCheckbox() {
		return checkbox;
	}

	public void setCheckbox(boolean checkbox) {
		this.checkbox = checkbox;
	}

	public boolean isOpenWin() {
		return openWin;
	}

	public void setOpenWin(boolean openWin) {
		this.openWin = openWin;
	}

	public List<TreeNodeBean> getChildNodeList() {
		return childNodeList;
	}

	public void setChildNodeList(List<TreeNodeBean> childNodeList) {
		this.childNodeList = childNodeList;
	}
}
