/*
 * Wraps a POI ExcelExtractor over an HSSF workbook read from a stream, and extractText returns the
 * extractor's text. getInstance builds a new handler for each stream.
 */
package com.jaltetix.cdp.util.text;

import java.io.InputStream;

import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class MSExcelHandler {

	private ExcelExtractor extractor;

	private MSExcelHandler(InputStream is) throws Exception {
		// The whole workbook is read here, so read failures surface from getInstance.
		HSSFWorkbook workbook = new HSSFWorkbook(is);
		extractor = new ExcelExtractor(workbook);
	}

	public static MSExcelHandler getInstance(InputStream is) throws Exception {
		return new MSExcelHandler(is);
	}
	
	public String extractText() {
		return extractor.getText();
	}
	
}
