/*
 * Robolectric tests for ticket booking, from Home's "门票预订" through the ticket screen, the product
 * list, the date choice and the order form to the submit result. The helpers build on one another:
 * ticketScreen, then products, then dateChoice, then orderForm, then order, each starting the
 * screen the previous one launched through next. The public helpers and the product names are also
 * used by the centre tests to place orders. Orders are checked against TicketRoutes.orders, and
 * lastOrder reads its last entry. The form is filled only after logging in with a fixed account,
 * because submitting while logged out opens the login screen instead.
 */
package cn.dralevik.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.TicketRoutes;

import cn.dralevik.Launcher;
import cn.dralevik.R;
import cn.dralevik.centre.LoginActivity;
import cn.talrolor.state.AppPrefs;
import cn.talrolor.state.AppState;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TicketTest {

	/**
	 * ADULT is paid at the site, CABLEWAY is paid online and CINEMA is partly prepaid; the tests
	 * below show each of these payment kinds.
	 */
	public static final String ADULT = "八达岭长城成人票", CABLEWAY = "八达岭长城门票+往返缆车", CINEMA = "八达岭长城门票+全周影院";

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Activity next(Activity activity) {
		// Consuming the started intent means a later call sees only a screen started after this
		// one.
		return Launcher.start(shadowOf(activity).getNextStartedActivity());
	}

	/** Home, "门票预订": the ticket screen once its notes are loaded. */
	static Activity ticketScreen() {
		Activity home = Launcher.launch();
		Launcher.tap(home, "门票预订");
		Activity ticket = next(home);
		// The ticket screen counts as loaded once its notes text is no longer empty.
		Launcher.settle(() -> !text(ticket, R.id.ticketissoptlistitemtextview).isEmpty());
		return ticket;
	}

	/** The ticket screen's "预订": the products screen once its list is shown. */
	public static Activity products() {
		Activity ticket = ticketScreen();
		Launcher.tap(ticket, "预订");
		Activity products = next(ticket);
		ListView list = (ListView) products.findViewById(R.id.ticketscenicdetaillistq);
		Launcher.settle(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
		return products;
	}

	public static View productRow(Activity products, String name) {
		ListView list = (ListView) products.findViewById(R.id.ticketscenicdetaillistq);
		// Only rows that have been created as children are searched, so products() must have
		// populated the list first.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Launcher.find(list.getChildAt(i), name) != null) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no product " + name);
	}

	/** A product's "预订": the date choice. */
	public static Activity dateChoice(String product) {
		Activity products = products();
		productRow(products, product).findViewById(R.id.yuding1).performClick();
		return next(products);
	}

	public static void chooseDate(Activity calendar, int daysFromToday) {
		Calendar day = Calendar.getInstance();
		// Calendar.add carries over the end of a month or year, and both Calendar and DatePicker
		// count months from 0, so the month passes through unchanged.
		day.add(Calendar.DAY_OF_MONTH, daysFromToday);
		((DatePicker) calendar.findViewById(R.id.calendarcontrolsdate)).updateDate(day.get(Calendar.YEAR),
				day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		Launcher.tap(calendar, "确定");
	}

	/** The order form of a product for tomorrow. */
	static Activity orderForm(String product) {
		Activity calendar = dateChoice(product);
		chooseDate(calendar, 1);
		// The form starts after "确定" is confirmed, possibly later; peeking leaves the intent in
		// place for next().
		Launcher.settle(() -> shadowOf(calendar).peekNextStartedActivity() != null);
		return next(calendar);
	}

	static void fill(Activity form, String name, String phone, String idCard) {
		((EditText) form.findViewById(R.id.ticketfillinpqname)).setText(name);
		((EditText) form.findViewById(R.id.ticketfillinqpphone)).setText(phone);
		((EditText) form.findViewById(R.id.ticketfillinqpcard)).setText(idCard);
	}

	/** Taps "提交订单" and waits for the toast or the next screen. */
	static void submit(Activity form) {
		// The count is taken before the tap so that an earlier toast cannot end the wait; a
		// refusal shows a toast, while success starts the next screen.
		int toasts = ShadowToast.shownToastCount();
		Launcher.tap(form, "提交订单");
		Launcher.settle(() -> ShadowToast.shownToastCount() > toasts || shadowOf(form).peekNextStartedActivity() != null);
	}

	/** A logged-in user's order of one ticket for tomorrow: the screen it leads to. */
	public static Activity order(String product) {
		Activity form = orderForm(product);
		// Logging in after the form is open but before submitting avoids the redirect to the login
		// screen.
		Launcher.login("13800000000", "123456");
		fill(form, "李四", "13912345678", "110101198502023456");
		((EditText) form.findViewById(R.id.ticketfillinemail)).setText("lisi@example.com");
		((EditText) form.findViewById(R.id.ticketfillinbeizhu)).setText("两位老人");
		submit(form);
		// For a product paid at the site this is the order summary; for online or partly prepaid
		// products it is the payment WebView.
		return next(form);
	}

	static TicketRoutes.Order lastOrder() {
		// This is valid only after a submit that actually added an order.
		return TicketRoutes.orders.get(TicketRoutes.orders.size() - 1);
	}

	@Test
	public void ticketScreenShowsTitlePictureAndPriceNotes() {
		Activity ticket = ticketScreen();
		assertEquals("八达岭长城门票", text(ticket, R.id.suntextbiao));
		assertTrue(text(ticket, R.id.ticketissoptlistitemtextview).startsWith("门票价格：旺季"));
		assertNotNull(((ImageView) ticket.findViewById(R.id.ticketisimage)).getDrawable());
	}

	@Test
	public void ticketScreenWithoutAnswerShowsNetError() {
		Activity home = Launcher.launch();
		// With this scenicId the ticket screen gets no usable answer, so it shows the neterror
		// toast and leaves the notes empty.
		AppState.scenicId = "1";
		Launcher.tap(home, "门票预订");
		Activity ticket = next(home);
		Launcher.settle(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(ticket.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(ticket, R.id.ticketissoptlistitemtextview));
	}

	@Test
	public void productsShowNamePayKindPricesAndBookingNotes() {
		Activity products = products();
		assertEquals("八达岭长城", text(products, R.id.ticketscenicdename));
		View row = productRow(products, CABLEWAY);
		assertEquals("(在线支付)", ((TextView) row.findViewById(R.id.ticketsoptstyle)).getText().toString());
		TextView original = (TextView) row.findViewById(R.id.dizhi);
		assertEquals("原价:185.00元", original.getText().toString());
		// The original price is drawn with strike-through, next to the discounted price.
		assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("优惠价:160.00元", ((TextView) row.findViewById(R.id.jibie)).getText().toString());
		assertNotNull(Launcher.find(productRow(products, ADULT), "(景区面付)"));
		ListView list = (ListView) products.findViewById(R.id.ticketscenicdetaillistq);
		// Child 3 is the booking notes text that follows the product rows.
		assertTrue(((TextView) list.getChildAt(3)).getText().toString().startsWith("预订须知："));
	}

	@Test
	public void orderFormChangesCountAndTotalAsksForLoginThenOrders() {
		Activity form = orderForm(ADULT);
		Launcher.tap(form, "＋");
		Launcher.tap(form, "＋");
		Launcher.tap(form, "－");
		// The count starts at 1, so two "＋" and one "－" give 2, and the total is 2 × 40.00 =
		// ￥80.00.
		assertEquals("2", text(form, R.id.ticketfillinnum));
		assertEquals("￥80.00", text(form, R.id.ticketfillinpayallmoney));
		Launcher.tap(form, "提交订单");
		assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		Launcher.login("13800000000", "123456");
		// An ID number ending in "X" is accepted and stored on the order unchanged.
		fill(form, "李四", "13912345678", "11010119850202345X");
		submit(form);
		TicketRoutes.Order order = lastOrder();
		assertEquals(AppPrefs.getValue("userid"), order.uid);
		assertEquals(ADULT, order.productName);
		assertEquals(2, order.count);
		assertEquals(80.0, order.total, 0.001);
		assertEquals("未支付", order.status);
		assertEquals("13912345678", order.takerPhone);
		assertEquals("11010119850202345X", order.takerIdCard);
		assertEquals(text(form, R.id.ticketfillintraveltime), order.tourTime);
	}

	@Test
	public void orderFormRefusesMissingOrMalformedDetails() {
		Activity form = orderForm(ADULT);
		Launcher.login("13800000000", "123456");
		int orders = TicketRoutes.orders.size();
		// Each case holds a name, a phone, an ID number and the expected toast; fill overwrites
		// all three fields each time, so the cases do not affect one another.
		String[][] cases = { { "李四", "13912345678", "", "请输入身份证信息" },
				{ "", "13912345678", "110101198502023456", "请输入正确的名字" },
				{ "李四", "1391234", "110101198502023456", "请输入正确的手机号码" },
				{ "李四", "13912345678", "1101011985", "请输入正确的身份证号码" } };
		for (String[] c : cases) {
			fill(form, c[0], c[1], c[2]);
			submit(form);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// For the online product, a missing ID gets a different, more general message than the one
		// for ADULT.
		Activity online = orderForm(CABLEWAY);
		fill(online, "李四", "13912345678", "");
		submit(online);
		assertEquals("请检查信息的完整性", ShadowToast.getTextOfLatestToast());
		// None of the refused submits added an order.
		assertEquals(orders, TicketRoutes.orders.size());
	}

	@Test
	public void payAtTheAreaShowsTheOrderAndGoesBackToTheProducts() {
		Activity summary = order(ADULT);
		TicketRoutes.Order order = lastOrder();
		assertEquals(OrderSubmitActivity.class, summary.getClass());
		assertEquals(order.oid, text(summary, R.id.ordersubmitcode));
		assertEquals(ADULT, text(summary, R.id.ordersubmitscenicname));
		assertEquals("景区面付", text(summary, R.id.ordersubmitzhifu));
		assertEquals(order.tourTime, text(summary, R.id.ordersubmitchuyouday));
		assertEquals("八达岭长城东门售票处", text(summary, R.id.ordersubmitdidian));
		assertEquals("￥40.00", text(summary, R.id.ordersubmitmoney));
		for (String button : new String[] { "完成", "继续预订" }) {
			Launcher.tap(summary, button);
			// Both buttons lead back to the product list.
			assertEquals(TicketScenicdeTailedActivity.class.getName(),
					shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void payOnlineOpensThePaymentPageWhichLeavesTheOrderUnpaid() throws Exception {
		Activity pay = order(CABLEWAY);
		TicketRoutes.Order order = lastOrder();
		assertEquals(WebViewPalyActivity.class, pay.getClass());
		assertEquals("在线支付", text(pay, R.id.test));
		WebView web = (WebView) pay.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.endsWith("&Total=160.00&OrderID=" + order.oid));
		shadowOf(web).pushEntryToHistory(url); // the page loaded, as a browser records it
		String page = read(url);
		assertTrue(page, page.contains(order.oid) && page.contains("应付金额：￥160.00"));

		// The lazy match keeps the first href in the page, which is then resolved relative to the
		// page's URL.
		String bank = new URL(new URL(url), page.replaceAll("(?s).*?href=\"([^\"]*)\".*", "$1")).toString();
		// Returning true means the app handles the payment link itself instead of loading it in
		// the WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, bank));
		assertTrue(read(bank).contains("请在支付宝完成付款"));
		shadowOf(web).pushEntryToHistory(bank);
		// With two history entries, a back key down makes the WebView go back to the order page
		// and leaves the screen open.
		pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(url, web.getOriginalUrl());
		assertFalse(pay.isFinishing());
		// With no history left to go back to, a full down and up press finishes the screen.
		pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(pay.isFinishing());
		// Leaving the payment pages does not mark the order as paid.
		assertEquals("未支付", TicketRoutes.findOrder(order.oid).status);
	}

	@Test
	public void partPrepaidProductChargesItsOnlinePartAndPaysOnline() {
		Activity pay = order(CINEMA);
		TicketRoutes.Order order = lastOrder();
		// The order records payType "3" and a total of 40.00, the same amount that the payment URL
		// carries as Total.
		assertEquals("3", order.payType);
		assertEquals(40.0, order.total, 0.001);
		assertTrue(shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl().contains("&Total=40.00&"));
	}

	static String read(String url) throws Exception {
		// try-with-resources closes the stream, and the whole body is decoded as UTF-8.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
