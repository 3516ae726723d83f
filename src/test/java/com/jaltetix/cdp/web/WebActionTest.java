/*
 * Runs the platform's base Struts actions, entity interceptor and request utilities outside a
 * server, using minimal subclasses and Spring mock request objects. setUp gives every test a new
 * request for portal.example.com under /app, a session map shared by the actions and the
 * ActionContext, and an XWork container and value stack. The ActionContext is bound to the thread
 * with an English locale. action() wires that request, a new response and the session map into
 * each action. The interceptor is driven through reflective proxies that answer by method name.
 * Tests that turn on era years in the shared context turn them off again in finally blocks.
 */
package com.jaltetix.cdp.web;

import static org.junit.Assert.*;

import com.jaltetix.cdp.auth.AuthManagerTest;
import com.jaltetix.cdp.auth.model.AuthFunc;
import com.jaltetix.cdp.auth.service.AuthManager;
import com.jaltetix.cdp.context.CdpTestContext;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberLogonLog;
import com.jaltetix.cdp.member.service.MemberAccountManager;
import com.jaltetix.cdp.member.service.MemberLogonManager;
import com.jaltetix.cdp.web.action.BaseCdpEntityAction;
import com.jaltetix.cdp.web.action.BaseCdpPagerAction;
import com.jaltetix.cdp.web.action.BaseCdpTreeAction;
import com.jaltetix.cdp.web.action.interceptor.CdpEntityActionInterceptor;
import com.jaltetix.cdp.web.bean.SelectionBean;
import com.jaltetix.cdp.web.bean.TreeNodeBean;
import com.jaltetix.cdp.web.util.CdpActionUtils;
import com.jaltetix.cdp.web.util.CdpBeanUtils;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.config.ConfigurationManager;
import com.opensymphony.xwork2.config.providers.XWorkConfigurationProvider;
import com.opensymphony.xwork2.inject.Container;
import com.opensymphony.xwork2.util.ValueStack;
import com.opensymphony.xwork2.util.ValueStackFactory;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

/**
 * The base actions, the interceptor and the action utilities as an application
 * built on the platform uses them, with the smallest subclasses.
 */
public class WebActionTest {

	/**
	 * Public wrappers that expose the base class's protected members to the tests.
	 */
	public static class EntityAction extends BaseCdpEntityAction {
		public String download(String fileUrl) throws Exception {
			return downloadFile(fileUrl);
		}

		public CdpUserProfile profile() {
			return getUserProfile();
		}
	}

	public static class PagerAction extends BaseCdpPagerAction {
	}

	/**
	 * Exposes the node id the base class reads from posted data.
	 */
	public static class TreeAction extends BaseCdpTreeAction {
		public String currentNodeId() {
			return getCurrentNodeId();
		}
	}

	/** An application's bean with each field type the utilities convert. */
	public static class FormBean {
		private String name;
		private Integer count;
		private Long total;
		private Double rate;
		private Float ratio;
		private Date day;
		/**
		 * A raw List, so a multi-valued parameter can be stored as a list of strings.
		 */
		private List tags;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public Integer getCount() { return count; }
		public void setCount(Integer count) { this.count = count; }
		public Long getTotal() { return total; }
		public void setTotal(Long total) { this.total = total; }
		public Double getRate() { return rate; }
		public void setRate(Double rate) { this.rate = rate; }
		public Float getRatio() { return ratio; }
		public void setRatio(Float ratio) { this.ratio = ratio; }
		public Date getDay() { return day; }
		public void setDay(Date day) { this.day = day; }
		public List getTags() { return tags; }
		public void setTags(List tags) { this.tags = tags; }
	}

	/** A bean of another class, with a date it only reads. */
	public static class ReadOnlyDayBean {
		public String getName() { return "Named"; }
		/**
		 * The epoch, with no setter on this class.
		 */
		public Date getDay() { return new Date(0); }
	}

