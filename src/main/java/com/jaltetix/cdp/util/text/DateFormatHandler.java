/*
 * Parses and formats dates with a pattern given on each call, creating a new SimpleDateFormat
 * every time. With eraSupport set, parse adds 1911 to the leading year and format subtracts it,
 * with no threshold check. The year ends at the first non-digit character.
 */
package com.jaltetix.cdp.util.text;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatHandler {

	public static Date parse(String source, String format) throws Exception {
		return parse(source, format, false);
	}

	public static Date parse(String source, String format, boolean eraSupport)
			throws Exception {
		String date = source;
		if (eraSupport) {
			String separator = null;
			// The separator is the first non-digit character, so "100-05-01" yields "-". A string
			// made only of digits leaves it null, and the indexOf call that follows then fails.
			for (int i = 0; separator == null && i < source.length(); i++) {
				if ("0123456789".indexOf(source.charAt(i)) == -1)
					separator = String.valueOf(source.charAt(i));
			}
			int year = Integer.parseInt(source.substring(0, source
					.indexOf(separator)));
			// Trace: "100/05/01" gives year 100, which becomes 2011, and the string becomes
			// "2011/05/01" before parsing.
			year += 1911;
			date = year + date.substring(source.indexOf(separator));
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.parse(date);
	}

	public static String format(Date date, String format) throws Exception {
		return format(date, format, false);
	}

	public static String format(Date date, String format, boolean eraSupport)
			throws Exception {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		String dateStr = dateFormat.format(date);
		if (eraSupport) {
			String separator = null;
			for (int i = 0; separator == null && i < dateStr.length(); i++) {
				if ("0123456789".indexOf(dateStr.charAt(i)) == -1)
					separator = String.valueOf(dateStr.charAt(i));
			}
			int year = Integer.parseInt(dateStr.substring(0, dateStr
					.indexOf(separator)));
			// Trace: 2011/05/01 gives year 100 and the string "100/05/01"; a year of 1911 or
			// earlier comes out as zero or negative.
			year = year - 1911;
			dateStr = year + dateStr.substring(dateStr.indexOf(separator));

			return dateStr;
		} else {
			return dateStr;
		}
	}
}
