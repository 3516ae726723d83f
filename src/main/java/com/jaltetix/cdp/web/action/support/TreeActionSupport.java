package com.jaltetix.cdp.web.action.support;

/**
 * Action methods for working on a tree.
 */
public interface TreeActionSupport {

	/**
	 * Neither method declares checked exceptions, so implementations must handle their own
	 * failures.
	 */
	public String getTree();
	
	public String getTreeNodes();
	
}
