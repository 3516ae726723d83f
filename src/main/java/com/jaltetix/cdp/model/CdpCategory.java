/*
 * Model contract for a node in a category tree: its ID, its parent both as an object and as an ID,
 * an index and index path, a path, and an integer depth. Nothing here keeps the parent object and
 * the parent ID in step.
 */
package com.jaltetix.cdp.model;

public interface CdpCategory {
	
	public String getCateId();

	public void setCateId(String cateId);

	public CdpCategory getParentCate();

	public void setParentCate(CdpCategory parentCate);

	public String getParentId();

	public void setParentId(String parentId);

	public String getCateIndex();

	public void setCateIndex(String cateIndex);

	public String getCateIndexPath();

	public void setCateIndexPath(String cateIndexPath);

	public String getPath();

	public void setPath(String path);

	public Integer getDepth();

	public void setDepth(Integer depth);

}
