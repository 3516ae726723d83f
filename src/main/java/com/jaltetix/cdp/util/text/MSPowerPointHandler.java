/*
 * Wraps a POI PowerPointExtractor that getInstance builds from a stream, and extractText returns
 * that extractor's text.
 */
package com.jaltetix.cdp.util.text;

import java.io.InputStream;

import org.apache.poi.hslf.extractor.PowerPointExtractor;

public class MSPowerPointHandler {
	
	private PowerPointExtractor extractor;
	
	private MSPowerPointHandler(InputStream is) throws Exception {
		extractor = new PowerPointExtractor(is);
	}

	public static MSPowerPointHandler getInstance(InputStream is) throws Exception {
		return new MSPowerPointHandler(is);
	}

	public String extractText() {
		return extractor.getText();
	}
	
}
