/* Part of the back-end stand-in (see TourServer): the home screen's themes, cache times and updates. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class HomeRoutes {

	/** Releases published while the server runs (versionCode|versionName|apk file), beside releases.txt. */
	static final List<String> published = new ArrayList<String>();

	static void register() {
		TourServer.route("/voice/ThreamList.aspx", HomeRoutes::themes);
		TourServer.route("/voice/theme.aspx", HomeRoutes::themePage);
		TourServer.route("/CacheTime.xml", call -> call.xml(TourServer.readData("CacheTime.xml")));
		TourServer.route("/version.aspx", HomeRoutes::version);
		TourServer.route("/apk/", HomeRoutes::apk);
	}

	static JsonArray themeData() throws IOException {
		return TourServer.readJson("themes.json").getAsJsonArray();
	}

	/** The themes of the channel asked for ({@code ctId}). */
	static void themes(TourServer.Call call) throws IOException {
		JsonArray result = new JsonArray();
		for (JsonElement theme : themeData()) {
			if (theme.getAsJsonObject().get("ctId").getAsString().equals(call.param("ctId"))) {
				result.add(theme);
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("status", result.size() > 0 ? "0" : "1");
		answer.addProperty("msg", result.size() > 0 ? "" : "暂无主题");
		answer.addProperty("tCount", String.valueOf(result.size()));
		answer.add("result", result);
		call.json(answer.toString());
	}

	/** A theme's web page. */
	static void themePage(TourServer.Call call) throws IOException {
		JsonObject theme = TourServer.find(themeData(), "theamId", call.param("theamId"));
		if (theme == null) {
			call.send(404, "text/plain", new byte[0]);
			return;
		}
		call.html("<html><head><meta charset=\"utf-8\"><title>" + theme.get("theamName").getAsString()
				+ "</title></head><body><h1>" + theme.get("theamName").getAsString() + "</h1><p>"
				+ theme.get("content").getAsString() + "</p></body></html>");
	}

	/** The newest release the server holds: versionCode|versionName|apk address. */
	static void version(TourServer.Call call) throws IOException {
		List<String> releases = new ArrayList<String>(published);
		for (String line : TourServer.readData("releases.txt").split("\n")) {
			if (!line.startsWith("#") && !line.trim().isEmpty()) {
				releases.add(line.trim());
			}
		}
		String newest = null;
		for (String line : releases) {
			if (newest == null || code(line) > code(newest)) {
				newest = line;
			}
		}
		String[] release = newest.split("\\|");
		call.text(release[0] + "|" + release[1] + "|http://" + call.host() + "/apk/" + release[2]);
	}

	static int code(String release) {
		return Integer.parseInt(release.split("\\|")[0].trim());
	}

	/** Publishes a release, as the app's makers would. */
	public static void publish(int versionCode, String versionName) {
		published.add(versionCode + "|" + versionName + "|scenic-guide.apk");
	}

	public static void unpublish() {
		published.clear();
	}

	/** An apk file of stubs/data/apk/, or 404 for one the server does not hold. */
	static void apk(TourServer.Call call) throws IOException {
		String path = call.exchange.getRequestURI().getPath();
		File file = TourServer.dataFile("apk/" + path.substring(path.lastIndexOf('/') + 1));
		if (!file.isFile()) {
			call.send(404, "text/plain", new byte[0]);
			return;
		}
		call.send(200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
	}
}