	private MockHttpServletRequest request;
	private Map<String, Object> session;

	@Before
	public void setUp() throws Exception {
		CdpTestContext.start();
		MockServletContext servletContext = new MockServletContext();
		// yyyy/MM/dd is the form the date parameters below use.
		servletContext.addInitParameter("commonDateFormat", "yyyy/MM/dd");
		request = new MockHttpServletRequest(servletContext);
		request.setServerName("portal.example.com");
		request.setContextPath("/app");
		session = new HashMap<String, Object>();
		// an XWork container and value stack, as the Struts dispatcher sets them up
		ConfigurationManager configurationManager = new ConfigurationManager();
		configurationManager.addContainerProvider(new XWorkConfigurationProvider());
		Container container = configurationManager.getConfiguration().getContainer();
		ValueStack stack = container.getInstance(ValueStackFactory.class).createValueStack();
		// The container is stored in the stack context so code that reads it from the
		// ActionContext finds it.
		stack.getContext().put(ActionContext.CONTAINER, container);
		// The ActionContext is thread-bound, and each setUp replaces the previous test's one.
		ActionContext.setContext(new ActionContext(stack.getContext()));
		ActionContext.getContext().setLocale(Locale.ENGLISH);
		ActionContext.getContext().setSession(session);
	}

	/**
	 * Gives each action the shared request, its own mock response and the shared session map.
	 */
	private <T extends com.jaltetix.cdp.web.action.BaseCdpAction> T action(T action) {
		action.setServletRequest(request);
		action.setServletResponse(new MockHttpServletResponse());
		action.setSession(session);
		return action;
	}

	@Test
	public void userProfileIsBuiltOnceFromTheSessionAccount() throws Exception {
		MemberAccount member = new MemberAccount();
		member.setAccount("webuser");
		member.setName("Web User");
		((MemberAccountManager) CdpTestContext.bean("cdpMemberAccountManager")).addMemberAccount(member);
		MemberLogonLog log = new MemberLogonLog();
		log.setMemberId(member.getUuid());
		log.setSessionId("web-session");
		log.setLoginDate(new Date());
		((MemberLogonManager) CdpTestContext.bean("cdpMemberLogonManager")).addMemberLogonLog(log);
		AuthManager authMgr = CdpTestContext.bean("cdpAuthManager");
		// Adds a module root and two functions; the test's helpers create the rows with the given
		// module and order codes.
		AuthFunc root = AuthManagerTest.addModule("WebModule", "040");
		AuthFunc remote = AuthManagerTest.newFunc("remote", root, root.getModuleId(), "001");
		// @account@ and @sessionId@ are filled from the profile; the session id is the one in the
		// logon log added above.
		remote.setFuncUrl("http://localhost/report?u=@account@&s=@sessionId@");
		authMgr.addAuthFunc(remote);
		AuthFunc local = AuthManagerTest.newFunc("local", root, root.getModuleId(), "002");
		local.setFuncUrl("/local.action?u=@account@");
		authMgr.addAuthFunc(local);
		// Each function, the root included, is granted to the member as a USR permission so all of
		// them appear in the profile.
		for (AuthFunc func : new AuthFunc[] {root, remote, local}) {
			authMgr.addAuthFuncPermission(AuthManagerTest.newPermission(func.getFuncId(), member.getUuid(), "USR"));
		}

		// The profile is built from the account name stored under this session key.
		session.put("SPRING_SECURITY_LAST_USERNAME", "webuser");
		EntityAction action = action(new EntityAction());
		CdpUserProfile profile = action.profile();
		// The first call caches the profile in the session map and puts the member's id and
		// account on the HTTP session; the second call returns the same object.
		assertSame(profile, session.get("CDP_USER_PROFILE"));
		assertEquals(member.getUuid(), request.getSession().getAttribute("CDP_USER_ID"));
		assertEquals("webuser", request.getSession().getAttribute("CDP_USER_ACCOUNT"));
		assertSame(profile, action.profile());

		Map<String, String> urls = new HashMap<String, String>();
		for (AuthFunc func : profile.getAuthFuncList()) {
			urls.put(func.getName(), func.getFuncUrl());
		}
		// In the function list the remote URL's localhost becomes the request's server name, while
		// the local URL stays relative.
		assertEquals("http://portal.example.com/report?u=webuser&s=web-session", urls.get("remote"));
		assertEquals("/local.action?u=webuser", urls.get("local"));

		TreeNodeBean tree = profile.getAuthFuncTreeNode();
		assertEquals("Function Tree", tree.getNodeName());
		TreeNodeBean moduleNode = null;
		for (TreeNodeBean node : tree.getChildNodeList()) {
			if (node.getNodeId().equals(root.getModuleId())) {
				moduleNode = node;
			}
		}
		assertTrue(moduleNode.isFolder());
		Map<String, String> hrefs = new HashMap<String, String>();
		for (TreeNodeBean node : moduleNode.getChildNodeList()) {
			hrefs.put(node.getNodeName(), node.getHref());
		}
		// In the tree, local hrefs get the context path /app in front, while remote ones keep
		// localhost.
		assertEquals("/app/local.action?u=webuser", hrefs.get("local"));
		assertEquals("http://localhost/report?u=webuser&s=web-session", hrefs.get("remote"));

		List<SelectionBean> flags = action.getCommonFlagSelectionList();
		// The labels are the English texts, matching the locale set in setUp.
		assertEquals("Yes", flags.get(0).getLabel());
		assertEquals("N", flags.get(1).getValue());
		assertEquals("Not available", ((SelectionBean) action.getCommonStatusSelectionList().get(1)).getLabel());
	}

