package com.jaltetix.cdp.web.action.support;

/**
 * Action methods for working on a single entity.
 */
public interface EntityActionSupport {

	/**
	 * Every method returns a String outcome and may pass any Exception upward.
	 */
	public String newObject() throws Exception;
	
	public String addObject() throws Exception;
	
	public String editObject() throws Exception;
	
	public String viewObject() throws Exception;

	public String saveObject() throws Exception;
	
	public String deleteObject() throws Exception;
	
}
