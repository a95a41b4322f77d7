/*
 * Static helpers that send GET requests and turn the response into a stream, bytes, text or
 * objects parsed by XmlParser. Most methods get their connection from openConnection and read the
 * body only on HTTP 200, returning null otherwise (fetchText returns an empty string).
 * fetchFirstLine does not check the status and reports any failure as null.
 */
package cn.dralevik.loader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.dralevik.domain.HomeContentGroups;
import cn.dralevik.domain.SectionInfo;

import org.xmlpull.v1.XmlPullParserException;

public class HttpUtil {
	public static InputStream openStream(String url) throws IOException {

		HttpURLConnection conn = openConnection(url);

		// getResponseCode sends the request; any status other than 200 gives null rather than a
		// stream.
		if (conn.getResponseCode() == 200) {
			return conn.getInputStream();
		}
		return null;

	}

	public static String fetchCell() throws IOException {
		return fetchText("http://app.tour-data.example/201304/xml/getCell.aspx");
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; the input is closed on success and on
	 * failure, and a failed read returns null.
	 */
	public static byte[] readStream(InputStream inStream) {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = inStream.read(buffer)) != -1) {
				bout.write(buffer, 0, len);
			}
			bout.close();
			inStream.close();
			return bout.toByteArray();
		} catch (Exception e) {
			try {
				inStream.close();
			} catch (Exception e1) {
			}
		}
		return null;
	}

	public static String fetchFirstLine(String url) {
		String str = null;
		try {
			HttpURLConnection conn = openConnection(url);
			InputStreamReader ins = new InputStreamReader(
					conn.getInputStream());
			BufferedReader bufferedReader = new BufferedReader(ins);
			// Returns only the first line, or null if connecting or reading throws.
			str = bufferedReader.readLine();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Returns a GET connection that is set up but not yet connected, with a 60-second connect
	 * timeout; if the URL cannot be opened the error is printed and null is returned.
	 */
	public static HttpURLConnection openConnection(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Charset", "utf-8");
			conn.setConnectTimeout(60 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return conn;
	}

	public static HomeContentGroups fetchHomeContentGroups(String uri) throws IOException,
			XmlPullParserException {

		HomeContentGroups info = null;

		HttpURLConnection urlConn = openConnection(uri);

		// Any other status leaves info null.
		if (urlConn.getResponseCode() == 200)

			info = XmlParser.parseOrderList(urlConn.getInputStream());

		return info;

	}

	public static String fetchText(String url) throws IOException {

		String text = "";

		HttpURLConnection urlConn = openConnection(url);

		if (urlConn.getResponseCode() == 200) {
			byte[] datas = readStream(urlConn.getInputStream());
			// readStream reports a failed read as null, which becomes an IOException here; a
			// non-200 response instead yields the empty string.
			if (datas == null)
				throw new IOException("reading " + url + " failed");
			// Decodes with the platform default charset.
			text = new String(datas);
		}
		return text;
	}

	public static SectionInfo fetchSectionInfo(String uri) throws IOException,
			XmlPullParserException {

		SectionInfo info = null;

		HttpURLConnection urlConn = openConnection(uri);

		if (urlConn.getResponseCode() == 200)

			info = XmlParser.parseTicketProducts(urlConn.getInputStream());

		return info;

	}

	public static String fetchMessage(String url) throws IOException,
			XmlPullParserException {

		String type = null;

		HttpURLConnection urlConn = openConnection(url);

		if (urlConn.getResponseCode() == 200)

			type = XmlParser.parseMessage(urlConn.getInputStream());

		return type;

	}

}
