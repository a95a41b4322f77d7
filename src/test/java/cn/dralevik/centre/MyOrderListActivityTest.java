/*
 * Robolectric tests for the user centre's order list and the order details screen it opens, run
 * against the stub server that Launcher.server starts once per class. The helpers chain together.
 * order places an unpaid order through TicketTest's ticket screens, details opens the list and
 * taps that order's row, and cancelDialog opens the cancel dialog from the details screen. Orders
 * are found by their oid, read from each row, rather than by position. Order states are changed
 * directly on TicketRoutes or by calling the server's cancel URL, so one test can set up unpaid,
 * paid and cancelled orders.
 */
package cn.dralevik.centre;

import static cn.dralevik.centre.CentreActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import backend.CentreRoutes;
import backend.TicketRoutes;

import cn.dralevik.Launcher;
import cn.dralevik.R;
import cn.dralevik.loader.HttpUploader;
import cn.dralevik.ticket.TicketScenicdeTailedActivity;
import cn.dralevik.ticket.TicketTest;
import cn.dralevik.ticket.WebViewPalyActivity;
import cn.talrolor.state.AppPrefs;
import cn.talrolor.state.AppState;

import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders, from Home's 个人中心, 我的订单: the list, an order's details, pay, cancel, refund and buy again. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {

	/**
	 * The same value is expected in the cancel dialog's third message line and after "退票热线:" on
	 * the refund screen.
	 */
	static final String HOTLINE = "400-610-1059"; // stubs/data/hotline.txt

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	@Before
	public void appStart() {
		// Because this static is cleared before every test, a hotline loaded by an earlier test
		// cannot satisfy the hotline checks in cancelDialog or on the refund screen.
		AppState.refundHotline = null; // the refund hotline, loaded once after the app starts
	}

	/** An unpaid order of one ticket placed by the sample user through the ticket screens. */
	static TicketRoutes.Order order(String product) {
		TicketTest.order(product);
		// This relies on the submit in TicketTest.order having finished and having appended the
		// new order as the last entry of TicketRoutes.orders.
		return TicketRoutes.orders.get(TicketRoutes.orders.size() - 1);
	}

	/** Cancels an order as the details screen's request does. */
	static void cancel(TicketRoutes.Order order) throws Exception {
		// Sends the GET request the details screen would send, built from the order's uid and oid,
		// so the order is cancelled on the server without going through any screen.
		CentreActivityTest.get("http://tickets.example/serviceface/server.aspx?flag=8&UID=" + order.uid + "&OID="
				+ order.oid + "&CID=1");
	}

	static MyOrderListActivity loaded(MyOrderListActivity list) {
		// The list counts as loaded once its progress dialog stops showing, so progressDialog must
		// already be set when this is called.
		Launcher.settle(() -> !list.progressDialog.isShowing());
		return list;
	}

	/** 个人中心, 我的订单: the list once loaded. */
	static MyOrderListActivity myOrders() {
		Activity centre = CentreActivityTest.centre();
		Launcher.tap(centre, "我的订单");
		return loaded((MyOrderListActivity) CentreActivityTest.next(centre));
	}

	static View row(MyOrderListActivity list, int position) {
		ListView view = (ListView) list.findViewById(R.id.myorder_lv);
		// Asks the adapter for a fresh row with no view to reuse, so rows can be read without the
		// ListView laying out its children.
		return view.getAdapter().getView(position, null, view);
	}

	static List<String> oids(MyOrderListActivity list) {
		List<String> oids = new ArrayList<String>();
		// The item count is read again on each pass, and the "订 单 号：" prefix is stripped, so "订 单
		// 号：<oid>" becomes "<oid>".
		for (int i = 0; i < ((ListView) list.findViewById(R.id.myorder_lv)).getAdapter().getCount(); i++) {
			oids.add(text(row(list, i), R.id.dingdanhao).replace("订 单 号：", ""));
		}
		return oids;
	}

	/** Taps the order in my orders: its details once loaded. */
	static TicketingOrderDetailsActivity details(TicketRoutes.Order order) {
		MyOrderListActivity list = myOrders();
		// The order must be in the list, because a missing oid gives position -1 and row() then
		// asks the adapter for a row that does not exist.
		int position = oids(list).indexOf(order.oid);
		((ListView) list.findViewById(R.id.myorder_lv)).performItemClick(row(list, position), position, position);
		TicketingOrderDetailsActivity details = (TicketingOrderDetailsActivity) CentreActivityTest.next(list);
		// The details screen counts as loaded once its total price field is no longer empty.
		Launcher.settle(() -> !text(details.getWindow().getDecorView(), R.id.totalprice_tv).isEmpty());
		return details;
	}

	static List<Integer> buttonsShown(Activity details) {
		List<Integer> shown = new ArrayList<Integer>();
		// Buttons are checked in this fixed order, so a result compares equal to lists such as
		// [pay_but, cancel_but]; isShown is false if the view or any of its ancestors is hidden.
		for (int id : new int[] { R.id.pay_but, R.id.cancel_but, R.id.tuipiao_but, R.id.buyagin_but }) {
			if (details.findViewById(id).isShown()) {
				shown.add(id);
			}
		}
		return shown;
	}

	/** 取消订单: the dialog asking for a reason, once the hotline is known. */
	static Dialog cancelDialog(TicketingOrderDetailsActivity details) {
		Launcher.tap(details, "取消订单");
		// The dialog field stays null until the tap's work has run, so the wait checks that it
		// exists before checking that it is showing.
		Launcher.settle(() -> details.cancelDialog != null && details.cancelDialog.isShowing());
		// Every caller of this helper therefore also checks that the loaded hotline is shown in
		// the dialog.
		assertEquals(HOTLINE, text(details.cancelDialog.getWindow().getDecorView(), R.id.dialog_msg3));
		return details.cancelDialog;
	}

	static void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		// performClick runs the handler synchronously, and idling the main looper then runs
		// anything it posted, so dismissals and toasts can be checked right after this call.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void myOrdersListTheUsersOrdersNewestFirstAndFilterThemByState() throws Exception {
		Activity centre = CentreActivityTest.centre();
		Launcher.tap(centre, "我的订单");
		// Without a logged-in user, the tap only shows a toast and starts no screen.
		assertEquals("您还没有登录！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(centre).getNextStartedActivity());

		// A new user's list holds only the three orders created below, so the row positions and
		// filter results are known exactly.
		String phone = CentreActivityTest.newUser();
		Launcher.login(phone, CentreRoutes.lastCode(phone));
		// Adding 86,400,000 ms (one day) to the current time gives tomorrow's date in local time,
		// formatted as yyyy-MM-dd.
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
		String[] oids = new String[3];
		for (int i = 0; i < 3; i++) {
			// Loop i = 0..2 submits product ids "1059301", "1059302" and "1059303" with ticket
			// counts "1", "2" and "3".
			String answer = HttpUploader.submitOrder(RuntimeEnvironment.getApplication(), "105930" + (i + 1),
					String.valueOf(i + 1), tomorrow, "0", "", "王五", phone, "110101198502023456", "1");
			oids[i] = JsonParser.parseString(answer).getAsJsonObject().get("OID").getAsString();
		}
		// Order 0 stays unpaid, order 1 becomes paid and order 2 is cancelled, one order for each
		// filter state.
		TicketRoutes.markPaid(oids[1]);
		cancel(TicketRoutes.findOrder(oids[2]));
		assertEquals(AppPrefs.getValue("userid"), TicketRoutes.findOrder(oids[2]).uid);

		MyOrderListActivity list = myOrders();
		// The list shows orders newest first, so it is the reverse of creation order.
		assertEquals(Arrays.asList(oids[2], oids[1], oids[0]), oids(list));
		// Row 2 is the oldest order, oids[0], which is the unpaid single ticket.
		View first = row(list, 2);
		assertEquals("产品名称：八达岭长城成人票", text(first, R.id.piaoming));
		assertEquals("下单时间：" + TicketRoutes.findOrder(oids[0]).orderTime, text(first, R.id.piaotime));
		assertEquals("订单总额：￥40.00", text(first, R.id.piaomoeny));
		assertEquals("1张", text(first, R.id.piaocountcontent));
		assertEquals("未支付", text(first, R.id.piaozhuangtai));
		assertEquals("订单总额：￥320.00", text(row(list, 1), R.id.piaomoeny));
		assertEquals("已支付", text(row(list, 1), R.id.piaozhuangtai));
		assertEquals("取消", text(row(list, 0), R.id.piaozhuangtai));

		// shown[i] holds the oids expected after choosing filter item i: 0 gives all, 1 gives
		// unpaid, 2 gives paid and 3 gives cancelled.
		String[][] shown = { { oids[2], oids[1], oids[0] }, { oids[0] }, { oids[1] }, { oids[2] } };
		for (int i = 3; i >= 0; i--) {
			Launcher.tap(list, "筛选");
			Dialog states = ShadowDialog.getLatestDialog();
			ListView items = (ListView) states.findViewById(R.id.mylistview);
			// The dialog's ListView is not laid out, so its children must be created before
			// getChildAt(i) returns a view.
			shadowOf(items).populateItems();
			items.performItemClick(items.getChildAt(i), i, i);
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(states.isShowing());
			// Choosing an item closes the dialog and copies that item's name into the list's
			// header label.
			assertEquals(text(items.getChildAt(i), R.id.item_name), text(list.getWindow().getDecorView(), R.id.myorder_tv));
			assertEquals(Arrays.asList(shown[i]), oids(list));
		}
		// The filter label is "已取消", while a cancelled row's state reads "取消".
		assertEquals("已取消", list.statusItems[3]);
	}

	@Test
	public void anUnpaidOrdersDetailsShowTheOrderWithPayAndCancel() {
		TicketRoutes.Order order = order(TicketTest.ADULT);
		Activity details = details(order);
		int[] ids = { R.id.ordernum_tv, R.id.ordestate_tv, R.id.productname_tv, R.id.price_tv, R.id.paystyle_tv,
				R.id.ordercount_tv, R.id.totalprice_tv, R.id.chuyoudate_tv, R.id.limittime_tv, R.id.getplace_tv,
				R.id.exchange_tv, R.id.ordersname_tv, R.id.ordersphone_tv, R.id.taketicketname_tv, R.id.taketicketphone_tv };
		// These values match ids by index: the order's own fields, then the product's fixed terms,
		// then the orderer and the ticket taker from TicketTest's form.
		String[] values = { order.oid, "未支付", TicketTest.ADULT, "40.00", "景区面付", "1", "40.00", order.tourTime,
				"2024-01-01至2035-12-31", "八达岭长城东门售票处", "身份证", "李四", "13912345678", "李四", "13912345678" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], text(details.getWindow().getDecorView(), ids[i]));
		}
		assertEquals(Arrays.asList(R.id.pay_but, R.id.cancel_but), buttonsShown(details));
	}

	@Test
	public void payOpensThePaymentPageOfTheOrder() {
		TicketRoutes.Order order = order(TicketTest.CABLEWAY);
		Activity details = details(order);
		Launcher.tap(details, "去支付");
		Activity pay = CentreActivityTest.next(details);
		assertEquals(WebViewPalyActivity.class, pay.getClass());
		String url = shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("&Total=160.00&OrderID=" + order.oid));
		// Opening the payment page does not change the order's status on the server.
		assertEquals("未支付", order.status);
	}

	@Test
	public void cancelAsksForAReasonThenTheServerCancelsItAndTheListShowsIt() {
		TicketRoutes.Order order = order(TicketTest.ADULT);
		TicketingOrderDetailsActivity details = details(order);
		Dialog dialog = cancelDialog(details);
		tap(dialog, R.id.cancelbtnok);
		// Confirming with no reason selected only shows a toast and sends nothing to the server.
		assertEquals("请选择取消订单的原因", ShadowToast.getTextOfLatestToast());
		assertEquals("未支付", order.status);

		tap(dialog, R.id.ticketradiobutton3);
		tap(dialog, R.id.cancelbtnok);
		// successDialog is set only after the server has accepted the cancel.
		Launcher.settle(() -> details.successDialog != null);
		assertFalse(dialog.isShowing());
		assertEquals("取消", order.status);
		tap(details.successDialog, R.id.cancelorderok);
		assertFalse(details.successDialog.isShowing());
		// Confirming the success dialog closes it and starts a fresh order list, in which the
		// order now reads "取消".
		MyOrderListActivity list = loaded((MyOrderListActivity) CentreActivityTest.next(details));
		assertEquals("取消", text(row(list, oids(list).indexOf(order.oid)), R.id.piaozhuangtai));
	}

	@Test
	public void cancelOfAnOrderPaidMeanwhileIsRefusedAndItsNoButtonLeavesItAlone() {
		TicketRoutes.Order order = order(TicketTest.ADULT);
		TicketingOrderDetailsActivity details = details(order);
		Dialog dialog = cancelDialog(details);
		tap(dialog, R.id.cancelbtnno);
		assertFalse(dialog.isShowing());

		// The order is paid on the server after its details have loaded, so the screen still
		// offers cancel and the server's refusal is what gets tested.
		TicketRoutes.markPaid(order.oid);
		dialog = cancelDialog(details);
		tap(dialog, R.id.ticketradiobutton1);
		tap(dialog, R.id.cancelbtnok);
		Launcher.settle(() -> "订单没有取消成功".equals(ShadowToast.getTextOfLatestToast()));
		// A refused cancel shows a toast and leaves successDialog null.
		assertNull(details.successDialog);
		assertEquals("已支付", order.status);
	}

	@Test
	public void aPaidOrderLeadsToTheRefundHotlineWhichItsButtonDials() {
		TicketRoutes.Order order = order(TicketTest.ADULT);
		TicketRoutes.markPaid(order.oid);
		Activity details = details(order);
		assertEquals(Arrays.asList(R.id.tuipiao_but), buttonsShown(details));
		Launcher.tap(details, "退票申请热线");
		Activity refund = CentreActivityTest.next(details);
		Launcher.settle(() -> text(refund.getWindow().getDecorView(), R.id.unsubscribelayout).equals("退票热线:" + HOTLINE));
		Launcher.tap(refund, "拨打退票热线");
		// Dialling starts an ACTION_CALL intent for the hotline and also finishes the refund
		// screen.
		Intent call = shadowOf(refund).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + HOTLINE, call.getDataString());
		assertTrue(refund.isFinishing());
	}

	@Test
	public void aCancelledOrderCanBeBoughtAgain() throws Exception {
		TicketRoutes.Order order = order(TicketTest.CINEMA);
		cancel(order);
		Activity details = details(order);
		assertEquals(Arrays.asList(R.id.buyagin_but), buttonsShown(details));
		Launcher.tap(details, "再次购买");
		Activity products = CentreActivityTest.next(details);
		assertEquals(TicketScenicdeTailedActivity.class, products.getClass());
		ListView list = (ListView) products.findViewById(R.id.ticketscenicdetaillistq);
		Launcher.settle(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
		// productRow throws an AssertionError when no row names the product, so this line is the
		// check that buying again leads back to that product.
		TicketTest.productRow(products, TicketTest.CINEMA);
	}
}