	@Test
	public void entityPagerAndTreeActions() throws Exception {
		EntityAction action = action(new EntityAction());
		FormBean target = new FormBean();
		action.setTargetObject(target);
		// editObject keeps the target in the session under edit_obj, and saveObject removes it
		// again.
		assertEquals("success", action.editObject());
		assertSame(target, session.get("edit_obj"));
		action.saveObject();
		assertNull(session.get("edit_obj"));
		assertTrue(action.getActionMessages().contains("Saved."));
		action.addObject();
		assertTrue(action.getActionMessages().contains("Added."));

		// A file name with two dots: the name keeps both, and the content type is the part after
		// the last dot.
		File file = new File("target/web-test/minutes.2024.pdf");
		FileUtils.writeStringToFile(file, "pdf bytes", "UTF-8");
		assertEquals("downloadFile", action.download(file.getPath()));
		assertEquals("pdf bytes", new String((byte[]) request.getAttribute("file_bytes"), "UTF-8"));
		assertEquals("minutes.2024.pdf", request.getAttribute("file_name"));
		assertEquals("pdf", request.getAttribute("content_type"));

		PagerAction pagerAction = action(new PagerAction());
		assertEquals("success", pagerAction.queryObjects());
		// With no page size set, the pager uses 10.
		assertEquals(10, pagerAction.getQueryPager().getPageSize());

		TreeAction treeAction = action(new TreeAction());
		TreeNodeBean folder = new TreeNodeBean();
		folder.setNodeId("n1");
		folder.setNodeName("Folder");
		folder.setFolder(true);
		TreeNodeBean leaf = new TreeNodeBean();
		leaf.setNodeId("n2");
		leaf.setNodeName("Leaf");
		leaf.setCheckbox(true);
		treeAction.setTreeNodeList(Arrays.asList(folder, leaf));
		// getTreeNodes writes the nodes as JSON to the response and returns null, so no result
		// page is rendered.
		assertNull(treeAction.getTreeNodes());
		JSONArray nodes = new JSONArray(((MockHttpServletResponse) treeAction.getServletResponse()).getContentAsString());
		assertEquals("n1", nodes.getJSONObject(0).getString("id"));
		assertEquals("Folder", nodes.getJSONObject(0).getString("title"));
		assertTrue(nodes.getJSONObject(0).getBoolean("isFolder"));
		assertTrue(nodes.getJSONObject(1).getBoolean("isCheckbox"));
		// The current node id is taken from node.widgetId in the posted JSON.
		treeAction.setData("{\"node\":{\"widgetId\":\"n2\"}}");
		assertEquals("n2", treeAction.currentNodeId());
	}

