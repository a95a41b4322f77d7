/* Part of the back-end stand-in (see TourServer): the scenic area, its spots and audio, photos, articles, favourites. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class VoiceRoutes {

	/** Favourites saved by the users: uid|ctId|DetailId|picUrl. */
	static final Set<String> favourites = new HashSet<String>();

	static void register() {
		TourServer.route("/201304/json/getScenic.aspx", VoiceRoutes::scenic);
		TourServer.route("/201303/json/GetTouristSpots.aspx", VoiceRoutes::spots);
		TourServer.route("/am/getScenicMessage.aspx", VoiceRoutes::scenicMessage);
		TourServer.route("/am/getSpotMessage.aspx", VoiceRoutes::spotMessage);
		TourServer.route("/am/unCheckPlayer.aspx", VoiceRoutes::audio);
		TourServer.route("/201303/json/GetPicList.aspx", VoiceRoutes::photos);
		TourServer.route("/voice/getNewsList.aspx", VoiceRoutes::newsList);
		TourServer.route("/201304/json/getNewsNid.aspx", VoiceRoutes::news);
		TourServer.route("/201304/json/collectShare.aspx", VoiceRoutes::collect);
	}

	static JsonObject scenicData() throws IOException {
		return TourServer.readJson("scenic.json").getAsJsonObject();
	}

	static JsonArray data(String name) throws IOException {
		return TourServer.readJson(name).getAsJsonArray();
	}

	static boolean ourScenic(String scenicId) throws IOException {
		return scenicData().get("scId").getAsString().equals(scenicId);
	}

	static JsonObject spot(String spotId) throws IOException {
		return TourServer.find(data("spots.json"), "spId", spotId);
	}

	/** The area's details (getScenic.aspx?scId=). */
	static void scenic(TourServer.Call call) throws IOException {
		if (ourScenic(call.param("scId"))) {
			call.json(scenicData().toString());
		} else {
			call.json("{\"status\":\"fail\"}");
		}
	}

	/** The area's spots (TouristLineId 0), or one line's spots in their order, each with its number on the line (asc). */
	static void spots(TourServer.Call call) throws IOException {
		JsonArray result = new JsonArray();
		String line = call.param("TouristLineId");
		if (ourScenic(call.param("scenicId"))) {
			for (JsonElement element : data("spots.json")) {
				JsonObject spot = element.getAsJsonObject().deepCopy();
				if ("0".equals(line) || spot.getAsJsonArray("lines").contains(new JsonPrimitive(line))) {
					spot.addProperty("asc", String.valueOf(result.size() + 1));
					result.add(spot);
				}
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("result", result);
		call.json(answer.toString());
	}

	/** The area's introduction, as plain text. */
	static void scenicMessage(TourServer.Call call) throws IOException {
		if (ourScenic(call.param("scenicId"))) {
			call.text(scenicData().get("scMes").getAsString());
		} else {
			call.send(404, "text/plain", new byte[0]);
		}
	}

	/** A spot's introduction, as plain text. */
	static void spotMessage(TourServer.Call call) throws IOException {
		JsonObject spot = spot(call.param("spotId"));
		if (spot != null) {
			call.text(spot.get("message").getAsString());
		} else {
			call.send(404, "text/plain", new byte[0]);
		}
	}

	/** A spot's audio guide (spotId 0: the area's own), one second of silence as WAV; 404 for an unknown spot. */
	static void audio(TourServer.Call call) throws IOException {
		String spotId = call.param("spotId");
		if (ourScenic(call.param("scenicId")) && ("0".equals(spotId) || spot(spotId) != null)) {
			call.send(200, "audio/wav", wav(8000));
		} else {
			call.send(404, "text/plain", new byte[0]);
		}
	}

	static byte[] wav(int samples) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write("RIFF".getBytes("US-ASCII"));
		le(out, 36 + samples, 4);
		out.write("WAVEfmt ".getBytes("US-ASCII"));
		le(out, 16, 4);
		le(out, 1, 2); // PCM
		le(out, 1, 2); // mono
		le(out, 8000, 4);
		le(out, 8000, 4);
		le(out, 1, 2);
		le(out, 8, 2);
		out.write("data".getBytes("US-ASCII"));
		le(out, samples, 4);
		for (int i = 0; i < samples; i++) {
			out.write(128);
		}
		return out.toByteArray();
	}

	static void le(ByteArrayOutputStream out, int value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write(value >> (8 * i) & 0xff);
		}
	}

	/** The area's photos, page p of pc; 404 when the page has none. */
	static void photos(TourServer.Call call) throws IOException {
		JsonArray all = data("photos.json");
		int size = Integer.parseInt(call.param("pc"));
		int from = (Integer.parseInt(call.param("p")) - 1) * size;
		if (!ourScenic(call.param("sid")) || from < 0 || from >= all.size()) {
			call.send(404, "text/plain", new byte[0]);
			return;
		}
		JsonArray result = new JsonArray();
		for (int i = from; i < Math.min(from + size, all.size()); i++) {
			result.add(all.get(i));
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("totalCount", String.valueOf(all.size()));
		answer.add("result", result);
		call.json(answer.toString());
	}

	/** The articles of one kind (SordsID: 10 folk culture, 14 travel notes, 16 specialties). */
	static void newsList(TourServer.Call call) throws IOException {
		JsonArray result = new JsonArray();
		if (ourScenic(call.param("scenicId"))) {
			for (JsonElement element : data("news.json")) {
				JsonObject news = element.getAsJsonObject();
				if (news.get("SordsID").getAsString().equals(call.param("SordsID"))) {
					JsonObject item = new JsonObject();
					for (String key : new String[] { "id", "name", "time", "image" }) {
						item.add(key, news.get(key));
					}
					result.add(item);
				}
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("returnNo", result.size() > 0 ? "0" : "1");
		answer.addProperty("ReadCount", String.valueOf(result.size()));
		answer.add("result", result);
		call.json(answer.toString());
	}

	/** One article's text, wrapped as the app expects: {"result":"..."}. */
	static void news(TourServer.Call call) throws IOException {
		JsonObject news = TourServer.find(data("news.json"), "id", call.param("nid"));
		if (news == null) {
			call.send(404, "text/plain", new byte[0]);
			return;
		}
		call.json("{\"result\":\"" + news.get("content").getAsString() + "\"}");
	}

	/** Saves a favourite (multipart): returnNo 0 saved, 2 already saved, 1 without a user. */
	static void collect(TourServer.Call call) throws IOException {
		String uid = call.param("uid");
		JsonObject answer = new JsonObject();
		if (uid == null || uid.isEmpty() || "0".equals(uid)) {
			answer.addProperty("returnNo", "1");
			answer.addProperty("msg", "请先登录");
		} else {
			boolean added;
			synchronized (favourites) {
				added = favourites.add(uid + "|" + call.param("ctId") + "|" + call.param("DetailId") + "|"
						+ call.param("picUrl"));
			}
			answer.addProperty("returnNo", added ? "0" : "2");
			answer.addProperty("msg", added ? "收藏成功" : "已经收藏过了");
		}
		call.json(answer.toString());
	}
}
