/* Part of the back-end stand-in (see TourServer): ticket notes, ticket products, travel dates, ticket orders, the payment page. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TicketRoutes {

	/** A ticket order as the server keeps it; "My orders" lists these. */
	public static class Order {
		public String oid, uid, productId, productName, tourTime, orderTime;
		public int count;
		public double price, total;
		/** "未支付", "已支付" or "取消" */
		public String status = "未支付";
		/** "1" = pay at the scenic area, "2" = online, "3" = part prepaid online */
		public String payType;
		public String userName, userPhone, userIdCard, takerName, takerPhone, takerIdCard;
		public String takeTicketAddress, exChangeName;
	}

	/** Every order placed while the server runs, oldest first. */
	public static final List<Order> orders = new ArrayList<Order>();

	static void register() throws IOException {
		TourServer.route("/piao/getScenicInfo.aspx", TicketRoutes::scenicInfo);
		for (JsonElement scenic : data()) {
			TourServer.route("/serviceface/MobileClient/SecnInfo/" + scenic.getAsJsonObject().get("ScenicId")
					.getAsString() + ".xml", TicketRoutes::products);
		}
		TourServer.route("/serviceface/GetDescription.aspx", TicketRoutes::description);
		TourServer.route("/serviceface/CheckDate.aspx", TicketRoutes::checkDate);
		TourServer.route("/serviceface/testOrderH.aspx", TicketRoutes::order);
		TourServer.route("/serviceface/trade.aspx", TicketRoutes::trade);
	}

	static JsonArray data() throws IOException {
		return TourServer.readJson("tickets.json").getAsJsonArray();
	}

	static JsonObject scenic(String scenicId) throws IOException {
		return TourServer.find(data(), "ScenicId", scenicId);
	}

	static JsonObject product(String productId) throws IOException {
		for (JsonElement scenic : data()) {
			JsonObject product = TourServer.find(scenic.getAsJsonObject().getAsJsonArray("Products"), "ProductID",
					productId);
			if (product != null) {
				return product;
			}
		}
		return null;
	}

	static String field(JsonObject object, String name) {
		return object.get(name).getAsString();
	}

	/** The price of one ticket paid through the order: part prepaid products take the on-site part off. */
	static double unitPrice(JsonObject product) {
		double price = Double.parseDouble(field(product, "SalePrice"));
		return "部分预付".equals(field(product, "PayType")) ? price - Double.parseDouble(field(product, "OnSitePay")) : price;
	}

	static String money(double amount) {
		return String.format("%.2f", amount);
	}

	/** The ticket notes of a scenic area ({@code scenicId}). */
	static void scenicInfo(TourServer.Call call) throws IOException {
		JsonObject scenic = scenic(call.param("scenicId"));
		JsonObject answer = new JsonObject();
		answer.addProperty("status", scenic != null ? "0" : "1");
		answer.addProperty("msg", scenic != null ? "" : "暂无该景区门票信息");
		answer.addProperty("PriceNotes", scenic != null ? field(scenic, "PriceNotes") : "");
		answer.addProperty("PicUrl", scenic != null ? field(scenic, "PicUrl") : "");
		call.json(answer.toString());
	}

	/** The ticket products of the scenic area named by the path, with the tickets sold so far. */
	static void products(TourServer.Call call) throws IOException {
		String path = call.exchange.getRequestURI().getPath();
		JsonObject scenic = scenic(path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Scenic><ScenicName>")
				.append(field(scenic, "ScenicName")).append("</ScenicName>");
		for (JsonElement element : scenic.getAsJsonArray("Products")) {
			JsonObject product = element.getAsJsonObject();
			xml.append("<Product>");
			for (String name : new String[] { "ProductName", "PayType", "OriginalPrice", "SalePrice", "OnSitePay",
					"Bonus", "StartTime", "EndTime", "ProductID", "TakeTicketAddress", "ExChangeName" }) {
				xml.append('<').append(name).append('>').append(field(product, name)).append("</").append(name).append('>');
			}
			int sold = Integer.parseInt(field(product, "Sold"));
			synchronized (orders) {
				for (Order order : orders) {
					if (order.productId.equals(field(product, "ProductID"))) {
						sold += order.count;
					}
				}
			}
			xml.append("<Count>已售").append(sold).append("张</Count></Product>");
		}
		call.xml(xml.append("</Scenic>").toString());
	}

	/** The booking notes of a scenic area ({@code PID}). */
	static void description(TourServer.Call call) throws IOException {
		JsonObject scenic = scenic(call.param("PID"));
		if (scenic == null) {
			call.send(404, "text/plain", new byte[0]);
		} else {
			call.text(field(scenic, "Description"));
		}
	}

	/** Why a product cannot be booked for a travel date (yyyy-MM-dd), or null if it can. */
	static String refusal(JsonObject product, String tourTime) {
		if (product == null) {
			return "该门票产品不存在";
		}
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if (tourTime == null || !tourTime.matches("\\d{4}-\\d{2}-\\d{2}")) {
			return "请选择出游日期";
		} else if (tourTime.compareTo(today) < 0) {
			return "出游日期不能早于今天";
		} else if (tourTime.compareTo(field(product, "StartTime")) < 0 || tourTime.compareTo(field(product, "EndTime")) > 0) {
			return "出游日期不在产品有效期内（" + field(product, "StartTime") + "至" + field(product, "EndTime") + "）";
		}
		return null;
	}

	/** Whether a product can be booked for a travel date ({@code ProductID}, {@code TourTime}). */
	static void checkDate(TourServer.Call call) throws IOException {
		JsonObject product = product(call.param("ProductID"));
		String refusal = refusal(product, call.param("TourTime"));
		JsonObject answer = new JsonObject();
		answer.addProperty("CanBeOrdered", refusal == null ? "true" : "false");
		answer.addProperty("Msg", refusal == null ? "" : refusal);
		if (product != null) {
			answer.addProperty("DateStart", field(product, "StartTime"));
			answer.addProperty("DateEnd", field(product, "EndTime"));
			answer.addProperty("Price", money(unitPrice(product)));
			answer.addProperty("GetTicketTypeId", field(product, "GetTicketTypeId"));
		}
		call.json(answer.toString());
	}

	/** Places an order for the user {@code UID}: product, count, date, buyer and taker (multipart form). */
	static void order(TourServer.Call call) throws IOException {
		JsonObject product = product(call.param("Pid"));
		String refusal = refusal(product, call.param("TourTime"));
		int count = call.param("ONum") != null && call.param("ONum").matches("\\d{1,4}") ? Integer.parseInt(call.param("ONum")) : 0;
		if (refusal != null) {
			// the product or the travel date cannot be booked
		} else if (call.param("UID") == null || "0".equals(call.param("UID"))) {
			refusal = "请先登录";
		} else if (count < 1) {
			refusal = "请输入正确的购票数量";
		} else if (!String.valueOf(call.param("UserPhone")).matches("1\\d{10}")) {
			refusal = "请输入正确的手机号码";
		} else if (field(product, "ExChangeName").contains("身份")
				&& !String.valueOf(call.param("UIDCard")).matches("\\d{17}[\\dXx]")) {
			refusal = "请输入正确的身份证号码";
		}
		JsonObject answer = new JsonObject();
		if (refusal != null) {
			answer.addProperty("OrderOK", "false");
			answer.addProperty("Msg", refusal);
			call.json(answer.toString());
			return;
		}
		Order order = new Order();
		order.uid = call.param("UID");
		order.productId = field(product, "ProductID");
		order.productName = field(product, "ProductName");
		order.count = count;
		order.price = unitPrice(product);
		order.total = order.price * count;
		order.tourTime = call.param("TourTime");
		order.orderTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		order.payType = "景区面付".equals(field(product, "PayType")) ? "1" : "在线支付".equals(field(product, "PayType")) ? "2" : "3";
		order.userName = URLDecoder.decode(call.param("UserName"), "UTF-8");
		order.userPhone = call.param("UserPhone");
		order.userIdCard = call.param("UIDCard");
		order.takerName = URLDecoder.decode(call.param("TName"), "UTF-8");
		order.takerPhone = call.param("TPhone");
		order.takerIdCard = call.param("TID");
		order.takeTicketAddress = field(product, "TakeTicketAddress");
		order.exChangeName = field(product, "ExChangeName");
		synchronized (orders) {
			order.oid = String.valueOf(20130001 + orders.size());
			orders.add(order);
		}
		answer.addProperty("OrderOK", "true");
		answer.addProperty("Msg", "下单成功");
		answer.addProperty("OID", order.oid);
		answer.addProperty("ProductName", order.productName);
		answer.addProperty("Total", money(order.total));
		answer.addProperty("PayType", order.payType);
		call.json(answer.toString());
	}

	/**
	 * Stand-in for the billing service's page: shows the order and its amount and a choice of payment;
	 * it never marks an order paid (only a test's call to markPaid does).
	 */
	static void trade(TourServer.Call call) throws IOException {
		Order order = findOrder(call.param("OrderID"));
		if (order == null) {
			call.send(404, "text/html; charset=utf-8", "<html><body>订单不存在</body></html>".getBytes("UTF-8"));
			return;
		}
		String page = "trade.aspx?OrderID=" + order.oid;
		String body = "<p>订单号：" + order.oid + "</p><p>产品：" + order.productName + " × " + order.count
				+ "</p><p>应付金额：￥" + money(order.total) + "</p><p>状态：" + order.status + "</p>";
		if (call.param("bank") == null) {
			body += "<p><a href=\"" + page + "&bank=" + URLEncoder.encode("支付宝", "UTF-8") + "\">支付宝</a> <a href=\""
					+ page + "&bank=" + URLEncoder.encode("银联", "UTF-8") + "\">银联</a></p>";
		} else {
			body += "<p>请在" + call.param("bank") + "完成付款，付款结果以" + call.param("bank") + "通知为准。</p>";
		}
		call.html("<html><head><meta charset=\"utf-8\"><title>在线支付</title></head><body>" + body + "</body></html>");
	}

	/** The order with this id, or null. */
	public static Order findOrder(String oid) {
		synchronized (orders) {
			for (Order order : orders) {
				if (order.oid.equals(oid)) {
					return order;
				}
			}
		}
		return null;
	}

	/** The billing service's notice that an order was paid: only a test's own call may do this. */
	public static void markPaid(String oid) {
		findOrder(oid).status = "已支付";
	}
}
