package com.jaltetix.cdp.web.context;

import com.jaltetix.cdp.context.CdpContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Web context built from the ServletContext: uses the web application context
 * of Spring and loads the configured property files.
 */
public class CdpWebContext extends CdpContext {
	
	/* the ServletContext of the web application */
	protected ServletContext servletContext;

	/**
	 * Creates the shared context instance.
	 * @param context
	 * @throws Exception
	 */
	public static void init(ServletContext context) throws Exception {
		// Replaces any earlier shared instance. getContextParameter reads whichever one was set
		// last.
		CdpContext.instance = new CdpWebContext(context);
	}
	
	protected CdpWebContext() {}
	
	protected CdpWebContext(ServletContext context) throws Exception {
		// Throws IllegalStateException if no Spring root context was loaded for this
		// ServletContext.
		super.initAppContext(WebApplicationContextUtils.getRequiredWebApplicationContext(context));
		this.servletContext = context;
		String appConfigFileSetting = servletContext.getInitParameter("app.config.files");
		// Without app.config.files, no property files are loaded at all.
		if (appConfigFileSetting != null) {
			List configFileList = new ArrayList();
			// split does not trim, so a space after a comma stays part of the path.
			String[] appConfigFiles = appConfigFileSetting.split(",");
			
			for (int i=0; i<appConfigFiles.length; i++) {
				
				// Each app file is listed before the cdp and module files it names. For example,
				// a.properties with cdp.config.files=b,c gives [a, b, c].
				configFileList.add(appConfigFiles[i]);
				
				Properties appConfigProp = new Properties();
				logger.debug("loading properties : " + appConfigFiles[i]);
				// A path without a leading slash resolves against this class's package. A missing
				// file gives a null stream, and load then throws.
				appConfigProp.load(this.getClass().getResourceAsStream(appConfigFiles[i]));
				
				String cdpConfigFileSetting = (String) appConfigProp.get("cdp.config.files");
				if (cdpConfigFileSetting != null) {
					String[] cdpConfigFiles = cdpConfigFileSetting.split(",");
					configFileList.addAll(Arrays.asList(cdpConfigFiles));
				}
				String moduleConfigFileSetting = (String) appConfigProp.get("module.config.files");
				if (moduleConfigFileSetting != null) {
					String[] moduleConfigFiles = moduleConfigFileSetting.split(",");
					configFileList.addAll(Arrays.asList(moduleConfigFiles));
				}
			}
			super.initProperties((String[]) configFileList.toArray(new String[0]));
		}
	}
	
	/**
	 * Returns an init parameter of the web application, or null without a context.
	 * @param name
	 * @return
	 */
	public static String getContextParameter(String name) {
		// Null until init has run. The no-argument constructor also leaves servletContext null.
		if (instance != null && ((CdpWebContext)instance).servletContext != null) {
			return ((CdpWebContext)instance).servletContext.getInitParameter(name);
		}
		return null;
	}
	
}
