package cn.dralevik.around;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.dralevik.Launcher;
import cn.dralevik.R;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The way to the hotel screens from Home, as a user goes, and the phone's clock. */
class AroundScreens {

	/** Home, its themes loaded. */
	static Activity home() {
		Activity home = Launcher.launch();
		AdapterView<?> gallery = (AdapterView<?>) home.findViewById(R.id.gallery);
		Launcher.settle(() -> gallery.getAdapter() != null);
		return home;
	}

	/** Home's "周边酒店": the hotel list, loaded. */
	static PeripheryActivity hotels() {
		Activity home = home();
		Launcher.tap(home, "周边酒店");
		PeripheryActivity list = (PeripheryActivity) Launcher.start(shadowOf(home).getNextStartedActivity());
		// Waits until the list has an adapter, which means the hotels have loaded.
		Launcher.settle(() -> ((ListView) list.findViewById(R.id.peripherylistview)).getAdapter() != null);
		return list;
	}

	/** A hotel of the list (by row), its rates asked and answered. */
	static HotelContentActivity hotel(int row) {
		ListView list = (ListView) hotels().findViewById(R.id.peripherylistview);
		// The row view is built from the adapter because the test lays out no rows.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		HotelContentActivity hotel = (HotelContentActivity) Launcher.start(shadowOf(
				(Activity) list.getContext()).getNextStartedActivity());
		ListView rates = (ListView) hotel.findViewById(R.id.hotellistview);
		// The wait ends either when rates arrive or when the no-rates message shows (0 is
		// View.VISIBLE).
		Launcher.settle(() -> rates.getAdapter() != null
				|| hotel.findViewById(R.id.hotelnomsg).getVisibility() == 0);
		return hotel;
	}

	/** Cuts the phone off the server (its proxy port becomes a closed one); returns the port to set back. */
	static String offline() throws IOException {
		String port = System.getProperty("http.proxyPort");
		// The port is free but closed at once, so nothing listens there and every request is
		// refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		return port;
	}

	/** Sets the phone's time zone so that its clock shows this hour. */
	static void clockAt(int hour) {
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Keeps the offset in -12..11. For example, for hour 10 at 23 UTC, (-13 + 36) % 24 - 12
		// gives +11, and 23 + 11 is 34, which is hour 10.
		int offset = ((hour - utc) % 24 + 36) % 24 - 12;
		// Only the JVM default time zone changes, so callers must set it back themselves.
		TimeZone.setDefault(new SimpleTimeZone(offset * 3600000, "GMT" + offset));
	}
}
