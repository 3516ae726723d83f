/*
 * Base for the Struts actions here: Struts injects the servlet request, response and session map
 * through the Aware setters, and the helpers build on them. getUserProfile loads the signed-in
 * user's CdpUserProfile once per session, rewrites its function URLs and menu tree links for the
 * current server, context path, account and session, and caches the result in the session map.
 * Other helpers supply the date format pattern and localized Y/N option lists for forms.
 */
package com.jaltetix.cdp.web.action;

import com.jaltetix.cdp.auth.model.AuthFunc;
import com.jaltetix.cdp.member.service.UserProfileManager;
import com.jaltetix.cdp.util.CdpDateFormatUtils;
import com.jaltetix.cdp.web.CdpUserProfile;
import com.jaltetix.cdp.web.bean.SelectionBean;
import com.jaltetix.cdp.web.bean.TreeNodeBean;
import com.jaltetix.cdp.web.context.CdpWebContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.dispatcher.DefaultActionSupport;
import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;
import org.apache.struts2.interceptor.SessionAware;

/**
 * Cdp Action 基礎類別
 */
public abstract class BaseCdpAction extends DefaultActionSupport implements
		SessionAware, ServletResponseAware, ServletRequestAware {
	private HttpServletResponse servletResponse;
	private HttpServletRequest servletRequest;
	private CdpDateFormatUtils dateFormatUtils = CdpDateFormatUtils.getInstance();
	/**
	 * Struts session map; getUserProfile reads and caches the profile here, while the user id and
	 * account go to the HttpSession directly.
	 */
	private Map session;

	/**
	 * 取得Response
	 * 
	 * @return
	 */
	public HttpServletResponse getServletResponse() {
		return servletResponse;
	}

	/**
	 * 設定ServletResponse
	 * 
	 * @param servletResponse
	 */
	public void setServletResponse(HttpServletResponse servletResponse) {
		this.servletResponse = servletResponse;
	}

	/**
	 * 取得Request
	 * 
	 * @return
	 */
	public HttpServletRequest getServletRequest() {
		return servletRequest;
	}

	/**
	 * 設定ServletRequest
	 * 
	 * @param servletRequest
	 */
	public void setServletRequest(HttpServletRequest servletRequest) {
		this.servletRequest = servletRequest;
	}

	/**
	 * 取得Session
	 * 
	 * @return
	 */
	public Map getSession() {
		return session;
	}

	/**
	 * 設定SessionAware
	 * 
	 * @param session
	 */
	public void setSession(Map session) {
		this.session = session;
	}
	
        protected String getCommonDateFormatPattern(){
                // Reads the web application's context init parameter on each call; when it is not
                // configured the pattern falls back to yyyy/MM/dd.
                String formatPattern = getServletRequest().getSession().getServletContext().getInitParameter("commonDateFormat");
                if(formatPattern == null){
                        formatPattern = "yyyy/MM/dd";
                }
                return formatPattern;
        }
        
        protected CdpDateFormatUtils getCommonDateFormat(){
                return dateFormatUtils;
        }
	
        /**
         * <Pre>
         * 	  取得使用者資訊
         * 1. 判斷Session中是否已有使用者資訊
         * 2. 若還沒有，解析SpringSecurity帶過來的使用者資訊，再去後端撈使用者資訊
         * 3. CdpUserProfile 包含權限及選單
         * </Pre>
         * @return userProfile
         * 
         */
        protected CdpUserProfile getUserProfile() {
                // A cached profile is returned as is, so the URL rewriting below runs only once
                // per session.
                CdpUserProfile profile = (CdpUserProfile) this.getSession().get(
                                "CDP_USER_PROFILE");
                if (profile == null) {
                        // The account name comes first from this key and otherwise from the name
                        // Spring Security stores after a login attempt; with neither present no
                        // lookup happens and null is returned.
                        String account = (String) this.getSession().get("CDP_USER_ACCOUNT");
                        if (account == null) {
                                account = (String) this.getSession().get("SPRING_SECURITY_LAST_USERNAME");
                        }
                        if(account != null){
                                UserProfileManager cdpProfileMgr = (UserProfileManager) CdpWebContext.getBean("cdpUserProfileManager");
                                try {
                                        profile = cdpProfileMgr.getUserProfileByAccount(account);

                                        List<AuthFunc> permittedFuncList = profile.getAuthFuncList();
                                        List<String> permittedModuleIdList = new ArrayList<String>();
                                        Iterator<AuthFunc> permittedFuncItr = permittedFuncList.iterator();
                                        while (permittedFuncItr.hasNext()) {
                                                AuthFunc permittedFunc = permittedFuncItr.next();
                                                if (permittedFunc.getFuncUrl() != null
                                                                && permittedFunc.getFuncUrl().indexOf("localhost") != -1) {
                                                        permittedFunc.setFuncUrl(permittedFunc.getFuncUrl().replaceAll("localhost", getServletRequest().getServerName()));
                                                }
                                                permittedModuleIdList.add(permittedFunc.getModuleId());
                                        }
                                        
                                        for(AuthFunc func : profile.getAuthFuncList()){
                                                if(func.getFuncUrl() != null){
                                                        if(func.getFuncUrl().indexOf("@account@") != -1){
                                                                func.setFuncUrl(func.getFuncUrl().replaceAll("@account@", profile.getMemberAccount().getAccount()));
                                                        }
                                                        if(func.getFuncUrl().indexOf("@sessionId@") != -1){
                                                                func.setFuncUrl(func.getFuncUrl().replaceAll("@sessionId@", profile.getMemberLogonLog().getSessionId()));
                                                        }
                                                }
                                        }

                        		// Wrap tree node
                        		TreeNodeBean rootNode = profile.getAuthFuncTreeNode();
                        		// The root gets the fixed id "rootNode", the same id
                        		// BaseCdpTreeAction treats as the root, and a label joined from
                        		// two message keys.
                        		rootNode.setNodeId("rootNode");
                        		rootNode.setNodeName(getText("cdp.auth.authFunc.label") + getText("cdp.common.label.tree"));
                        		wrapChildTreeNode(profile, rootNode);

                                	// These two values go into the HttpSession itself, unlike the
                                	// profile, which goes into the Struts session map.
                                	this.getServletRequest().getSession().setAttribute("CDP_USER_ID", profile.getMemberAccount().getUuid());
                                        this.getServletRequest().getSession().setAttribute("CDP_USER_ACCOUNT", profile.getMemberAccount().getAccount());
                                        
                                        // Caching happens only after all rewriting succeeds; if
                                        // anything above throws, nothing is cached and the next
                                        // call tries again.
                                        this.getSession().put("CDP_USER_PROFILE", profile);
                		} catch (Exception e) {
                                        // The exception is printed and swallowed; the caller then
                                        // gets null if the lookup itself failed, or the partly
                                        // processed profile if a later step threw.
                                        e.printStackTrace();
                                }
                        }
		}
		return profile;
	}
	
        /**
         * Walks the tree depth first, fixing each child's href before descending into it, so every
         * node below the given one is visited.
         */
        private void wrapChildTreeNode(CdpUserProfile profile, TreeNodeBean treeNode) {
                for (TreeNodeBean childNode : treeNode.getChildNodeList()) {
                        if (childNode.getHref() != null) {
                                // Links not starting with "http" (which also covers "https") are
                                // treated as application-relative: with context path "/cdp",
                                // "/auth/list.do" becomes "/cdp/auth/list.do".
                                if (!childNode.getHref().startsWith("http")) {
                                        childNode.setHref(this.getServletRequest().getContextPath() + childNode.getHref());
                                }
                                // Placeholders are substituted after the context prefix, with the
                                // same account and session id used for the function URLs.
                                if(childNode.getHref().indexOf("@account@") != -1){
                                        childNode.setHref(childNode.getHref().replaceAll("@account@", profile.getMemberAccount().getAccount()));
                                }
                                if(childNode.getHref().indexOf("@sessionId@") != -1){
                                        childNode.setHref(childNode.getHref().replaceAll("@sessionId@", profile.getMemberLogonLog().getSessionId()));
                                }                                        
                        }
                        wrapChildTreeNode(profile, childNode);
                        // Reached only inside the loop, so a node is marked as a folder exactly
                        // when it has at least one child; leaf nodes keep their existing folder
                        // flag.
                        if (treeNode.getChildNodeList().size() > 0) {
                                treeNode.setFolder(true);
                        }
                }
        }
        
	/**
	 * Options for yes/no fields: localized labels mapped to the stored values "Y" and "N", in that
	 * order.
	 */
	public List getCommonFlagSelectionList(){
	        List<SelectionBean> selectionList = new ArrayList<SelectionBean>();
	       
	        selectionList.add(new SelectionBean(getText("cdp.common.value.yes.label"),"Y"));
	        selectionList.add(new SelectionBean(getText("cdp.common.value.no.label"),"N"));
	        return selectionList;
	}
	/**
	 * Same "Y"/"N" values as the flag list, labelled as available and not available.
	 */
	public List getCommonStatusSelectionList(){
	        List<SelectionBean> selectionList = new ArrayList<SelectionBean>();
	        
	        selectionList.add(new SelectionBean(getText("cdp.common.value.available.label"),"Y"));
	        selectionList.add(new SelectionBean(getText("cdp.common.value.notAvailable.label"),"N"));
	        return selectionList;
	}
}
