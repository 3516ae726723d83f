/*
 * Adds a response header for each init parameter of the filter on every request, then passes the
 * request down the chain. The Expires parameter is special: it is read as a number of seconds and
 * turned into an HTTP date that many seconds after the request, in GMT.
 */
package com.jaltetix.cdp.web.filter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 * Filter for setting response's header
 */
public class ResponseHeaderFilter implements Filter {
	
	private static final String EXPIRES = "Expires";
	
	/**
	 * English day and month names come from the Locale.US used when formatting.
	 */
	private static final String DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss z";
	
	private static final String TIME_ZONE = "GMT";	
	
	private FilterConfig filterConfig;
	
	private TimeZone timeZone;

	/**
	 * 
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	public void init(FilterConfig config) throws ServletException {
		filterConfig = config;
		// Resolved once here; doFilter relies on init having run, since it reads filterConfig.
		timeZone = TimeZone.getTimeZone(TIME_ZONE);
	}
	
	/**
	 * 
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, 
	 * 									  javax.servlet.FilterChain)
	 */
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) 
	throws IOException, ServletException {
		HttpServletResponse httpResp = (HttpServletResponse)response;
		
		Enumeration paraEnu = filterConfig.getInitParameterNames();
		while (paraEnu.hasMoreElements()) {
			String name = (String)paraEnu.nextElement();
			String value = filterConfig.getInitParameter(name);
			if (name.equals(EXPIRES)) {
				// A non-numeric Expires value throws NumberFormatException; 3600 yields a date one
				// hour after the request.
				int seconds = Integer.parseInt(value);
				Calendar cal = new GregorianCalendar();
				cal.add(Calendar.SECOND, seconds);
				// A new formatter per request, since SimpleDateFormat must not be shared across
				// threads.
				DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
				dateFormat.setTimeZone(timeZone);
				value = dateFormat.format(cal.getTime());
			}
			// addHeader keeps any earlier header of the same name alongside this one.
			httpResp.addHeader(name, value);
		}
		// Headers are added before the chain runs, while the response can still take them.
		chain.doFilter(request, response);
	}
	
	/**
	 * 
	 * @see javax.servlet.Filter#destroy()
	 */
	public void destroy() {
	}
	
}
