/*
 * Base for actions that edit one entity: Struts fills targetObject and targetObjectId from the
 * request, editObject parks the object in the session under "edit_obj", getEditObject reads it
 * back, and saveObject removes it and adds a success message. The other action methods only add
 * messages and return SUCCESS, and downloadFile loads a file into request attributes for the
 * "downloadFile" result.
 */
package com.jaltetix.cdp.web.action;

import com.jaltetix.cdp.web.action.support.EntityActionSupport;
import com.jaltetix.cdp.web.util.CdpActionUtils;

import java.io.File;
import java.io.FileInputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.validation.SkipValidation;

/**
 * Entity Action 基礎類別
 */
public abstract class BaseCdpEntityAction extends BaseCdpAction
		implements EntityActionSupport {

	private Object targetObject;

	private String targetObjectId;
	
	protected static final String DOWNLOAD_FILE = "downloadFile";

	/**
	 * 取得TargetObject
	 * 
	 * @return Object
	 */
	public Object getTargetObject() {
		return targetObject;
	}

	/**
	 * 取得TargetObjectId
	 * 
	 * @return String
	 */
	public String getTargetObjectId() {
		return targetObjectId;
	}

	/**
	 * 設定TargetObjectId
	 */
	public void setTargetObjectId(String targetObjectId) {
		// Whitespace is trimmed, so " 42 " is stored as "42"; the argument must not be null
		// because trim is called on it.
		this.targetObjectId = targetObjectId.trim();
	}

	/**
	 * 編輯物件，將targetObject 移入session
	 * 
	 * @return "success"
	 * @throws Exception
	 */
	@SkipValidation
	public String editObject() throws Exception {
		// The object stays in the session until saveObject removes it; an edit that is never saved
		// leaves it there.
		this.getSession().put("edit_obj", targetObject);
		return SUCCESS;
	}

	/**
	 * 儲存物件，刪除暫存的 targetObject
	 * 
	 * @return "success"
	 * @throws Exception
	 */
	public String saveObject() throws Exception {
		getSession().remove("edit_obj"); 
		this.addActionMessage(getText("cdp.common.action.saveObject.success.message"));
		return SUCCESS;
	}

	/**
	 * 設定targetObject
	 */
	public void setTargetObject(Object targetObject) {
		this.targetObject = targetObject;

	}

	protected Object getEditObject() {
		return this.getSession().get("edit_obj");
	}

	/**
	 * 下載檔案
	 * 
	 * @param fileUrl
	 * @return "downloadFile"
	 * @throws Exception
	 */
	protected String downloadFile(String fileUrl) throws Exception {
		File attachFile = new File(fileUrl);
		FileInputStream attachFileIs = new FileInputStream(attachFile);
		// The whole file is held in memory in one array sized from its length.
		long length = attachFile.length();
		byte[] bytes = new byte[(int) length];
		int offset = 0;
		int numRead = 0;
		// read may return fewer bytes than asked, so the loop keeps reading until the array is
		// full or read returns -1 at end of stream.
		while (offset < bytes.length
				&& (numRead = attachFileIs.read(bytes, offset, bytes.length
						- offset)) >= 0) {
			offset += numRead;
		}
		attachFileIs.close();
		// The "content type" is just the extension: "report.pdf" gives "pdf"; a name with no dot
		// gives lastIndexOf -1, so the whole name is used.
		String contentType = attachFile.getName().substring(
				(attachFile.getName().lastIndexOf(".") + 1));
		HttpServletRequest request = this.getServletRequest();
		// The bytes, name and extension reach the download result through request attributes under
		// these keys.
		request.setAttribute("file_bytes", bytes);
		request.setAttribute("file_name", attachFile.getName());
		request.setAttribute("content_type", contentType);
		return DOWNLOAD_FILE;
	}

	/**
	 * addObject
	 */
	public String addObject() throws Exception {
		this.addActionMessage(getText("cdp.common.action.addObject.success.message"));
		return SUCCESS;

	}

	/**
	 * 將物件刪除
	 */
	@SkipValidation
	public String deleteObject() throws Exception {
		this.addActionMessage(getText("cdp.common.action.deleteObject.success.message"));
		return SUCCESS;
		
	}

	/**
	 * 建立新物件
	 */
	@SkipValidation
	public String newObject() throws Exception {
		return SUCCESS;
		
	}
	
	/**
	 * 檢視物件
	 */
	
	public String viewObject() throws Exception {
		return SUCCESS;
		
	}
	/**
	 * 把 targetObject 的屬性包裝進 HttpRequest 啟動驗證流程 
	 */
	protected void wrapTargetObject() throws Exception {
	        CdpActionUtils.wrapTargetObject(getServletRequest(), getTargetObject());
	}
	
        /**
         * 把 Object 的屬性包裝進 HttpRequest 啟動驗證流程 
         */
        protected void wrapObject(String parameterPrefix,Object obj) throws Exception {
                CdpActionUtils.wrapObject(getServletRequest(),parameterPrefix,obj);
	}
}
