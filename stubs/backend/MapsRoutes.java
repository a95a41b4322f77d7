/* Part of the back-end stand-in (see TourServer): the maps' picture, spots, points of interest and tour lines. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

public class MapsRoutes {

	static void register() {
		TourServer.route("/am/touristMap.aspx", MapsRoutes::touristMap);
		TourServer.route("/201303/json/GetLBSMes.aspx", MapsRoutes::lbsSpots);
		TourServer.route("/201303/json/GetLBSMesMoon.aspx", MapsRoutes::lbsPois);
		TourServer.route("/201303/json/GetTouristLineSpots.aspx", MapsRoutes::lines);
	}

	/** The records of a data file that belong to a scenic area. */
	static JsonArray of(String file, String scenicId) throws IOException {
		JsonArray result = new JsonArray();
		for (JsonElement record : TourServer.readJson(file).getAsJsonArray()) {
			if (record.getAsJsonObject().get("scenicId").getAsString().equals(scenicId)) {
				result.add(record);
			}
		}
		return result;
	}

	/** The area's illustrated map (maps.json: its size); an area without one is redirected to NoMap.jpg. */
	static void touristMap(TourServer.Call call) throws IOException {
		JsonArray map = of("maps.json", call.param("scenicId"));
		if (map.size() > 0) {
			JsonObject size = map.get(0).getAsJsonObject();
			call.send(200, "image/png", Placeholder.png(size.get("width").getAsInt(), size.get("height").getAsInt(),
					call.exchange.getRequestURI().toString()));
		} else {
			call.exchange.getResponseHeaders().set("Location", "http://" + call.host() + "/am/NoMap.jpg");
			call.send(302, "text/plain", new byte[0]);
		}
	}

	/** The area's voice spots (spots.json), if it has an illustrated map for their pixels. */
	static JsonArray spots(String scenicId) throws IOException {
		return of("maps.json", scenicId).size() > 0 ? TourServer.readJson("spots.json")
				.getAsJsonArray() : new JsonArray();
	}

	static void answer(TourServer.Call call, JsonArray result) throws IOException {
		JsonObject answer = new JsonObject();
		answer.addProperty("returnData", result.size() > 0 ? "True" : "False");
		answer.add("result", result);
		call.json(answer.toString());
	}

	/** The area's voice spots (category 43) at their pixels on the illustrated map. */
	static void lbsSpots(TourServer.Call call) throws IOException {
		JsonArray result = new JsonArray();
		for (JsonElement element : spots(call.param("scId"))) {
			JsonObject spot = element.getAsJsonObject();
			JsonObject place = new JsonObject();
			place.addProperty("MCId", "1");
			place.addProperty("spId", spot.get("spId").getAsString());
			place.addProperty("spName", spot.get("spName").getAsString());
			place.addProperty("imageUrl", spot.get("path").getAsString());
			place.addProperty("Title", spot.get("spName").getAsString());
			place.addProperty("XCoord", spot.get("XCoord").getAsString());
			place.addProperty("YCoord", spot.get("YCoord").getAsString());
			place.addProperty("CId", "43");
			result.add(place);
		}
		answer(call, result);
	}

	/** The area's points of interest in degrees; a voice spot takes its name and picture from spots.json. */
	static void lbsPois(TourServer.Call call) throws IOException {
		JsonArray spots = spots(call.param("scId"));
		JsonArray result = new JsonArray();
		for (JsonElement element : of("pois.json", call.param("scId"))) {
			JsonObject poi = element.getAsJsonObject().deepCopy();
			for (JsonElement spot : spots) {
				if (!poi.has("spName") && spot.getAsJsonObject().get("spId").equals(poi.get("spId"))) {
					poi.add("spName", spot.getAsJsonObject().get("spName"));
					poi.add("Title", spot.getAsJsonObject().get("spName"));
					poi.add("imageUrl", spot.getAsJsonObject().get("path"));
				}
			}
			result.add(poi);
		}
		answer(call, result);
	}

	/** The area's tour lines (TLId 0 is all the spots). */
	static void lines(TourServer.Call call) throws IOException {
		JsonArray result = new JsonArray();
		for (JsonElement element : of("lines.json", call.param("scenicId"))) {
			JsonObject line = new JsonObject();
			line.add("TLId", element.getAsJsonObject().get("TLId"));
			line.add("TouristLine", element.getAsJsonObject().get("TouristLine"));
			result.add(line);
		}
		JsonObject answer = new JsonObject();
		answer.add("result", result);
		call.json(answer.toString());
	}
}
