package com.jaltetix.cdp.context;

import com.jaltetix.cdp.web.servlet.CdpStartServlet;

import javax.servlet.ServletContextEvent;

import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoaderListener;

/**
 * Starts the application as web.xml does (Spring's ContextLoaderListener, then
 * CdpStartServlet) on a MockServletContext with an in-memory database, once per test run.
 */
public class CdpTestContext {

	/**
	 * Holds the context from the first start; later calls reuse it instead of starting again.
	 */
	private static CdpContext testInstance;

	public static synchronized void start() throws Exception {
		if (testInstance != null) {
			// a test that started the real web application replaced the shared instance
			CdpContext.instance = testInstance;
			return;
		}
		// Set before Spring starts so the configuration picks it up. DB_CLOSE_DELAY=-1 keeps the
		// in-memory H2 database alive for the whole JVM, even between connections.
		System.setProperty("cdp.jdbc.url", "jdbc:h2:mem:cdptest;DB_CLOSE_DELAY=-1");
		MockServletContext context = new MockServletContext();
		context.addInitParameter("contextConfigLocation", "classpath*:spring/cdp-*.xml");
		context.addInitParameter("app.config.files", "/cdp.properties");
		context.addInitParameter("commonDateFormat", "yyyy/MM/dd");
		// Same order as web.xml: Spring context first, then CdpStartServlet.
		new ContextLoaderListener().contextInitialized(new ServletContextEvent(context));
		new CdpStartServlet().init(new MockServletConfig(context));
		testInstance = CdpContext.instance;
	}

	public static <T> T bean(String name) throws Exception {
		start();
		// Unchecked cast: T is taken from the caller's assignment, so a wrong type fails only at
		// the call site.
		return (T) CdpContext.getBean(name);
	}

	/** Sets one application property, as another property file would. */
	public static void setProperty(String key, String value) throws Exception {
		start();
		CdpContext.instance.prop.setProperty(key, value);
		// The server mode is also held in its own field, which must follow the property.
		if ("cdp.server.mode".equals(key)) {
			CdpContext.instance.serverMode = value;
		}
	}
}