	/**
	 * A dynamic proxy of the given interface that answers each call with the map value for the
	 * method's name, or null when the name is not in the map.
	 */
	private static Object stub(Class<?> type, final Map<String, Object> answers) {
		return Proxy.newProxyInstance(WebActionTest.class.getClassLoader(), new Class[] {type}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				return answers.get(method.getName());
			}
		});
	}

	/**
	 * Fakes an invocation whose getAction returns the action, whose proxy reports the method name
	 * and whose invoke returns "invoked", so a test can see that the interceptor passed control
	 * on.
	 */
	private String intercept(Object action, String method) throws Exception {
		Map<String, Object> proxyAnswers = new HashMap<String, Object>();
		proxyAnswers.put("getMethod", method);
		Map<String, Object> answers = new HashMap<String, Object>();
		answers.put("getAction", action);
		answers.put("getProxy", stub(ActionProxy.class, proxyAnswers));
		answers.put("invoke", "invoked");
		return new CdpEntityActionInterceptor().intercept((ActionInvocation) stub(ActionInvocation.class, answers));
	}

	@Test
	public void interceptorFillsCreatorMergesEditsAndShiftsEraYears() throws Exception {
		MemberAccount editor = new MemberAccount();
		editor.setUuid("editor-id");
		editor.setName("Editor");
		CdpUserProfile profile = new CdpUserProfile();
		profile.setMemberAccount(editor);
		// The interceptor reads the editor from the profile in the session map.
		session.put("CDP_USER_PROFILE", profile);

		EntityAction action = action(new EntityAction());
		AuthFunc added = new AuthFunc();
		action.setTargetObject(added);
		// For addObject, the creator and modifier fields are filled from the profile's account.
		assertEquals("invoked", intercept(action, "addObject"));
		assertEquals("editor-id", added.getCreatorId());
		assertEquals("Editor", added.getModifierName());

		AuthFunc edited = new AuthFunc();
		edited.setName("old name");
		edited.setFuncUrl("/kept.action");
		edited.setCreatorId("first-author");
		// For saveObject, the edited copy in the HTTP session supplies the fields the request does
		// not post.
		request.getSession().setAttribute("edit_obj", edited);
		request.addParameter("targetObject.name", "new name");
		AuthFunc saved = new AuthFunc();
		action.setTargetObject(saved);
		intercept(action, "saveObject");
		// Posted name, kept URL and original creator all end up on the saved object.
		assertEquals("new name", saved.getName());
		assertEquals("/kept.action", saved.getFuncUrl());
		assertEquals("first-author", saved.getCreatorId());

		CdpTestContext.setProperty("cdp.eraYearSupport", "true");
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
			AuthFunc dated = new AuthFunc();
			// A year-97 date as era-year input would store it; viewObject adds 1911 to give 2008.
			dated.setCreateDate(format.parse("0097/03/05"));
			action.setTargetObject(dated);
			intercept(action, "viewObject");
			assertEquals(format.parse("2008/03/05"), dated.getCreateDate());
			// a date with no setter is left as it is
			action.setTargetObject(new ReadOnlyDayBean());
			// Passes as long as no exception is thrown.
			intercept(action, "viewObject");

			PagerAction pagerAction = action(new PagerAction());
			AuthFunc query = new AuthFunc();
			query.setLastModifyDate(format.parse("0097/03/05"));
			pagerAction.setQueryObject(query);
			// For queryObjects the pager's query object is shifted in the same way.
			intercept(pagerAction, "queryObjects");
			assertEquals(format.parse("2008/03/05"), query.getLastModifyDate());
		} finally {
			CdpTestContext.setProperty("cdp.eraYearSupport", "false");
		}
	}

	@Test
	public void actionUtilsConvertRequestParameters() throws Exception {
		request.addParameter("form.name", "Widget");
		request.addParameter("form.count", "3");
		// 12345678901 is beyond the int range, so this checks conversion into a Long.
		request.addParameter("form.total", "12345678901");
		request.addParameter("form.rate", "1.5");
		request.addParameter("form.ratio", "0.25");
		request.addParameter("form.day", "2008/03/05");
		// Two values for one name become a two-element list.
		request.addParameter("form.tags", new String[] {"a", "b"});
		// No property matches, so this parameter is skipped.
		request.addParameter("form.unknown", "ignored");
		FormBean form = new FormBean();
		CdpActionUtils.wrapObject(request, "form.", form);
		assertEquals("Widget", form.getName());
		assertEquals(Integer.valueOf(3), form.getCount());
		assertEquals(Long.valueOf(12345678901L), form.getTotal());
		assertEquals(Double.valueOf(1.5), form.getRate());
		assertEquals(Float.valueOf(0.25f), form.getRatio());
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").parse("2008/03/05"), form.getDay());
		assertEquals(Arrays.asList("a", "b"), form.getTags());

		CdpTestContext.setProperty("cdp.eraYearSupport", "true");
		try {
			MockHttpServletRequest eraRequest = new MockHttpServletRequest(request.getServletContext());
			// With an empty prefix the parameter names are the bare property names; 97 is read as
			// 2008.
			eraRequest.addParameter("day", "97/03/05");
			FormBean eraForm = new FormBean();
			CdpActionUtils.wrapObject(eraRequest, "", eraForm);
			assertEquals(new SimpleDateFormat("yyyy/MM/dd").parse("2008/03/05"), eraForm.getDay());
		} finally {
			CdpTestContext.setProperty("cdp.eraYearSupport", "false");
		}

		// wrapTargetObject: the request over the edited object, the rest kept
		FormBean edited = new FormBean();
		edited.setName("Old");
		edited.setCount(1);
		edited.setRate(9.0);
		request.getSession().setAttribute("edit_obj", edited);
		MockHttpServletRequest saveRequest = new MockHttpServletRequest(request.getServletContext());
		saveRequest.setSession(request.getSession());
		saveRequest.addParameter("targetObject.name", "New");
		FormBean target = new FormBean();
		target.setCount(2);
		// The name comes from the request, and the rate, posted by neither the request nor the
		// target, is taken from the edited object.
		CdpActionUtils.wrapTargetObject(saveRequest, target);
		assertEquals("New", target.getName());
		assertEquals(Double.valueOf(9.0), target.getRate());

		// copyProperties takes the target's setter for each getter's type, and skips nulls
		form.setTags(null);
		FormBean copy = new FormBean();
		copy.setTags(Arrays.asList("kept"));
		CdpBeanUtils.copyProperties(form, copy);
		assertEquals("Widget", copy.getName());
		assertEquals(form.getDay(), copy.getDay());
		assertEquals(Integer.valueOf(3), copy.getCount());
		assertEquals(Arrays.asList("kept"), copy.getTags());
		form.setTags(Arrays.asList("copied"));
		CdpBeanUtils.copyProperties(form, copy);
		assertEquals(Arrays.asList("copied"), copy.getTags());
		// Properties are matched by name across classes, so name and day are copied from a bean
		// that has only getters.
		CdpBeanUtils.copyProperties(new ReadOnlyDayBean(), copy);
		assertEquals("Named", copy.getName());
		assertEquals(new Date(0), copy.getDay());
	}
}
