package cn.dralevik.calendarcontrols;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.dralevik.Launcher;
import cn.dralevik.R;
import cn.dralevik.ticket.TicketTest;
import cn.dralevik.ticket.TicketingFillInActivtity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalendarContorlsActivityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	@Test
	public void bookButtonOpensTheDateChoiceWhoseDateTheServerChecks() throws Exception {
		Activity calendar = TicketTest.dateChoice(TicketTest.ADULT);
		assertEquals(CalendarContorlsActivity.class, calendar.getClass());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		DatePicker picker = (DatePicker) calendar.findViewById(R.id.calendarcontrolsdate);
		// SimpleDateFormat parses these at local midnight, which is how the picker's bounds are
		// compared.
		assertEquals(format.parse("2024-01-01").getTime(), picker.getMinDate());
		assertEquals(format.parse("2035-12-31").getTime(), picker.getMaxDate());

		// chooseDate takes an offset in days from today. Yesterday (-1) must be refused with a
		// toast.
		TicketTest.chooseDate(calendar, -1);
		Launcher.settle(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("出游日期不能早于今天", ShadowToast.getTextOfLatestToast());

		TicketTest.chooseDate(calendar, 1);
		// The server checks the date before the form opens, so the test waits for the started
		// activity.
		Launcher.settle(() -> shadowOf(calendar).peekNextStartedActivity() != null);
		Intent started = shadowOf(calendar).getNextStartedActivity();
		assertEquals(TicketingFillInActivtity.class.getName(), started.getComponent().getClassName());
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		// The chosen date is passed on as yyyy-MM-dd, e.g. tomorrow's date, and the form shows the
		// same text.
		assertEquals(format.format(tomorrow.getTime()), started.getStringExtra("singleticket"));
		assertEquals("0", started.getStringExtra("GetTicketTypeId"));
		Activity form = Launcher.start(started);
		assertEquals(TicketTest.ADULT, ((TextView) form.findViewById(R.id.ticketfillinproductname)).getText().toString());
		assertEquals(format.format(tomorrow.getTime()), ((TextView) form.findViewById(R.id.ticketfillintraveltime)).getText().toString());
		// One adult ticket costs 40.00.
		assertEquals("40.00", ((TextView) form.findViewById(R.id.ticketfillinprice)).getText().toString());
	}
}
