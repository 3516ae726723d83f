/*
 * Wraps a POI WordExtractor that getInstance builds once from a stream. Each extract method hands
 * its call to that extractor, returning the whole text, the header or footer text, or the text
 * split into an array of paragraphs.
 */
package com.jaltetix.cdp.util.text;

import java.io.InputStream;

import org.apache.poi.hwpf.extractor.WordExtractor;

public class MSWordHandler {

	private WordExtractor extractor;

	private MSWordHandler(InputStream is) throws Exception {
		this.extractor = new WordExtractor(is);
	}

	public static MSWordHandler getInstance(InputStream is) throws Exception {
		return new MSWordHandler(is);
	}
	
	public String extractFooterText() throws Exception {
		return extractor.getFooterText();
	}
	
	public String extractHeaderText() throws Exception {
		return extractor.getHeaderText();
	}
	
	public String[] extractParagraphText() throws Exception {
		return extractor.getParagraphText();
	}
	
	public String extractText() throws Exception {
		return extractor.getText();
	}
	
}
