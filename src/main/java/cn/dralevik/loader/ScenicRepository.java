/*
 * Loads scenic-area data from remote JSON and XML endpoints, mostly through an on-disk cache keyed
 * by a hash of the request URL. Most loaders build the URL and derive a cache path under
 * AppState.appDataDir. When online they call fetchToCache or fetchToCacheOrNull, which download
 * only when the file is missing or older than the given expiry. A file that exists is opened and
 * handed to JsonApiParser or XmlConfigParser; otherwise the parser receives a null stream. Some
 * calls skip the cache and parse the HTTP stream directly.
 */
package cn.dralevik.loader;

import cn.talrolor.state.AppState;
import cn.dralevik.domain.ArticleInfo;
import cn.dralevik.domain.BoundedItem;
import cn.dralevik.domain.KeyValue;
import cn.dralevik.domain.OptionItem;
import cn.dralevik.domain.PlaceInfo;
import cn.dralevik.domain.ProductItem;
import cn.dralevik.domain.ContactInfo;
import cn.dralevik.domain.ScenicDetail;
import cn.dralevik.domain.SceneDataBean;
import cn.dralevik.domain.ThemeDataBean;
import cn.dralevik.domain.UserProfile;

import cn.dralevik.domain.Theme;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class ScenicRepository {

	public static ThemeDataBean requestVoiceCode(String uid, String phone)
			throws IOException, JSONException {

		// URLEncoder.encode without a charset uses the platform default encoding; a non-200 reply
		// reaches the parser as a null stream.
		String url = "http://media.tour-data.example/voice/sendUserCode.aspx?uid="
				+ URLEncoder.encode(uid) + "&phone="
				+ URLEncoder.encode(phone);
		ThemeDataBean sceneDataBean = JsonApiParser
				.parseReturnStatus(openStream(url));
		return sceneDataBean;

	}

	public static ScenicDetail loadScenic(boolean online,
			String scenicId, boolean isCit) throws IOException, JSONException {

		// isCit true sends istype=0, false sends istype=1.
		String url = "http://app.tour-data.example/201304/json/getScenic.aspx?scId=" + scenicId
				+ "&istype=" + (isCit ? "0" : "1");
		// If the URL hashes to h, the file is appDataDir/ plus the first two characters of h, then
		// /h.tmp, so the same URL always maps to the same file.
		File cacheFile = new File(AppState.appDataDir + "/"
				+ HashUtils.hash(url).substring(0, 2) + "/"
				+ HashUtils.hash(url) + ".tmp");
		// 检查缓存文件
		if (online) {
			// fetchToCache may return a different file (the temp copy when no card is mounted), so
			// its result replaces cacheFile.
			cacheFile = ScenicRepository.fetchToCache(url, cacheFile,
					AppState.userCacheExpiry);
		}
		InputStream inputStream = null;
		if (null != cacheFile && cacheFile.exists()) {
			inputStream = new FileInputStream(cacheFile);
		}
		// Offline with nothing cached, the parser is called with null.
		ScenicDetail info = JsonApiParser.parseSceneryDetail(inputStream);
		return info;
	}

	// 从网络下载文件，并保存到SD卡上的缓存

	public static File fetchToCache(String uri, File cachedFile,
			long cacheExpiredTime) throws IOException {

		// Downloads only when the file is missing or older than cacheExpiredTime milliseconds;
		// with an expiry of 3600000, a file written 10 minutes ago is returned with no network
		// call.
		if (!cachedFile.exists()
				|| System.currentTimeMillis() - cachedFile.lastModified() > cacheExpiredTime) {
			HttpURLConnection urlConn = openConnection(uri);
			// 不论是否存在本地缓存，先尝试取最新的内容

			if (urlConn.getResponseCode() == 200) {
				try {

					// 如果已经存在本地缓存，直接返回

					if (cachedFile.exists()) {
						// 2、判断文件的存在时间，如果超过大家指定的时间，更新现有的本地文件
						if (System.currentTimeMillis()
								- cachedFile.lastModified() > cacheExpiredTime) {
							// Reaching here with an existing file means the outer test found it
							// stale, so it is overwritten.
							saveToFile(urlConn, cachedFile);
						}
						// 1、检查指定的本地文件是否已存在，无论文件存在多久都返回本地文件
						return cachedFile;
					} else {
						// 3、文件不存在：存储卡可用时，下载并保存到缓存文件
						// 4、否则保存到临时文件夹下的.tmp文件

						if (AppState.sdCardMounted) {
							// Creates the two-character hash folder before writing.
							cachedFile.getParentFile().mkdirs();
							saveToFile(urlConn, cachedFile);
							return cachedFile;
						} else {
							// With no card mounted the body goes to cacheDir/temp using the same
							// hash layout; an existing temp file is kept, not refreshed, and its
							// path is returned by the final return.
							File tempFile = new File(AppState.cacheDir
									+ "/temp/"
									+ HashUtils.hash(uri).substring(0, 2) + "/"
									+ HashUtils.hash(uri) + ".tmp");
							cachedFile = tempFile;
							if (!tempFile.exists()) {
								tempFile.getParentFile().mkdirs();
								saveToFile(urlConn, tempFile);
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					// The partial file is deleted so the next call finds it missing and downloads
					// again; the deleted path is still returned, and loaders then see no file and
					// parse null.
					cachedFile.delete();
				}
			}
		}

		// A non-200 response returns the old stale file unchanged if there is one.
		return cachedFile;
	}

	// 需要联网时打开指定url，并返回对应的输入流

	public static InputStream openStreamIfRequested(boolean connFlag, String url)
			throws IOException {

		InputStream input = null;

		// When connFlag is false no request is made and null is returned; null is also returned if
		// the connection cannot be built or the status is not 200.
		if (connFlag) {

			HttpURLConnection conn = openConnection(url);
			if (null != conn && conn.getResponseCode() == 200) {
				input = conn.getInputStream();
			}

		}

		return input;
	}

	/**
	 * Unlike HttpUtil.openConnection, this sets 8-second connect and read timeouts and explicitly
	 * returns null when setup throws.
	 */
	public static HttpURLConnection openConnection(String uri) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setConnectTimeout(8000);
			conn.setReadTimeout(8000);
		} catch (Exception e) {
			e.printStackTrace();
			conn = null;
		}
		return conn;
	}

	// 获取景区图片列表

	public static List<ArticleInfo> loadPicList(boolean online,
			int pageNo, int pageSize, String scenicId, int listType)
			throws IOException, JSONException {
		String url = "http://app.tour-data.example/201303/json/GetPicList.aspx?p=" + pageNo + "&pc="
				+ pageSize + "&sid=" + scenicId + "&t=" + listType;
		File cacheFile = new File(AppState.appDataDir + "/"
				+ HashUtils.hash(url).substring(0, 2) + "/"
				+ HashUtils.hash(url) + ".tmp");
		// 检查缓存文件
		if (online) {
			// fetchToCacheOrNull turns a 404 into a null file, so this method returns null for a
			// missing list instead of parsing.
			cacheFile = ScenicRepository.fetchToCacheOrNull(url, cacheFile,
					AppState.mapCacheExpiry);
		}
		InputStream inputStream = null;
		if (null != cacheFile && cacheFile.exists()) {
			inputStream = new FileInputStream(cacheFile);
			return JsonApiParser.parsePicList(inputStream);
		} else if (null == cacheFile) {
			return null;
		} else {
			// Reached when the file does not exist (offline with no cache, or a failed download),
			// so the parser gets a null stream.
			return JsonApiParser.parsePicList(inputStream);
		}

	}

	public static List<ContactInfo> loadNewsList(boolean online,
			String scenicId, int ordersId, int index) throws IOException,
			JSONException {

		InputStream inputStream = null;
		List<ContactInfo> list = null;
		if (online) {
			String url = "http://media.tour-data.example/voice/getNewsList.aspx?SordsID="
					+ ordersId + "&scenicId=" + scenicId;
			HttpURLConnection conn = openConnection(url);
			if (null != conn && conn.getResponseCode() == 200) {
				inputStream = conn.getInputStream();
			} else {
				// A 404 returns null at once; other failures and offline mode fall through and
				// parse a null stream.
				if (null != conn && conn.getResponseCode() == 404) {
					return null;
				}
			}
		}
		list = JsonApiParser.parseNewsList(inputStream);
		return list;
	}

	public static List<BoundedItem> loadSpots(boolean online,
			String scenicId, String touristLineId) throws IOException,
			JSONException {
		// loadSpotList queries the same endpoint with TouristLineId=0; that URL differs, so it has
		// its own cache file.
		String url = "http://app.tour-data.example/201303/json/GetTouristSpots.aspx?scenicId=" + scenicId
				+ "&touristLineId=" + touristLineId;
		File cacheFile = new File(AppState.appDataDir + "/"
				+ HashUtils.hash(url).substring(0, 2) + "/"
				+ HashUtils.hash(url) + ".tmp");
		// 检查缓存文件
		if (online) {
			cacheFile = ScenicRepository.fetchToCache(url, cacheFile,
					AppState.userCacheExpiry);
		}
		InputStream inputStream = null;
		if (null != cacheFile && cacheFile.exists()) {
			inputStream = new FileInputStream(cacheFile);
		}
		List<BoundedItem> list = JsonApiParser.parseSpotPoints(inputStream);
		return list;

	}

	/**
	 * The file is opened before the input, truncating old content; both are closed in finally, and
	 * a copy error propagates so the fetch methods delete the partial file.
	 */
	private static void saveToFile(HttpURLConnection urlConn, File cachedFile)
			throws IOException {
		FileOutputStream fos = new FileOutputStream(cachedFile);
		InputStream ins = urlConn.getInputStream();
		int len = -1;
		byte[] buf = new byte[1024];
		try {
		while ((len = ins.read(buf)) != -1) {
			fos.write(buf, 0, len);
		}
		} finally {
		fos.close();
		ins.close();
		}
	}

	// 获取缓存时间配置
	public static void loadCacheTime(boolean online) throws IOException,
			XmlPullParserException {

		String cacheConfigUrl = "http://app.tour-data.example/CacheTime.xml";
		File cachedFile = new File(AppState.appDataDir
				+ "/"
				+ HashUtils.hash(cacheConfigUrl).substring(0, 2)
				+ "/"
				+ HashUtils.hash(cacheConfigUrl)
				+ ".tmp");

		// 检查缓存文件
		if (online) {
			// The configuration is refreshed at most every 604800000 ms, which is 7 days (7 × 24 ×
			// 3600 × 1000).
			cachedFile = ScenicRepository.fetchToCache(cacheConfigUrl,
					cachedFile, 604800000L);
		}

		InputStream inputStream = null;
		if (null != cachedFile && cachedFile.exists()) {
			inputStream = new FileInputStream(cachedFile);
		}

		// Offline with nothing cached, the parser gets a null stream.
		XmlConfigParser.parseConfigXml(inputStream);
	}

	/**
	 * Same 1024-byte copy loop as HttpUtil.readStream, but it prints the error; it returns null if
	 * any read fails.
	 */
	public static byte[] readBytes(InputStream inStream) {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = inStream.read(buffer)) != -1) {
				bout.write(buffer, 0, len);
			}
			bout.close();
			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				inStream.close();
			} catch (Exception e1) {
			}
			return null;
		}
		return bout.toByteArray();
	}

	public static SceneDataBean requestUserRegion(String phoneNumber,
			String password) throws IOException, JSONException {
		// Phone and password are sent in the query string of a GET request.
		String url = "http://media.tour-data.example/voice/userRegion.aspx?action=1&phone="
				+ URLEncoder.encode(phoneNumber)
				+ "&pwd="
				+ URLEncoder.encode(password);
		SceneDataBean sceneDataBean = JsonApiParser
				.parseMsgStatus(openStream(url));
		return sceneDataBean;
	}

	/**
	 * Matches fetchToCache except that a 404 yields null, so callers can tell a missing resource
	 * from a stale or absent cache.
	 */
	public static File fetchToCacheOrNull(String uri, File cachedFile,
			long cacheExpiredTime) throws IOException {

		if (!cachedFile.exists()
				|| System.currentTimeMillis() - cachedFile.lastModified() > cacheExpiredTime) {
			HttpURLConnection urlConn = openConnection(uri);
			// 不论是否存在本地缓存，先尝试取最新的内容

			if (urlConn.getResponseCode() == 200) {
				try {

					// 如果已经存在本地缓存，直接返回

					if (cachedFile.exists()) {
						// 2、判断文件的存在时间，如果超过大家指定的时间，更新现有的本地文件
						if (System.currentTimeMillis()
								- cachedFile.lastModified() > cacheExpiredTime) {
							saveToFile(urlConn, cachedFile);
						}
						// 1、检查指定的本地文件是否已存在，无论文件存在多久都返回本地文件
						return cachedFile;
					} else {
						// 3、文件不存在：存储卡可用时，下载并保存到缓存文件
						// 4、否则保存到临时文件夹下的.tmp文件

						if (AppState.sdCardMounted) {
							cachedFile.getParentFile().mkdirs();
							saveToFile(urlConn, cachedFile);
							return cachedFile;
						} else {
							File tempFile = new File(AppState.cacheDir
									+ "/temp/"
									+ HashUtils.hash(uri).substring(0, 2) + "/"
									+ HashUtils.hash(uri) + ".tmp");
							cachedFile = tempFile;
							if (!tempFile.exists()) {
								tempFile.getParentFile().mkdirs();
								saveToFile(urlConn, tempFile);
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					cachedFile.delete();
				}
			} else if (urlConn.getResponseCode() == 404) {
				// Only 404 maps to null; other non-200 codes keep the existing path.
				cachedFile = null;
			}
		}

		return cachedFile;
	}

	// 打开指定url连接，并返回对应的输入流

	public static InputStream openStream(String uri) throws IOException {

		HttpURLConnection conn = openConnection(uri);
		InputStream input = null;

		if (null != conn && conn.getResponseCode() == 200) {
			input = conn.getInputStream();
		}

		return input;
	}

	public static String loadScenicMessage(boolean connFlag, String spotId)
			throws IOException {
		String result = null;
		if (connFlag) {
			String url = null;
			// When AppState.spotId is "0", the scenic-level message for AppState.scenicId is
			// requested and the spotId argument is not used; otherwise the spot endpoint takes the
			// argument.
			if ("0".equals(AppState.spotId)) {
				url = "http://app.tour-data.example/am/getScenicMessage.aspx?scenicId="
						+ AppState.scenicId;
			} else {
				url = "http://app.tour-data.example/am/getSpotMessage.aspx?spotId=" + spotId;
			}
			HttpURLConnection conn = openConnection(url);
			if (null != conn && conn.getResponseCode() == 200) {
				byte[] b = readBytes(conn.getInputStream());
				// A read error from readBytes passes through as null; bytes are decoded with the
				// platform default charset.
				result = b == null ? null : new String(b);
			}
		}
		return result;
	}

	public static List<ProductItem> loadLbsMoon(boolean online,
			String scenicId, String caName) throws IOException, JSONException {
		// CategoryId and type are fixed, so each scenic ID has exactly one cache file here.
		String url = "http://app.tour-data.example/201303/json/GetLBSMesMoon.aspx?scId=" + scenicId
				+ "&CategoryId=0&type=IOS";
		File cacheFile = new File(AppState.appDataDir + "/"
				+ HashUtils.hash(url).substring(0, 2) + "/"
				+ HashUtils.hash(url) + ".tmp");
		// 检查缓存文件
		if (online) {
			cacheFile = ScenicRepository.fetchToCache(url, cacheFile,
					AppState.commentCacheExpiry);
		}
		InputStream inputStream = null;
		if (null != cacheFile && cacheFile.exists()) {
			inputStream = new FileInputStream(cacheFile);
		}
		List<ProductItem> list = JsonApiParser.parseSpotSummaries(inputStream);
		return list;
	}

	public static List<Theme> loadThemes(String scenicId) throws IOException {
		String url = "http://media.tour-data.example/voice/ThreamList.aspx?ctId=9";
		// No cache is used here; the parser is given the URL itself, not a stream.
		List<Theme> list = JsonApiParser.parseThemeList(url);
		return list;
	}

	public static List<KeyValue> loadSpotsByLine(boolean online,
			String scenicId) throws IOException, JSONException {
		String url = "http://app.tour-data.example/201303/json/GetTouristLineSpots.aspx?scenicId=" + scenicId;
		File cacheFile = new File(AppState.appDataDir + "/"
				+ HashUtils.hash(url).substring(0, 2) + "/"
				+ HashUtils.hash(url) + ".tmp");
		// 检查缓存文件
		if (online) {
			cacheFile = ScenicRepository.fetchToCache(url, cacheFile,
					AppState.userCacheExpiry);
		}
		InputStream inputStream = null;
		if (null != cacheFile && cacheFile.exists()) {
			inputStream = new FileInputStream(cacheFile);
		}
		List<KeyValue> list = JsonApiParser.parseTourLines(inputStream);
		return list;

	}

	public static List<PlaceInfo> loadLbsPlaces(boolean online,
			String scenicId) throws IOException, JSONException {
		// Unlike the other loaders, the cache file name is the hex string of CryptoUtil.encryptAes
		// applied to the scenic ID, kept under appDataDir/LBS.
		String url = CryptoUtil.toHexString(CryptoUtil.encryptAes(scenicId, "0"));
		File cacheFile = new File(AppState.appDataDir + "/LBS/" + url);
		if (online) {
			// When the file is missing, fetchToCache creates the LBS folder before the first
			// download.
			cacheFile = ScenicRepository.fetchToCache(
					"http://app.tour-data.example/201303/json/GetLBSMes.aspx?scId=" + scenicId
							+ "&CategoryId=0&type=IOS", cacheFile,
					AppState.photoCacheExpiry);
		}
		InputStream inputStream = null;
		if (null != cacheFile && cacheFile.exists()) {
			inputStream = new FileInputStream(cacheFile);
		}
		List<PlaceInfo> list = JsonApiParser.parseMapMarkers(inputStream);
		return list;
	}

	public static UserProfile loadUserInfo(boolean online, String url)
			throws IOException, JSONException {
		InputStream inputStream = null;
		UserProfile userInfo = null;
		// Offline returns null without parsing; online, a failed connection or a non-200 status
		// passes a null stream to the parser.
		if (online) {
			HttpURLConnection conn = openConnection(url);
			if (null != conn && conn.getResponseCode() == 200) {
				inputStream = conn.getInputStream();
			}
			userInfo = JsonApiParser.parseUserProfile(inputStream);
		}
		return userInfo;
	}

	public static List<OptionItem> loadSpotList(boolean online,
			String scenicId) throws IOException, JSONException {

		String url = "http://app.tour-data.example/201303/json/GetTouristSpots.aspx?scenicId=" + scenicId
				+ "&TouristLineId=0";
		File cacheFile = new File(AppState.appDataDir + "/"
				+ HashUtils.hash(url).substring(0, 2) + "/"
				+ HashUtils.hash(url) + ".tmp");
		// 检查缓存文件
		if (online) {
			// Same cache scheme as the other loaders, with spotCacheExpiry as the age limit.
			cacheFile = ScenicRepository.fetchToCache(url, cacheFile,
					AppState.spotCacheExpiry);
		}
		InputStream inputStream = null;
		if (null != cacheFile && cacheFile.exists()) {
			inputStream = new FileInputStream(cacheFile);
		}
		List<OptionItem> list = JsonApiParser.parseSpotList(inputStream);
		return list;
	}

}
