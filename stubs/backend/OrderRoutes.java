/* Part of the back-end stand-in (see TourServer): my orders (list, details, cancel), the refund hotline, the recommended apps. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderRoutes {

	/** Orders listed on one page of "My orders". */
	static final int PAGE = 20;

	static void register() {
		TourServer.route("/serviceface/servicefaceH.aspx", OrderRoutes::orders);
		// flag=7: an order's details, flag=8: cancel an order
		TourServer.route("/serviceface/server.aspx", call -> {
			if ("7".equals(call.param("flag"))) {
				detail(call);
			} else if ("8".equals(call.param("flag"))) {
				cancel(call);
			} else {
				call.send(404, "text/plain", new byte[0]);
			}
		});
		TourServer.route("/201304/xml/getCell.aspx", OrderRoutes::hotline);
		TourServer.route("/201304/json/getApps.aspx", OrderRoutes::apps);
	}

	/** The orders of the user {@code uid}, newest first, one page ({@code pageNum}) of them, as XML. */
	static void orders(TourServer.Call call) throws IOException {
		if (!"1".equals(call.param("flag"))) {
			call.send(404, "text/plain", new byte[0]);
			return;
		}
		List<TicketRoutes.Order> mine = new ArrayList<TicketRoutes.Order>();
		synchronized (TicketRoutes.orders) {
			for (TicketRoutes.Order order : TicketRoutes.orders) {
				if (order.uid.equals(call.param("uid"))) {
					mine.add(order);
				}
			}
		}
		Collections.reverse(mine);
		int page = call.param("pageNum") != null && call.param("pageNum").matches("\\d{1,4}") ? Integer.parseInt(call.param("pageNum")) : 1;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Orders>");
		for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(mine.size(), page * PAGE); i++) {
			TicketRoutes.Order order = mine.get(i);
			xml.append("<Order><OID>").append(order.oid).append("</OID><ProductName>").append(order.productName)
					.append("</ProductName><OrderTime>").append(order.orderTime).append("</OrderTime><Total>")
					.append(TicketRoutes.money(order.total)).append("</Total><Num>").append(order.count)
					.append("张</Num><Price>").append(TicketRoutes.money(order.price)).append("</Price><OrderNum>")
					.append(order.count).append("</OrderNum><State>").append(order.status).append("</State></Order>");
		}
		call.xml(xml.append("</Orders>").toString());
	}

	/** The details of the order {@code OID}. */
	static void detail(TourServer.Call call) throws IOException {
		TicketRoutes.Order order = TicketRoutes.findOrder(call.param("OID"));
		if (order == null) {
			call.send(404, "text/plain", new byte[0]);
			return;
		}
		JsonObject product = TicketRoutes.product(order.productId);
		JsonObject answer = new JsonObject();
		answer.addProperty("Num", String.valueOf(order.count));
		answer.addProperty("Total", TicketRoutes.money(order.total));
		answer.addProperty("TourTime", order.tourTime);
		answer.addProperty("ValDate", TicketRoutes.field(product, "StartTime") + "至" + TicketRoutes.field(product, "EndTime"));
		answer.addProperty("Bonus", TicketRoutes.field(product, "Bonus"));
		answer.addProperty("Name", order.userName);
		answer.addProperty("IDCard", order.userIdCard);
		answer.addProperty("Phone", order.userPhone);
		answer.addProperty("TName", order.takerName);
		answer.addProperty("TPhone", order.takerPhone);
		answer.addProperty("TIDCard", order.takerIdCard);
		answer.addProperty("PayType", TicketRoutes.field(product, "PayType"));
		answer.addProperty("TakeAs", order.takeTicketAddress);
		answer.addProperty("Exchange", order.exChangeName);
		call.json(answer.toString());
	}

	/** Cancels the unpaid order {@code OID} of the user {@code UID} for the reason {@code CID} (1..7). */
	static void cancel(TourServer.Call call) throws IOException {
		TicketRoutes.Order order = TicketRoutes.findOrder(call.param("OID"));
		boolean cancelled = false;
		synchronized (TicketRoutes.orders) {
			if (order != null && order.uid.equals(call.param("UID")) && "未支付".equals(order.status)
					&& String.valueOf(call.param("CID")).matches("[1-7]")) {
				order.status = "取消";
				cancelled = true;
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("reslut", String.valueOf(cancelled));
		call.json(answer.toString());
	}

	/** The refund hotline and the second value of hotline.txt: {@code <hotline>|<x>}. */
	static void hotline(TourServer.Call call) throws IOException {
		for (String line : TourServer.readData("hotline.txt").split("\n")) {
			if (!line.startsWith("#") && !line.trim().isEmpty()) {
				call.text(line.trim());
				return;
			}
		}
	}

	/** The recommended apps of apps.json on one line, with their icon and apk addresses on this host. */
	static void apps(TourServer.Call call) throws IOException {
		JsonArray apps = new JsonArray();
		for (JsonElement element : TourServer.readJson("apps.json").getAsJsonArray()) {
			JsonObject app = element.getAsJsonObject();
			String fileName = app.get("fileName").getAsString();
			app.addProperty("iconUrl", "http://" + call.host() + "/201304/icon/" + fileName.replace(".apk", ".png"));
			app.addProperty("url", "http://" + call.host() + "/apk/" + fileName);
			apps.add(app);
		}
		call.json(apps.toString());
	}
}
