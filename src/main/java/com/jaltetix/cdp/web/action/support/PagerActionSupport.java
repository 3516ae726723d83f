package com.jaltetix.cdp.web.action.support;

/**
 * Action methods for working on a paged list of entities.
 */
public interface PagerActionSupport {

	/**
	 * Listing and querying declare no checked exceptions, unlike the batch save and delete.
	 */
	public String listObjects();
	
	public String queryObjects();
	
	public String saveObjects() throws Exception;
	
	public String deleteObjects() throws Exception;
	
}
