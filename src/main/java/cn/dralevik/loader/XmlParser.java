/*
 * Pull-parses UTF-8 XML replies into domain objects. Each list parser walks the events once. A
 * record's start tag opens a fresh object, child tags fill it through nextText, and the record's
 * end tag adds it to the result and clears it, so child tags outside a record are ignored.
 * parseMessage returns the text of the first msg element, or null when there is none.
 */
package cn.dralevik.loader;

import android.util.Xml;

import cn.dralevik.domain.HomeContentGroups;
import cn.dralevik.domain.ReservationInfo;
import cn.dralevik.domain.SectionInfo;
import cn.dralevik.domain.TravelerInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {

	/**
	 * 订单列表：全部、未支付、已支付、取消
	 */
	public static HomeContentGroups parseOrderList(InputStream in) throws IOException, XmlPullParserException {
		// Every order goes into the all list. By exact State text, it also goes into unpaid (未支付),
		// paid (已支付) or cancelled (取消). Any other state appears only in the all list.
		HomeContentGroups groups = new HomeContentGroups();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		// Stays null between records; tags met while it is null fall into the empty branch and are
		// skipped.
		ReservationInfo order = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("Order".equals(name)) {
					order = new ReservationInfo();
				} else if (order == null) {
				} else if ("OID".equals(name)) {
					// nextText leaves the parser on the child's end tag, so the following next()
					// moves past it without the loop testing that end tag.
					order.setOrderId(parser.nextText());
				} else if ("ProductName".equals(name)) {
					order.setProductName(parser.nextText());
				} else if ("OrderTime".equals(name)) {
					order.setOrderTime(parser.nextText());
				} else if ("Total".equals(name)) {
					order.setTotal(parser.nextText());
				} else if ("Num".equals(name)) {
					order.setNum(parser.nextText());
				} else if ("Price".equals(name)) {
					order.setPrice(parser.nextText());
				} else if ("OrderNum".equals(name)) {
					order.setOrderNum(parser.nextText());
				} else if ("State".equals(name)) {
					// The same State text sets both the shown text and the state used for grouping
					// below.
					String state = parser.nextText();
					order.setStateText(state);
					order.setState(state);
				}
			} else if (eventType == XmlPullParser.END_TAG && "Order".equals(parser.getName())) {
				// In well-formed input, the matching Order start tag has already set order.
				groups.getAllOrders().add(order);
				if ("未支付".equals(order.getState())) {
					groups.getUnpaidOrders().add(order);
				} else if ("已支付".equals(order.getState())) {
					groups.getPaidOrders().add(order);
				} else if ("取消".equals(order.getState())) {
					groups.getCancelledOrders().add(order);
				}
				// Cleared so that tags after this record cannot write into an order already added.
				order = null;
			}
			eventType = parser.next();
		}
		return groups;
	}

	/**
	 * 景区门票产品
	 */
	public static SectionInfo parseTicketProducts(InputStream in) throws IOException, XmlPullParserException {
		// The items list starts empty, so a reply without products gives an empty list, not null.
		SectionInfo info = new SectionInfo();
		info.setItems(new ArrayList<TravelerInfo>());
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		TravelerInfo item = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("Product".equals(name)) {
					item = new TravelerInfo();
				} else if ("ScenicName".equals(name)) {
					info.setSectionName(parser.nextText());
				} else if (item == null) {
				} else if ("ProductName".equals(name)) {
					item.setProductName(parser.nextText());
				} else if ("PayType".equals(name)) {
					item.setPayType(parser.nextText());
				} else if ("OriginalPrice".equals(name)) {
					item.setOriginalPrice(parser.nextText());
				} else if ("SalePrice".equals(name)) {
					item.setSalePrice(parser.nextText());
				} else if ("OnSitePay".equals(name)) {
					item.setOnSitePay(parser.nextText());
				} else if ("Bonus".equals(name)) {
					item.setBonus(parser.nextText());
				} else if ("StartTime".equals(name)) {
					item.setStartTime(parser.nextText());
				} else if ("EndTime".equals(name)) {
					item.setEndTime(parser.nextText());
				} else if ("ProductID".equals(name)) {
					item.setProductId(parser.nextText());
				} else if ("TakeTicketAddress".equals(name)) {
					item.setTakeTicketAddress(parser.nextText());
				} else if ("ExChangeName".equals(name)) {
					item.setExchangeName(parser.nextText());
				} else if ("Count".equals(name)) {
					item.setCount(parser.nextText());
				}
			} else if (eventType == XmlPullParser.END_TAG && "Product".equals(parser.getName())) {
				// Appends on each Product end tag, keeping products in document order.
				info.getItems().add(item);
				item = null;
			}
			eventType = parser.next();
		}
		return info;
	}

	/**
	 * 服务器返回的提示信息 &lt;msg&gt;
	 */
	public static String parseMessage(InputStream in) throws IOException, XmlPullParserException {
		// Stops at the first msg start tag at any depth. nextText needs that element to hold only
		// text. A document with no msg returns null.
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG && "msg".equals(parser.getName())) {
				return parser.nextText();
			}
			eventType = parser.next();
		}
		return null;
	}
}
