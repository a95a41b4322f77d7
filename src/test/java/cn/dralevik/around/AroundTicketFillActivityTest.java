/*
 * Robolectric tests of the hotel booking form, opened with the intent that a hotel screen sends
 * when one of its rates is clicked. rate builds that intent from the first hotel. rooms walks to
 * the room-count screen and back while driving the form's lifecycle through its controller, and
 * fill types into the form's fields. The tests set the phone's clock with AroundScreens.clockAt,
 * since the hour decides whether a stay starting today can be booked online. They cover a booking
 * checked against the order the server stored, the form's input checks, and refused or unanswered
 * bookings.
 */
package cn.dralevik.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.AroundRoutes;

import cn.dralevik.Launcher;
import cn.dralevik.R;

import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AroundTicketFillActivityTest {

	/**
	 * JUnit makes a new instance for each test, so this holds the default zone from before that
	 * test's clockAt changed it.
	 */
	final TimeZone zone = TimeZone.getDefault();

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	@After
	public void clock() {
		// Puts the zone back so that the next test's clock and computed days start from the
		// original zone.
		TimeZone.setDefault(zone);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The booking form of a rate (by row) of the first hotel, its intent as the hotel screen starts it. */
	static Intent rate(int row) {
		// Row 0 of the hotel list; the rate intent returned below is not started, so callers start
		// it as they need.
		HotelContentActivity hotel = AroundScreens.hotel(0);
		ListView rates = (ListView) hotel.findViewById(R.id.hotellistview);
		// The row view is built from the adapter, as the list would draw it, so the click handler
		// gets a real row.
		rates.performItemClick(rates.getAdapter().getView(row, null, rates), row, row);
		return shadowOf(hotel).getNextStartedActivity();
	}

	/** Chooses a room count on the second screen and comes back; returns how many counts it offered. */
	static int rooms(ActivityController<AroundTicketFillActivity> form, int count) {
		((View) form.get().findViewById(R.id.aroundticketfilllayoutroom).getParent()).performClick();
		// The room screen is started from the intent the form sent when the parent of its room row
		// was clicked.
		Activity rooms = Launcher.start(shadowOf(form.get()).getNextStartedActivity());
		// Pausing and stopping the form matches it being covered by the room screen, so the later
		// restart and resume run the form's return path as they would on a device.
		form.pause().stop();
		int[] options = { R.id.aroundfilljian1, R.id.aroundfilljian2, R.id.aroundfilljian3, R.id.aroundfilljian4,
				R.id.aroundfilljian5 };
		int offered = 0;
		for (int option : options) {
			// Counts the room options left visible; for rate 2 in the first test that count is 2.
			offered += rooms.findViewById(option).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		// count starts at 1: rooms(controller, 2) clicks aroundfilljian2, and a count outside 1 to
		// 5 fails with an index error.
		rooms.findViewById(options[count - 1]).performClick();
		Launcher.tap(rooms, "返回");
		form.restart().resume();
		return offered;
	}

	static void fill(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	@Test
	public void aRateOpensTheFormWhichBooksTheRoomsChosen() {
		// At 10 o'clock a stay from today to tomorrow can still be booked online.
		AroundScreens.clockAt(10);
		String today = HotelContentActivityTest.day(0);
		String tomorrow = HotelContentActivityTest.day(1);
		ActivityController<AroundTicketFillActivity> controller = Robolectric.buildActivity(
				AroundTicketFillActivity.class, rate(2)).setup();
		AroundTicketFillActivity form = controller.get();
		assertEquals("八达岭长城宾馆", text(form, R.id.aroundname));
		assertEquals("大床房", text(form, R.id.aroundtype));
		assertEquals("入住：" + today + "离店:" + tomorrow + "共1晚", text(form, R.id.aroundjitutime));
		assertEquals("23:59", text(form, R.id.aroundfilllayouttime));
		assertEquals("1 间", text(form, R.id.aroundticketfilllayoutroom));
		assertEquals("￥358.00", text(form, R.id.aroundmoney));

		form.findViewById(R.id.callphone).performClick();
		Intent call = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-69121888", call.getDataString());

		// Two rooms double the total, 2 × 358.00 = 716.00, and the form then asks for a second
		// phone in edittextph2 while edittextph and edittextph3 stay hidden.
		assertEquals(2, rooms(controller, 2));
		assertEquals("2 间", text(form, R.id.aroundticketfilllayoutroom));
		assertEquals("￥716.00", text(form, R.id.aroundmoney));
		assertEquals("￥716.00", text(form, R.id.aroundcontentmoney));
		assertEquals(View.GONE, form.findViewById(R.id.edittextph).getVisibility());
		assertEquals(View.VISIBLE, form.findViewById(R.id.edittextph2).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.edittextph3).getVisibility());

		fill(form, R.id.edittextname, "张三");
		fill(form, R.id.edittextmun, "3");
		fill(form, R.id.edittextph1, "13800138000");
		fill(form, R.id.edittextph2, "13900139000");
		Launcher.tap(form, "提交订单");
		// The form finishes once the server accepts the order.
		Launcher.settle(() -> form.isFinishing());
		String toast = ShadowToast.getTextOfLatestToast().toString();
		assertTrue(toast, toast.startsWith("预订成功，订单号："));
		// The order number after the toast's prefix looks up the order as the test server stored
		// it.
		Map<String, String> order = AroundRoutes.order(toast.substring("预订成功，订单号：".length()));
		// The stored order joins the two phones with a comma, and its total is the two-room price.
		assertEquals("20101|202|1|" + today + "|" + tomorrow + "|2|张三|3|13800138000,13900139000|716.00",
				String.join("|", order.get("hotelId"), order.get("RoomTypeID"), order.get("RatePlanId"),
						order.get("StartDate"), order.get("EndDate"), order.get("RoomCount"), order.get("GuestName"),
						order.get("GuestCount"), order.get("Phone"), order.get("Total")));
	}

	@Test
	public void eachCheckOfTheFormShowsItsDialog() {
		// At 23 o'clock all fields can pass and the form still refuses online booking for today.
		AroundScreens.clockAt(23);
		ActivityController<AroundTicketFillActivity> controller = Robolectric.buildActivity(
				AroundTicketFillActivity.class, rate(0)).setup();
		AroundTicketFillActivity form = controller.get();
		// With two rooms the form needs at least two guests and shows a second phone field.
		rooms(controller, 2);
		// Each row holds a name, a guest count, the first phone, the second phone and the expected
		// message, and each row fixes the field the previous row failed on, so the rows meet the
		// checks in the order the form makes them.
		String[][] cases = { { "", "", "", "", "请填写入住人姓名" }, { "Tom", "", "", "", "请输入正确的入住人姓名" },
				{ "张三", "", "", "", "请填写入住人数" }, { "张三", "1", "", "", "入住人数不能少于房间数" },
				{ "张三", "2", "13800138000", "", "请填写手机号码" },
				{ "张三", "2", "13800138000", "12345", "请输入正确的手机号码" } };
		for (String[] entry : cases) {
			fill(form, R.id.edittextname, entry[0]);
			fill(form, R.id.edittextmun, entry[1]);
			fill(form, R.id.edittextph1, entry[2]);
			fill(form, R.id.edittextph2, entry[3]);
			Launcher.tap(form, "提交订单");
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals(entry[4], ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
			// Each dialog must close on OK before the next row is tried.
			dialog.findViewById(R.id.dialog_ok).performClick();
			assertFalse(dialog.isShowing());
		}
		// 23点以后不能在网上预订今天入住的房间
		fill(form, R.id.edittextph2, "13900139000");
		// With the last row's second phone corrected, only the late hour is left to refuse the
		// booking.
		Launcher.tap(form, "提交订单");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("请拨打电话预订酒店", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
		// Cancel closes the dialog but keeps the form open.
		dialog.findViewById(R.id.dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(form.isFinishing());
		// Leaves the form through its own back button.
		Launcher.tap(form, "返回");
	}

	@Test
	public void aRefusedOrUnansweredBookingSaysWhyAndKeepsTheForm() throws Exception {
		AroundScreens.clockAt(10);
		// Rate 0 at 10 o'clock; its price is overwritten in the intent's bundle before the form
		// starts, so the total sent disagrees with the server's.
		Intent intent = rate(0);
		intent.getBundleExtra("data").putString("price", "280.00"); // 房价已变
		Activity form = Launcher.start(intent);
		fill(form, R.id.edittextname, "李四");
		fill(form, R.id.edittextmun, "1");
		fill(form, R.id.edittextph, "13800138000");
		ShadowToast.reset();
		Launcher.tap(form, "提交订单");
		Launcher.settle(() -> ShadowToast.getTextOfLatestToast() != null);
		// The server's refusal names the total it expects, and the form shows that refusal as a
		// toast.
		assertEquals("房价已变，总价应为298.00元", ShadowToast.getTextOfLatestToast());

		// Offline for the second attempt only; the port is restored whatever the outcome.
		String port = AroundScreens.offline();
		try {
			ShadowToast.reset();
			Launcher.tap(form, "提交订单");
			Launcher.settle(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(form.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// Neither answer closes the form.
		assertFalse(form.isFinishing());
	}
}
