package cn.dralevik.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.dralevik.Launcher;
import cn.dralevik.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HotelContentActivityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		// The search covers the whole window, not just the content view.
		return text(screen.getWindow().getDecorView(), id);
	}

	/** Today plus some days, as yyyy-MM-dd. */
	static String day(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, days);
		// The date uses the default zone, so it agrees with the app after clockAt.
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}

	/** The rates shown: room, plan and price of each row. */
	static String rates(HotelContentActivity hotel) {
		ListView list = (ListView) hotel.findViewById(R.id.hotellistview);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh because the test lays out none of them.
			View row = list.getAdapter().getView(i, null, list);
			shown.append(text(row, R.id.room_type)).append(text(row, R.id.ratePlanName))
					.append(text(row, R.id.room_price)).append(';');
		}
		return shown.toString();
	}

	/** Picks a date in the date dialog on the screen and confirms it. */
	static void pick(String date) {
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		String[] ymd = date.split("-");
		// The month is 0-based in the date dialog, so "2024-03-05" becomes month 2.
		dialog.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the choice take effect and the next dialog open before the
		// next pick.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the date row, picks check-in and check-out. */
	static void stay(HotelContentActivity hotel, String in, String out) {
		((View) hotel.findViewById(R.id.hoteldate).getParent()).performClick();
		// The check-in dialog comes first; confirming it opens the check-out dialog.
		pick(in);
		pick(out);
	}

	@Test
	public void aHotelShowsItsDetailTodayOneNightAndItsRates() {
		HotelContentActivity hotel = AroundScreens.hotel(0);
		assertEquals("八达岭长城宾馆", text(hotel, R.id.hotelcontenttitle));
		assertEquals("八达岭长城宾馆", text(hotel, R.id.hotelname));
		assertEquals("    宾馆紧邻八达岭长城关城，步行即可登城，客房可远眺长城。", text(hotel, R.id.hoteldes));
		assertEquals("延庆区八达岭镇关城东侧", text(hotel, R.id.hoteladdress));
		assertEquals("010-69121888", text(hotel, R.id.hoteltel));
		assertEquals(day(0) + "（今天）", text(hotel, R.id.hoteldate));
		assertEquals("1晚", text(hotel, R.id.hotelnight));
		assertEquals("标准间(不含早)￥：298.00;标准间(含双早)￥：338.00;大床房(含早)￥：358.00;", rates(hotel));
		Launcher.settle(() -> ((ImageView) hotel.findViewById(R.id.hotelimage)).getDrawable() != null);
	}

	@Test
	public void aHotelWithoutRatesOrWithoutAnAnswerSaysSo() throws Exception {
		HotelContentActivity hotel = AroundScreens.hotel(2);
		assertEquals("岔道古城客栈", text(hotel, R.id.hotelname));
		assertEquals(View.VISIBLE, hotel.findViewById(R.id.hotelnomsg).getVisibility());
		assertEquals("该酒店暂无房价信息", text(hotel, R.id.hotelnomsg));
		assertEquals(View.GONE, hotel.findViewById(R.id.hotellistview).getVisibility());

		HotelContentActivity answered = AroundScreens.hotel(0);
		String port = AroundScreens.offline();
		try {
			// Changing the stay asks for rates while no answer can come.
			stay(answered, day(1), day(2));
			Launcher.settle(() -> answered.findViewById(R.id.hotelnomsg).getVisibility() == View.VISIBLE);
			assertEquals(answered.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());
			assertEquals(View.GONE, answered.findViewById(R.id.hotellistview).getVisibility());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void theDateRowChangesTheStayAndAsksTheRatesAgain() {
		HotelContentActivity hotel = AroundScreens.hotel(0);
		ListAdapter before = ((ListView) hotel.findViewById(R.id.hotellistview)).getAdapter();
		stay(hotel, day(2), day(5));
		assertEquals(day(2) + " 至 " + day(5), text(hotel, R.id.hoteldate));
		assertEquals("3晚", text(hotel, R.id.hotelnight));
		Launcher.settle(() -> ((ListView) hotel.findViewById(R.id.hotellistview)).getAdapter() != before);
		// 3 nights × 298.00 = 894.00, × 338.00 = 1014.00, and × 358.00 = 1074.00.
		assertEquals("标准间(不含早)￥：894.00;标准间(含双早)￥：1014.00;大床房(含早)￥：1074.00;", rates(hotel));
	}

	@Test
	public void aStayMustStartTodayOrLaterAndLastAtLeastOneNight() {
		HotelContentActivity hotel = AroundScreens.hotel(0);
		// The stays test zero nights, a check-out before check-in, and a check-in yesterday.
		String[][] stays = { { day(3), day(3) }, { day(3), day(1) }, { day(-1), day(1) } };
		for (String[] stay : stays) {
			ShadowToast.reset();
			stay(hotel, stay[0], stay[1]);
			assertEquals("请选择正确的入住和离店日期", ShadowToast.getTextOfLatestToast());
			// A refused stay leaves the shown stay at today, one night.
			assertEquals(day(0) + "（今天）", text(hotel, R.id.hoteldate));
			assertEquals("1晚", text(hotel, R.id.hotelnight));
		}
		// The rates are not asked again for a refused stay.
		assertTrue(rates(hotel).startsWith("标准间(不含早)￥：298.00;"));
	}
}
