/*
 * Servlet whose init sets up the web context first and then the shared date-time format built from
 * the commonDateFormat context parameter; any failure is printed and rethrown as ServletException,
 * so the container treats init as failed.
 */
package com.jaltetix.cdp.web.servlet;

import com.jaltetix.cdp.util.CdpDateFormatUtils;
import com.jaltetix.cdp.web.context.CdpWebContext;

import java.text.SimpleDateFormat;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class CdpStartServlet extends HttpServlet {

	public void init() throws ServletException {
		try {
			CdpWebContext.init(getServletContext());
			String commonFormat = getServletContext().getInitParameter(
					"commonDateFormat");
			if (commonFormat == null) {
				commonFormat = "yyyy/MM/dd HH:mm:ss";
			} else {
				// A date-only pattern such as yyyy-MM-dd becomes yyyy-MM-dd HH:mm:ss.
				commonFormat = commonFormat + " HH:mm:ss";
			}
			CdpDateFormatUtils.init(new SimpleDateFormat(commonFormat));
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServletException(ex);
		}
	}
}
