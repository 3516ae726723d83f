/*
 * Holds one process-wide date format, which init must set before getInstance returns anything but
 * null. Dates are parsed and formatted with a clone of that format, or with a new format when a
 * pattern is given. When the cdp.eraYearSupport property is "true", years are shifted by 1911:
 * added on parse and subtracted on format. The splitter marks where the year ends in the text.
 */
package com.jaltetix.cdp.util;

import com.jaltetix.cdp.context.CdpContext;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CdpDateFormatUtils {

	private static CdpDateFormatUtils singleton;

	private SimpleDateFormat dateFormat;

	private String splitter;

	public static void init(SimpleDateFormat format) {
		singleton = new CdpDateFormatUtils(format);
	}

	public static CdpDateFormatUtils getInstance() {
		return singleton;
	}

	private CdpDateFormatUtils(SimpleDateFormat format) {
		this.dateFormat = format;
		// Takes the fifth character of the pattern, the one after a four-letter year; a pattern
		// like yyyy/MM/dd gives '/'. The pattern must be at least five characters long.
		this.splitter = String.valueOf(format.toPattern().charAt(4));
	}

	public Date parseDate(String dateStr) throws Exception {
		return parseDate(dateStr, null);
	}

	public Date parseDate(String dateStr, String pattern) throws Exception {
		if ("true".equals(CdpContext.getProperties("cdp.eraYearSupport"))) {
			int year = Integer.parseInt(dateStr.substring(0,
					dateStr.indexOf(splitter)));
			// Only years below 1911 are shifted, so "100/05/01" becomes "2011/05/01", while
			// "2011/05/01" passes unchanged.
			if (year < 1911) {
				dateStr = (year + 1911) + dateStr.substring(dateStr.indexOf(splitter));
			}
		}

		if (pattern == null) {
			// A string of ten characters or fewer gets " 00:00:00" appended before it is parsed
			// with the shared format.
			if (dateStr.length() <= 10) {
				dateStr = dateStr + " 00:00:00";
			}
			// The shared format is cloned for each call, since a SimpleDateFormat changes its
			// internal state while parsing or formatting.
			return ((SimpleDateFormat) dateFormat.clone()).parse(dateStr);
		} else {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			return format.parse(dateStr);
		}
	}

	public String formatDate(Date date) {
		return formatDate(date, null);
	}

	public String formatDate(Date date, String pattern) {
		String dateStr = null;
		if (pattern == null) {
			dateStr = ((SimpleDateFormat) dateFormat.clone()).format(date);
		} else {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			dateStr = format.format(date);
		}

		if ("true".equals(CdpContext.getProperties("cdp.eraYearSupport"))) {
			int year = Integer.parseInt(dateStr.substring(0, dateStr
					.indexOf(splitter)));
			// Only years after 1911 are shifted, e.g. 2011/05/01 becomes 100/05/01.
			if (year > 1911) {
				dateStr = (year - 1911) + dateStr.substring(dateStr.indexOf(splitter));
			}
		}

		return dateStr;
	}

}
