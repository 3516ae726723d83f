/*
 * Base for actions that serve a tree widget: setData parses the JSON request payload and takes
 * node.widgetId as the current node, isRoot tests that id against "rootNode", and a subclass fills
 * treeNodeList so getTreeNodes can write those nodes to the response as a JSON array.
 */
package com.jaltetix.cdp.web.action;

import com.jaltetix.cdp.web.action.support.TreeActionSupport;
import com.jaltetix.cdp.web.bean.TreeNodeBean;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Tree Action 的基礎類別
 */
public abstract class BaseCdpTreeAction extends BaseCdpAction
		implements TreeActionSupport {

	private Object targetObject;
	private TreeNodeBean rootBean;
	private JSONObject jsonData;
	private JSONObject jsonNode;
	private List treeNodeList;
	/**
	 * Defaults to "rootNode", so isRoot is true when no data arrives or the data cannot be parsed.
	 */
	private String currentNodeId = "rootNode";
	private String data;
	private String rootNodeName;

	/**
	 * 取得treeNode根部的名字
	 */
	protected String getRootNodeName() {
		return rootNodeName;
	}

	/**
	 * 設定treeNode根部的名字
	 */
	protected void setRootNodeName(String rootNodeName) {
		this.rootNodeName = rootNodeName;
	}

	/**
	 * 取得TreeNodeBean
	 * 
	 * @return
	 */
	public TreeNodeBean getRootBean() {
		return rootBean;
	}

	/**
	 * 設定TreeNodeBean
	 * 
	 * @param rootBean
	 */
	public void setRootBean(TreeNodeBean rootBean) {
		this.rootBean = rootBean;
	}

	/**
	 * 
	 * 取得Tree
	 */
	public String getTree() {

		return SUCCESS;
	}

	/**
	 * 
	 * 取得節點列表，以 JSON 陣列寫入 Response
	 * 
	 * @return
	 */
	public String getTreeNodes() {
		try {
			JSONStringer stringer = new JSONStringer();
			stringer.array();
			Iterator treeNodeItr = treeNodeList.iterator();
			while (treeNodeItr.hasNext()) {
				TreeNodeBean bean = (TreeNodeBean) treeNodeItr.next();

				// Each node becomes an object such as
				// {"id":"n1","title":"Users","isCheckbox":false,"isFolder":true}.
				stringer.object();
				stringer.key("id");
				stringer.value(bean.getNodeId());
				stringer.key("title");
				stringer.value(bean.getNodeName());
				stringer.key("isCheckbox");
				stringer.value(bean.isCheckbox());
				stringer.key("isFolder");
				stringer.value(bean.isFolder());
				stringer.endObject();
			}
			stringer.endArray();
			this.getServletResponse().setCharacterEncoding("UTF-8");
			PrintWriter writer = this.getServletResponse().getWriter();
			writer.write(stringer.toString());
			// Returns null after writing the body directly, so Struts renders no result view.
			return null;
		} catch (Exception e) {
			// Any failure, including an unset treeNodeList, is only printed, and the method still
			// returns null.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 取得Json資料
	 * 
	 * @return
	 */
	public String getData() {
		return data;
	}

	/**
	 * 設定Json資料
	 * 
	 * @param data
	 */
	public void setData(String data) {
		this.data = data;
		try {
			// Example: {"node":{"widgetId":"n5"}} sets currentNodeId to "n5"; on a parse error or
			// a missing key the previous id is kept.
			jsonData = new JSONObject(data);
			jsonNode = jsonData.getJSONObject("node");
			currentNodeId = jsonNode.get("widgetId").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取得CurrentNodeId
	 * 
	 * @return
	 */
	protected String getCurrentNodeId() {
		return currentNodeId;
	}

	/**
	 * 設定CurrentNodeId
	 * 
	 * @param currentNodeId
	 */
	protected void setCurrentNodeId(String currentNodeId) {
		this.currentNodeId = currentNodeId;
	}

	/**
	 * 取得treeNodeList
	 * 
	 * @return
	 */
	protected List getTreeNodeList() {
		return treeNodeList;
	}

	/**
	 * 設定treeNodeList
	 * 
	 * @param treeNodeList
	 */
	public void setTreeNodeList(List treeNodeList) {
		this.treeNodeList = treeNodeList;
	}

	/**
	 * root boolean
	 * 
	 * @return
	 */
	protected boolean isRoot() {
		// Matches the id BaseCdpAction gives the root of the function tree.
		return currentNodeId.equals("rootNode");
	}

	/**
	 * get TargetObject
	 */
	public Object getTargetObject() {
		return targetObject;
	}

	/**
	 * set TargetObject
	 */
	public void setTargetObject(Object targetObject) {
		this.targetObject = targetObject;
	}

}
