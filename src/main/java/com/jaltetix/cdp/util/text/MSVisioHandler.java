/*
 * Wraps a POI VisioTextExtractor that getInstance builds from a stream, and extractText returns
 * that extractor's text.
 */
package com.jaltetix.cdp.util.text;

import java.io.InputStream;

import org.apache.poi.hdgf.extractor.VisioTextExtractor;

public class MSVisioHandler {

	private VisioTextExtractor extractor;

	private MSVisioHandler(InputStream is) throws Exception {
		extractor = new VisioTextExtractor(is);
	}

	public static MSVisioHandler getInstance(InputStream is) throws Exception {
		return new MSVisioHandler(is);
	}
	
	public String extractText() {
		return extractor.getText();
	}

}
