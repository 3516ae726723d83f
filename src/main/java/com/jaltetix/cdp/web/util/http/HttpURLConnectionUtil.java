/*
 * Fetches an XML document over HTTP and parses it with dom4j. The static block runs once when the
 * class loads and copies cdp.http.nonProxyHosts into the JVM-wide http.nonProxyHosts property,
 * which affects every connection in the process. connect sends an optional POST body, requires a
 * 200 response, reads the body as text and parses it, disconnecting in every case.
 */
package com.jaltetix.cdp.web.util.http;

import com.jaltetix.cdp.context.CdpContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

public class HttpURLConnectionUtil {

	static {
		String nonProxyHosts = CdpContext.getProperties("cdp.http.nonProxyHosts");

		if (nonProxyHosts != null) {
			Properties systemSettings = System.getProperties();
			systemSettings.put("http.nonProxyHosts", nonProxyHosts);
			System.setProperties(systemSettings);
		}
	}

	/**
	 * Sends no body; calls through this overload are serialized on the class lock, while the
	 * four-argument overload takes no lock.
	 */
	public static synchronized Document connect(String serviceUrl, String readerEncoding) throws Exception {
		return connect(serviceUrl, null, null, readerEncoding);
	}

	public static Document connect(String serviceUrl, String queryString, String contentTypeCharset, String readerEncoding) throws Exception {

		Document resultDoc = null;
		HttpURLConnection httpConn = null;

		try {
			URL serviceURL = new URL(serviceUrl);
			httpConn = (HttpURLConnection) serviceURL.openConnection();
			// Only a one-second connect timeout is set here; this code sets no read timeout.
			httpConn.setConnectTimeout(1000);
			httpConn.setDoOutput(true);

			if (queryString != null) {
				httpConn.setRequestMethod("POST");
				httpConn.setRequestProperty("Content-Type", "text/xml; charset=" + contentTypeCharset);
				// Content-Length counts encoded bytes, not characters: in UTF-8 the string é is
				// one character but two bytes.
				byte[] data = queryString.getBytes(contentTypeCharset);
				httpConn.setRequestProperty("Content-Length", Integer.toString(data.length));
				OutputStream outStream = httpConn.getOutputStream();
				outStream.write(data);
			}

			if (httpConn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("Connection fail! (" + httpConn.getResponseCode() + ", " + httpConn.getResponseMessage() + ")");
			}

			StringBuffer sb = new StringBuffer();
			InputStreamReader isr = new InputStreamReader(httpConn.getInputStream(), readerEncoding);
			BufferedReader rd = new BufferedReader(isr);
			String str;
			while ((str = rd.readLine()) != null) {
				// Lines are rejoined with \n, so CRLF endings come back as LF and a trailing
				// newline is always added.
				sb.append(str).append("\n");
			}

			String xml = sb.toString();
			try {
				// parse without resolving external entities or DTDs
				SAXReader reader = new SAXReader();
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				resultDoc = reader.read(new StringReader(xml));
			} catch (Exception e) {
				// The parse error message carries the whole response body to help diagnose bad
				// replies.
				throw new DocumentException(e.getMessage() + " : " + xml);
			}
		} finally {

			if (httpConn != null) {
				httpConn.disconnect();
			}
		}
		return resultDoc;
	}
}
