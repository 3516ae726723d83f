package com.jaltetix.cdp.auth.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One node of the function tree. The parent is held as an object in parentFunc, not as an id, and
 * every flag is a "Y"/"N" string rather than a boolean.
 */
public class AuthFunc implements Serializable {
	/**
	 * Values for leafNodeFlag. Status and the other flags use the same letters, so compare each
	 * field against its own constants.
	 */
	public static final String LEAF_NODE_FLAG_YES = "Y";
	public static final String LEAF_NODE_FLAG_NO = "N";
	/**
	 * Function id of the tree root. It is a fixed string, not a generated id.
	 */
	public static final String FUNC_ID_ROOT_ID = "auth_func_root_id";
	public static final String STATUS_AVAILABLE = "Y";
	public static final String STATUS_NOT_AVAILABLE = "N";
	/**
	 * This class never applies the default. Priority stays null unless a constructor or setter
	 * supplies it.
	 */
	public static final int PRIORITY_DEFAULT = 50;
	/**
	 * Codes for the type field: a default entry or a custom one.
	 */
	public static final String TYPE_DEFAULT = "DEF";
	public static final String TYPE_CUSTOM = "CUS";
	public static final String OPEN_WIN_FLAG_YES = "Y";
	public static final String OPEN_WIN_FLAG_NO = "N";
	public static final String PAGE_HEADER_DISPLAY_FLAG_YES = "Y";
	public static final String PAGE_HEADER_DISPLAY_FLAG_NO = "N";

	private String funcId;
	/**
	 * Serializing a node also serializes its whole ancestor chain through this reference.
	 */
	private AuthFunc parentFunc;
	private Date createDate;
	private String creatorId;
	private String creatorName;
	/**
	 * depth, funcIndex, funcIndexPath and path are stored as given. Nothing here keeps them
	 * consistent with parentFunc, so callers must update them together when a node moves.
	 */
	private Integer depth;
	private String description;
	private String funcCode;
	private String funcIndex;
	private String funcIndexPath;
	private String funcUrl;
	private Date lastModifyDate;
	private String leafNodeFlag;
	private String modifierId;
	private String modifierName;
	private String moduleId;
	private String name;
	private String openWinFlag;
	private String path;
	/**
	 * pageHeaderDisplayFlag and pageHeaderImgUrl are filled by no constructor, only by their
	 * setters.
	 */
	private String pageHeaderDisplayFlag;
	private String pageHeaderImgUrl;
	private Integer priority;
	private String status;
	private String type;

	/*
	 * Constructors
	 */

	public AuthFunc() {
	}

	/**
	 * Short form. It leaves parentFunc, description, funcCode and funcUrl null. Like the other
	 * constructors it never sets funcId, so funcId must come from setFuncId.
	 */
	public AuthFunc(Date createDate, String creatorId, String creatorName,
			Integer depth, String funcIndex, String funcIndexPath,
			Date lastModifyDate, String leafNodeFlag, String modifierId,
			String modifierName, String moduleId, String name,
			String openWinFlag, String path, Integer priority, String status,
			String type) {
		this.createDate = createDate;
		this.creatorId = creatorId;
		this.creatorName = creatorName;
		this.depth = depth;
		this.funcIndex = funcIndex;
		this.funcIndexPath = funcIndexPath;
		this.lastModifyDate = lastModifyDate;
		this.leafNodeFlag = leafNodeFlag;
		this.modifierId = modifierId;
		this.modifierName = modifierName;
		this.moduleId = moduleId;
		this.name = name;
		this.openWinFlag = openWinFlag;
		this.path = path;
		this.priority = priority;
		this.status = status;
		this.type = type;
	}

	/**
	 * Full form. It still leaves funcId and the two page-header fields null.
	 */
	public AuthFunc(AuthFunc parentFunc, Date createDate, String creatorId,
			String creatorName, Integer depth, String description,
			String funcCode, String funcIndex, String funcIndexPath,
			String funcUrl, Date lastModifyDate, String leafNodeFlag,
			String modifierId, String modifierName, String moduleId,
			String name, String openWinFlag, String path, Integer priority,
			String status, String type) {
		this.parentFunc = parentFunc;
		this.createDate = createDate;
		this.creatorId = creatorId;
		this.creatorName = creatorName;
		this.depth = depth;
		this.description = description;
		this.funcCode = funcCode;
		this.funcIndex = funcIndex;
		this.funcIndexPath = funcIndexPath;
		this.funcUrl = funcUrl;
		this.lastModifyDate = lastModifyDate;
		this.leafNodeFlag = leafNodeFlag;
		this.modifierId = modifierId;
		this.modifierName = modifierName;
		this.moduleId = moduleId;
		this.name = name;
		this.openWinFlag = openWinFlag;
		this.path = path;
		this.priority = priority;
		this.status = status;
		this.type = type;
	}

	// Property accessors
	/**
	 * @return the funcId
	 */
	public String getFuncId() {
		return this.funcId;
	}

	/**
	 * @param funcId
	 *            the funcId to set
	 */
	public void setFuncId(String funcId) {
		// The id is stored unchecked. A null or duplicate id is accepted here.
		this.funcId = funcId;
	}

