/*
 * Process-wide configuration and bean lookup held in one static instance that a subclass sets up:
 * it merges property files into prop, records the Spring application context, and exposes both
 * through static helpers. Property values may embed {key} references, which getProperty expands on
 * every read rather than at load time. The static readers return null until instance is assigned,
 * so anything that reads them during class initialization depends on startup order.
 */
package com.jaltetix.cdp.context;

import java.util.Iterator;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

public abstract class CdpContext {
	/**
	 * Assigned by subclasses; every static helper reads through this reference.
	 */
	protected static CdpContext instance;

	protected final transient Log logger = LogFactory.getLog(getClass());
	protected ApplicationContext appContext;
	protected Properties prop = new Properties();
	private Pattern pattern = Pattern.compile("\\{.*?\\}");
	//=========[server.mode]===========
	protected String serverMode = "test";

	public static String getProperties(String key) {
		if(instance != null && instance.prop != null){
			return instance.getProperty(key);
		}
		return null;
	}
	
	public static Object getBean(String beanName) {
		if(instance != null && instance.appContext != null){
			return instance.appContext.getBean(beanName);
		}
		return null;
	}
	
	/**
	 * Requires instance to be set; serverMode stays "test" until initProperties runs, after which
	 * a missing cdp.server.mode key counts as production.
	 */
	public static boolean isProductionMode() {
		return "production".equals(instance.serverMode);
	}

	protected void initAppContext(ApplicationContext appContext) {
		this.appContext = appContext;
	}

	/**
	 * Files are merged in array order into prop, so a key in a later file overrides the same key
	 * from an earlier one; resource paths resolve through getClass(), that is relative to the
	 * subclass's package unless they start with a slash.
	 */
	protected void initProperties(String[] appConfigFiles) {
		if(appConfigFiles != null){
			Properties overrideProp = null;

			for(int i=0; i<appConfigFiles.length; i++){
				overrideProp = new Properties();
				try {
					logger.debug("loading properties : " + appConfigFiles[i]);
					overrideProp.load(getClass().getResourceAsStream(appConfigFiles[i]));
				} catch (Exception e) {
					// A failed load is only printed, and any keys read before the failure are
					// still merged below.
					e.printStackTrace();
				}

				Iterator keyItr = overrideProp.keySet().iterator();
				while(keyItr.hasNext()){
					Object key = keyItr.next();
					prop.put(key, overrideProp.get(key));
				}
			}
		}
		
		//=========[server.mode]===========
		serverMode = prop.getProperty("cdp.server.mode", "production");
	}

	/**
	 * Expands each {name} in the raw value with that key's own expanded value, e.g. a=x and
	 * b={a}/y give x/y; a placeholder naming an unknown key is copied through with its braces, so
	 * b={z}/y stays {z}/y.
	 */
	protected String getProperty(String key){
		String raw = prop.getProperty(key);
		if(raw == null)
			return raw;

		Matcher matcher = pattern.matcher(raw);
		StringBuilder value = new StringBuilder(raw.length());

		int index = 0;
		while(matcher.find()){
			int start = matcher.start();
			int end = matcher.end();
			String template = raw.substring(start+1, end-1);

			String templateVal = null;

			// Skipping a self-reference keeps a value like a={a} from recursing into itself; the
			// placeholder is left as written.
			if(!template.equals(key)){
				templateVal = getProperty(template);
			}

			if(templateVal == null){
				// Copies the text up to and including the unresolved placeholder.
				value.append(raw.substring(index, end));
			}
			else{
				value.append(raw.substring(index, start));
				value.append(templateVal);
			}
			index = end;
		}

		value.append(raw.substring(index));

		return value.toString();
	}
}
