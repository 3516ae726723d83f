/*
 * Holds one member account: a uuid, login account and password, name, the name parts chiName,
 * engFirstName, engMiddleName and engLastName, email, idNo, the main department's id and name,
 * status, type and two timestamps. Every setter stores its argument as given; nothing here joins
 * the name parts or checks the email format.
 */
package com.jaltetix.cdp.member.model;

import java.io.Serializable;
import java.util.Date;

public class MemberAccount implements Serializable {
	private String uuid;
	private String account;
	/**
	 * The field is not transient, so it is written out with the rest of the object when the
	 * account is serialised.
	 */
	private String password;
	/**
	 * Kept separately from chiName and the eng name parts; nothing in this class builds it from
	 * them, so each must be set on its own.
	 */
	private String name;
	private String chiName;
	private String engFirstName;
	private String engMiddleName;
	private String engLastName;
	private String email;
	private String idNo;
	private String mainDeptId;
	/**
	 * Stored beside mainDeptId rather than looked up, so it keeps its old text if the department
	 * is renamed and this field is not updated.
	 */
	private String mainDeptName;
	private String status;
	private String type;
	private Date createDate;
	private Date lastModifyDate;

	public MemberAccount() {
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChiName() {
		return chiName;
	}

	public void setChiName(String chiName) {
		this.chiName = chiName;
	}

	public String getEngFirstName() {
		return engFirstName;
	}

	public void setEngFirstName(String engFirstName) {
		this.engFirstName = engFirstName;
	}

	public String getEngMiddleName() {
		return engMiddleName;
	}

	public void setEngMiddleName(String engMiddleName) {
		this.engMiddleName = engMiddleName;
	}

	public String getEngLastName() {
		return engLastName;
	}

	public void setEngLastName(String engLastName) {
		this.engLastName = engLastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getMainDeptId() {
		return mainDeptId;
	}

	public void setMainDeptId(String mainDeptId) {
		this.mainDeptId = mainDeptId;
	}

	public String getMainDeptName() {
		return mainDeptName;
	}

	public void setMainDeptName(String mainDeptName) {
		this.mainDeptName = mainDeptName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
