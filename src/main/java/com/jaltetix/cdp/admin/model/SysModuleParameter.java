/*
 * Carries a single parameter as an id, a code and a string value, each stored exactly as its
 * setter receives it with no validation or conversion; all three are null on a new instance.
 */
package com.jaltetix.cdp.admin.model;

import java.io.Serializable;

public class SysModuleParameter implements Serializable {
	private String parameterId;
	private String parameterCode;
	private String parameterValue;

	public SysModuleParameter() {
	}

	public String getParameterId() {
		return parameterId;
	}

	public void setParameterId(String parameterId) {
		this.parameterId = parameterId;
	}

	public String getParameterCode() {
		return parameterCode;
	}

	public void setParameterCode(String parameterCode) {
		this.parameterCode = parameterCode;
	}

	public String getParameterValue() {
		return parameterValue;
	}

	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}
}
