package com.jaltetix.cdp.web.util;

import com.jaltetix.cdp.dao.bean.QueryBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Object to be the container of the data for paging.
 */
public class PagerBean extends QueryBean {

	//------------------------------------------------------------------------
	// Internal variables
	//------------------------------------------------------------------------

	private int currentPage = 1;

	/** By default, each page has 10 objects. */
	private int pageSize = 10;

	/** The object list to be shown. */
	private List resultList = new ArrayList();

	/** The max page index of the response pagination. */
	private int maxPage = 1;

	/** The total numbers of the object result. */
	private int totalCount = 0;

	/** The start index of the response pagination. */
	private int startIndex = 0;

	//------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------	

	/**
	 * The default constructor for PagerBean to set
	 * <li>Each page would display 10 objects.</li>
	 * <li>Ask for the first page.</li>
	 * <li>No sort object.</li>
	 * <li>Search by like.</li>
	 */
	public PagerBean () {
		this(10);
	}

	/**
	 * The pageSize for PagerBean to set
	 * <li>Ask for the first page.</li>
	 * <li>No sort object.</li>
	 * <li>Search by like.</li>
	 * 
	 * @param pageSize The max objects to be displyed by each page
	 */
	public PagerBean (int pageSize) {
		this(pageSize, 1);
	}

	/**
	 * The pageSize and currentPage for PagerBean to set
	 * <li>No sort object.</li>
	 * <li>Search by like.</li>
	 * 
	 * @param pageSize The max objects to be displyed by each page
	 * @param currentPage The page index that user click for receiving objects
	 */
	public PagerBean (int pageSize, int currentPage) {
		this(pageSize, currentPage, null);
	}

	/**
	 * The pageSize, currentPage and sortColumnName to be created for PagerBean and set
	 * <li>Search by like.</li>
	 * 
	 * @param pageSize The max objects to be displyed by each page
	 * @param currentPage The page index that user click for receiving objects
	 * @param sortColumnName The sort column name for sorting the response objects
	 */
	public PagerBean (int pageSize, int currentPage, String sortColumnName) {		
		this.pageSize	= pageSize;
		this.currentPage = currentPage;
		// The offset is zero-based, e.g. pageSize 10 and page 3 give startIndex 20.
		this.startIndex = this.pageSize * (this.currentPage - 1);
		this.queryByLike = true;

		// A null or blank sort column adds nothing to the inherited sort list.
		if (sortColumnName != null && !sortColumnName.trim().equals("")) {
			this.sortColumnNameList.add(sortColumnName);
		}
	}

	/**
	 * The pageSize and sortColumnNames to be created for PagerBean and set
	 * <li>The first page.</li>
	 * <li>Search by like.</li>
	 * 
	 * @param pageSize The max objects to be displyed by each page
	 * @param sortColumnNames The sort column name for sorting the response objects
	 */
	public PagerBean (int pageSize, String[] sortColumnNames) {		
		this(pageSize, 1);
		// sortColumnNames must not be null.
		this.sortColumnNameList.addAll(Arrays.asList(sortColumnNames));
	}

	//------------------------------------------------------------------------
	// Methods
	//------------------------------------------------------------------------	

	public int getCurrentPage() {
		return this.currentPage;
	}

	public int getMaxPage() {
		return this.maxPage;
	}

	public int getTotalCount() {
		return this.totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;

		// This clamps the current page to the last page. E.g. totalCount 25 and pageSize 10 give 3
		// pages, so page 5 becomes 3 with startIndex 20. A total of 0 leaves page 1 but maxPage 0.
		if (this.currentPage > Math.ceil((double) this.totalCount / this.pageSize)) {

			/*
			 * Current page is past the end of the result; move it back.
			 */
			this.currentPage = Math.max((int) Math.ceil((double) this.totalCount / this.pageSize), 1);
		}

		this.startIndex = (this.currentPage - 1) * this.pageSize;
		this.maxPage = (int)Math.ceil((double) this.totalCount / this.pageSize);

	}

	public int getPageSize() {
		return this.pageSize;
	}

	/**
	 * Get the result list of the object list.
	 * 
	 * @return list of objects to be shown
	 */
	public List getResultList() {
		return this.resultList;
	}

	/**
	 * Set the object list in the response.
	 *
	 * @param resultList List of the object response display to user
	 */
	public void setResultList(List resultList) {
		this.resultList = resultList;
		// The list size is used only when no total was set. Call setTotalCount first for real
		// totals. maxPage and startIndex are not recomputed here.
		if (this.totalCount == 0) {
			this.totalCount = this.resultList.size();
		}
	}

	public int getStartIndex() {
		return this.startIndex;
	}

	public void setCurrentPage(int currentPage) {
		// No clamping happens here; only setTotalCount limits the page to the result size.
		this.currentPage = currentPage;
		this.startIndex = (this.currentPage - 1) * this.pageSize;
	}

	public void setPageSize(int pageSize) {
		// startIndex is kept in step with the new size, but maxPage is updated only by
		// setTotalCount.
		this.pageSize = pageSize;
		this.startIndex = (this.currentPage - 1) * this.pageSize;
	}

}