	/**
	 * @return the parentFunc
	 */
	public AuthFunc getParentFunc() {
		return this.parentFunc;
	}

	/**
	 * @param parentFunc
	 *            the parentFunc to set
	 */
	public void setParentFunc(AuthFunc parentFunc) {
		this.parentFunc = parentFunc;
	}

	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * @param createDate
	 *            the createDate to set
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	/**
	 * @return the creatorId
	 */
	public String getCreatorId() {
		return this.creatorId;
	}

	/**
	 * @param creatorId
	 *            the creatorId to set
	 */
	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	/**
	 * @return the creatorName
	 */
	public String getCreatorName() {
		return this.creatorName;
	}

	/**
	 * @param creatorName
	 *            the creatorName to set
	 */
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	/**
	 * @return the depth
	 */
	public Integer getDepth() {
		return this.depth;
	}

	/**
	 * @param depth
	 *            the depth to set
	 */
	public void setDepth(Integer depth) {
		this.depth = depth;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the funcCode
	 */
	public String getFuncCode() {
		return this.funcCode;
	}

	/**
	 * @param funcCode
	 *            the funcCode to set
	 */
	public void setFuncCode(String funcCode) {
		this.funcCode = funcCode;
	}

	/**
	 * @return the funcIndex
	 */
	public String getFuncIndex() {
		return this.funcIndex;
	}

	/**
	 * @param funcIndex
	 *            the funcIndex to set
	 */
	public void setFuncIndex(String funcIndex) {
		this.funcIndex = funcIndex;
	}

	/**
	 * @return the funcIndexPath
	 */
	public String getFuncIndexPath() {
		return this.funcIndexPath;
	}

	/**
	 * @param funcIndexPath
	 *            the funcIndexPath to set
	 */
	public void setFuncIndexPath(String funcIndexPath) {
		this.funcIndexPath = funcIndexPath;
	}

	/**
	 * @return the funcUrl
	 */
	public String getFuncUrl() {
		return this.funcUrl;
	}

	/**
	 * @param funcUrl
	 *            the funcUrl to set
	 */
	public void setFuncUrl(String funcUrl) {
		this.funcUrl = funcUrl;
	}

	/**
	 * @return the lastModifyDate
	 */
	public Date getLastModifyDate() {
		return this.lastModifyDate;
	}

	/**
	 * @param lastModifyDate
	 *            the lastModifyDate to set
	 */
	public void setLastModifyDate(Date lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}

	/**
	 * @return the leafNodeFlag
	 */
	public String getLeafNodeFlag() {
		return this.leafNodeFlag;
	}

	/**
	 * @param leafNodeFlag
	 *            the leafNodeFlag to set
	 */
	public void setLeafNodeFlag(String leafNodeFlag) {
		// Any string is accepted. Values outside LEAF_NODE_FLAG_YES and LEAF_NODE_FLAG_NO are not
		// rejected.
		this.leafNodeFlag = leafNodeFlag;
	}

	/**
	 * @return the modifierId
	 */
	public String getModifierId() {
		return this.modifierId;
	}

	/**
	 * @param modifierId
	 *            the modifierId to set
	 */
	public void setModifierId(String modifierId) {
		this.modifierId = modifierId;
	}

	/**
	 * @return the modifierName
	 */
	public String getModifierName() {
		return this.modifierName;
	}

	/**
	 * @param modifierName
	 *            the modifierName to set
	 */
	public void setModifierName(String modifierName) {
		this.modifierName = modifierName;
	}

	/**
	 * @return the moduleId
	 */
	public String getModuleId() {
		return this.moduleId;
	}

	/**
	 * @param moduleId
	 *            the moduleId to set
	 */
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the openWinFlag
	 */
	public String getOpenWinFlag() {
		return this.openWinFlag;
	}

	/**
	 * @param openWinFlag
	 *            the openWinFlag to set
	 */
	public void setOpenWinFlag(String openWinFlag) {
		this.openWinFlag = openWinFlag;
	}

	/**
	 * @return the path
	 */
	public String getPath() {
		return this.path;
	}

	/**
	 * @param path
	 *            the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return the priority
	 */
	public Integer getPriority() {
		return this.priority;
	}

	/**
	 * @param priority
	 *            the priority to set
	 */
	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return this.status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		// Any string is accepted. Only STATUS_AVAILABLE and STATUS_NOT_AVAILABLE are defined.
		this.status = status;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the pageHeaderDisplayFlag
	 */
	public String getPageHeaderDisplayFlag() {
		return pageHeaderDisplayFlag;
	}

	/**
	 * @param pageHeaderDisplayFlag
	 *            the pageHeaderDisplayFlag to set
	 */
	public void setPageHeaderDisplayFlag(String pageHeaderDisplayFlag) {
		this.pageHeaderDisplayFlag = pageHeaderDisplayFlag;
	}

	/**
	 * @return the pageHeaderImgUrl
	 */
	public String getPageHeaderImgUrl() {
		return pageHeaderImgUrl;
	}

	/**
	 * @param pageHeaderImgUrl
	 *            the pageHeaderImgUrl to set
	 */
	public void setPageHeaderImgUrl(String pageHeaderImgUrl) {
		this.pageHeaderImgUrl = pageHeaderImgUrl;
	}

}
