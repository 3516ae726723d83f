/*
 * Stores a property name and a value in the inherited fields, plus its own match mode string,
 * which defaults to ANYWHERE.
 */
package com.jaltetix.cdp.dao.criterion;

public class LikeCriterion extends QueryCriterion{
	public static final String MATCH_MODE_EXACT = "EXACT";
	public static final String MATCH_MODE_END = "END";
	public static final String MATCH_MODE_START = "START";
	public static final String MATCH_MODE_ANYWHERE = "ANYWHERE";
	
	private String matchMode = MATCH_MODE_ANYWHERE;
	
	public LikeCriterion(String propertyName, Object value) {
		super();
		this.propertyName = propertyName;
		this.value = value;
	}
	
	/**
	 * Runs the two-argument constructor first and then overrides the default mode; the mode is not
	 * checked against the four constants, so any string or null is kept.
	 */
	public LikeCriterion(String propertyName, Object value, String matchMode) {
		this(propertyName, value);
		this.matchMode = matchMode;
	}

	/**
	 * @return Returns the matchMode.
	 */
	public String getMatchMode() {
		return matchMode;
	}
	/**
	 * @param matchMode The matchMode to set.
	 */
	public void setMatchMode(String matchMode) {
		this.matchMode = matchMode;
	}
}
