package com.jaltetix.cdp.web;

import static org.junit.Assert.*;

import com.jaltetix.cdp.web.filter.ResponseHeaderFilter;
import com.jaltetix.cdp.web.portlet.context.LiferayPortletActionContext;
import com.jaltetix.cdp.web.util.http.HttpURLConnectionUtil;
import com.liferay.portal.model.Portlet;
import com.opensymphony.xwork2.ActionContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;

import org.apache.struts2.portlet.PortletActionConstants;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.portlet.MockRenderRequest;

public class WebSupportTest {

	@Test
	public void responseHeaderFilterSetsEveryInitParameter() throws Exception {
		MockFilterConfig config = new MockFilterConfig();
		config.addInitParameter("Cache-Control", "max-age=3600");
		config.addInitParameter("Expires", "3600");
		ResponseHeaderFilter filter = new ResponseHeaderFilter();
		filter.init(config);
		MockHttpServletRequest request = new MockHttpServletRequest();
		// an HTTP date whatever the browser's language
		request.addPreferredLocale(Locale.TAIWAN);
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		// Taken before the filter runs, so any delay inside doFilter only makes the Expires offset
		// larger.
		long before = System.currentTimeMillis();
		filter.doFilter(request, response, chain);

		assertSame(request, chain.getRequest());
		assertEquals("max-age=3600", response.getHeader("Cache-Control"));
		String expires = (String) response.getHeaderValue("Expires");
		assertTrue(expires, expires.endsWith("GMT"));
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		long ahead = format.parse(expires).getTime() - before;
		// The HTTP date drops milliseconds, so the offset can fall up to 999 ms short of 3600000.
		// For example, with before at 10000500, Expires formats as 13600000, which gives an offset
		// of 3599500. The window allows that loss plus about one second of run time.
		assertTrue(String.valueOf(ahead), ahead > 3598000 && ahead <= 3601000);
	}

	@Test
	public void httpConnectionGetsAndPostsXml() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				// The \A delimiter makes the whole body a single token, and an empty body yields
				// no token, hence the hasNext guard.
				Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
				String body = scanner.hasNext() ? scanner.next() : "";
				// Echoing the method and body lets the assertions see which verb and payload
				// reached the server.
				String answer = "<answer method=\"" + exchange.getRequestMethod() + "\">" + body + "</answer>";
				int status = 200;
				if (path.equals("/broken")) {
					answer = "not xml";
				} else if (path.equals("/missing")) {
					status = 404;
				}
				byte[] bytes = answer.getBytes("UTF-8");
				exchange.sendResponseHeaders(status, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			Document get = HttpURLConnectionUtil.connect(base + "/service", "UTF-8");
			assertEquals("GET", get.getRootElement().attributeValue("method"));

			// Non-ASCII text checks that UTF-8 survives both encoding the request and decoding the
			// reply.
			Document post = HttpURLConnectionUtil.connect(base + "/service", "<query>名單</query>", "UTF-8", "UTF-8");
			assertEquals("POST", post.getRootElement().attributeValue("method"));
			assertEquals("名單", post.getRootElement().elementText("query"));

			try {
				HttpURLConnectionUtil.connect(base + "/missing", "UTF-8");
				fail();
			} catch (IOException e) {
				// The IOException message is expected to carry the status code.
				assertTrue(e.getMessage().contains("404"));
			}
			try {
				HttpURLConnectionUtil.connect(base + "/broken", "UTF-8");
				fail();
			} catch (DocumentException e) {
				assertTrue(e.getMessage().contains("not xml"));
			}
		} finally {
			// Stopping in finally keeps a failed assertion from leaving the server listening.
			server.stop(0);
		}
	}

	@Test
	public void liferayRenderPhaseGivesServletRequestResponseAndPortlet() {
		MockHttpServletRequest servletRequest = new MockHttpServletRequest();
		MockHttpServletResponse servletResponse = new MockHttpServletResponse();
		// A dynamic proxy implements Portlet, answering only getPortletId and returning null for
		// every other method.
		Portlet portlet = (Portlet) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Portlet.class},
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getPortletId".equals(method.getName()) ? "cdp_portlet" : null;
					}
				});
		MockRenderRequest renderRequest = new MockRenderRequest();
		renderRequest.setAttribute("com.liferay.portal.kernel.servlet.PortletServletRequest", servletRequest);
		renderRequest.setAttribute("com.liferay.portal.kernel.servlet.PortletServletResponse", servletResponse);
		renderRequest.setAttribute("RENDER_PORTLET", portlet);

		Map<String, Object> context = new HashMap<String, Object>();
		// The render phase makes the context read from the render request stored under REQUEST.
		context.put(PortletActionConstants.PHASE, PortletActionConstants.RENDER_PHASE);
		context.put(PortletActionConstants.REQUEST, renderRequest);
		// ActionContext is thread-bound in XWork, so the static getters below see this map.
		ActionContext.setContext(new ActionContext(context));

		assertSame(servletRequest, LiferayPortletActionContext.getServletRequest());
		assertSame(servletResponse, LiferayPortletActionContext.getServletResponse());
		assertEquals("cdp_portlet", LiferayPortletActionContext.getRenderPortlet().getPortletId());
	}
}
