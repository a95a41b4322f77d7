/* Part of the back-end stand-in (see TourServer): hotels near a point, their rooms and rates, room bookings. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AroundRoutes {

	/** Hotels farther than this from the point asked are not near it. */
	static final double NEAR_KM = 10;

	/** Bookings made while the server runs, by order id: the booking request's parameters. */
	static final Map<String, Map<String, String>> orders = new LinkedHashMap<String, Map<String, String>>();

	static void register() {
		TourServer.route("/201308/json/hotelList.aspx", AroundRoutes::hotelList);
		TourServer.route("/201308/json/hotelRoom.aspx", AroundRoutes::hotelRoom);
		TourServer.route("/201308/json/hotelOrder.aspx", AroundRoutes::hotelOrder);
	}

	static JsonArray hotels() throws IOException {
		return TourServer.readJson("hotels.json").getAsJsonArray();
	}

	static JsonObject hotel(String hotelId) throws IOException {
		return TourServer.find(hotels(), "HotelId", hotelId);
	}

	/** Kilometres between two points (haversine). */
	static double km(double lon1, double lat1, double lon2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	/** The hotels near the point asked ({@code lon}, {@code lat}), nearest first, with their distance. */
	static void hotelList(TourServer.Call call) throws IOException {
		JsonArray result = new JsonArray();
		String msg = "";
		try {
			double lon = Double.parseDouble(call.param("lon"));
			double lat = Double.parseDouble(call.param("lat"));
			List<JsonObject> near = new ArrayList<JsonObject>();
			Map<JsonObject, Double> distance = new LinkedHashMap<JsonObject, Double>();
			for (JsonElement element : hotels()) {
				JsonObject hotel = element.getAsJsonObject();
				double d = km(lon, lat, hotel.get("GoogleLon").getAsDouble(), hotel.get("GoogleLat").getAsDouble());
				if (d <= NEAR_KM) {
					near.add(hotel);
					distance.put(hotel, d);
				}
			}
			near.sort(Comparator.comparing(distance::get));
			for (JsonObject hotel : near) {
				JsonObject item = hotel.deepCopy();
				item.remove("rooms");
				item.addProperty("dist", String.format(Locale.ROOT, "%.1f公里", distance.get(hotel)));
				result.add(item);
			}
		} catch (NullPointerException | NumberFormatException e) {
			msg = "缺少位置";
		}
		if (result.size() == 0 && msg.isEmpty()) {
			msg = "附近没有酒店";
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("status", result.size() > 0 ? "0" : "1");
		answer.addProperty("tCount", String.valueOf(result.size()));
		answer.addProperty("msg", msg);
		answer.add("result", result);
		call.json(answer.toString());
	}

	/** Nights from StartDate to EndDate (yyyy-MM-dd), or 0 if they are not a stay. */
	static long nights(String start, String end) {
		try {
			return Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(start), LocalDate.parse(end)));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** A hotel's rooms and rates for the stay asked: each rate's price is its nightly rate times the nights. */
	static void hotelRoom(TourServer.Call call) throws IOException {
		JsonObject hotel = hotel(call.param("hotelId"));
		long nights = nights(call.param("StartDate"), call.param("EndDate"));
		JsonArray result = new JsonArray();
		if (hotel != null && nights > 0) {
			for (JsonElement element : hotel.getAsJsonArray("rooms")) {
				JsonObject room = element.getAsJsonObject();
				JsonArray rateList = new JsonArray();
				for (JsonElement r : room.getAsJsonArray("rates")) {
					JsonObject rate = r.getAsJsonObject();
					JsonObject item = new JsonObject();
					item.addProperty("Amount", rate.get("Amount").getAsString());
					item.addProperty("IsGuaranted", rate.get("IsGuaranted").getAsString());
					item.addProperty("ratePlanId", rate.get("ratePlanId").getAsString());
					item.addProperty("ratePlanName", rate.get("ratePlanName").getAsString());
					item.addProperty("rateStatus", "1");
					item.addProperty("startTime", call.param("StartDate"));
					item.addProperty("endTime", call.param("EndDate"));
					item.addProperty("ReachTime", rate.get("ReachTime").getAsString());
					item.addProperty("roomPrice", String.format(Locale.ROOT, "%.2f", rate.get("nightly").getAsDouble() * nights));
					rateList.add(item);
				}
				JsonObject roomItem = new JsonObject();
				roomItem.addProperty("RateCount", String.valueOf(rateList.size()));
				roomItem.addProperty("roomId", room.get("roomId").getAsString());
				roomItem.addProperty("roomName", room.get("roomName").getAsString());
				roomItem.add("rateList", rateList);
				result.add(roomItem);
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("msg", result.size() > 0 ? "" : hotel == null ? "酒店不存在" : nights > 0 ? "暂无房价" : "日期有误");
		answer.addProperty("status", result.size() > 0 ? "0" : "1");
		answer.addProperty("RoomTypeCount", String.valueOf(result.size()));
		answer.add("result", result);
		call.json(answer.toString());
	}

	/** Books the rooms asked if the hotel, room, rate plan, room count and total agree with the data. */
	static void hotelOrder(TourServer.Call call) throws IOException {
		String msg = refusal(call);
		String orderId = "";
		if (msg == null) {
			synchronized (orders) {
				orderId = "HO" + (100001 + orders.size());
				orders.put(orderId, new LinkedHashMap<String, String>(call.params));
			}
			msg = "预订成功";
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("status", orderId.isEmpty() ? "1" : "0");
		answer.addProperty("msg", msg);
		answer.addProperty("orderId", orderId);
		call.json(answer.toString());
	}

	/** Why a booking request cannot be booked, or null. */
	static String refusal(TourServer.Call call) throws IOException {
		JsonObject hotel = hotel(call.param("hotelId"));
		if (hotel == null) {
			return "酒店不存在";
		}
		JsonObject room = TourServer.find(hotel.getAsJsonArray("rooms"), "roomId", call.param("RoomTypeID"));
		JsonObject rate = room == null ? null
				: TourServer.find(room.getAsJsonArray("rates"), "ratePlanId", call.param("RatePlanId"));
		if (rate == null) {
			return "该房型或价格计划不存在";
		}
		long nights = nights(call.param("StartDate"), call.param("EndDate"));
		if (nights < 1) {
			return "入住日期有误";
		}
		int rooms;
		try {
			rooms = Integer.parseInt(call.param("RoomCount"));
		} catch (NumberFormatException e) {
			rooms = 0;
		}
		if (rooms < 1 || rooms > rate.get("Amount").getAsInt()) {
			return "房间数有误";
		}
		if (call.param("GuestName") == null || call.param("GuestName").isEmpty() || call.param("Phone") == null
				|| call.param("Phone").isEmpty()) {
			return "请填写入住人和手机号码";
		}
		double total = rate.get("nightly").getAsDouble() * nights * rooms;
		try {
			if (Math.abs(Double.parseDouble(call.param("Total")) - total) > 0.005) {
				return "房价已变，总价应为" + String.format(Locale.ROOT, "%.2f", total) + "元";
			}
		} catch (NullPointerException | NumberFormatException e) {
			return "总价有误";
		}
		return null;
	}

	/** A booking held by the server (its request's parameters), or null. */
	public static Map<String, String> order(String orderId) {
		synchronized (orders) {
			return orders.get(orderId);
		}
	}
}
