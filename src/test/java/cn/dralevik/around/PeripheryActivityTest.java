/*
 * Robolectric tests of the nearby-hotel list opened from Home. One test checks each row's name,
 * distance, address and loaded picture, and the other checks what the list shows when the server
 * cannot be reached.
 */
package cn.dralevik.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.dralevik.Launcher;
import cn.dralevik.R;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PeripheryActivityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	/**
	 * Reads a text view inside one list row.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void homeListsTheHotelsNearTheAreaNearestFirst() {
		ListView list = (ListView) AroundScreens.hotels().findViewById(R.id.peripherylistview);
		ListAdapter adapter = list.getAdapter();
		// Rows are expected in order of rising distance, from 0.4 km to 2.3 km.
		String[][] expected = { { "八达岭长城宾馆", "0.4公里", "延庆区八达岭镇关城东侧" },
				{ "长城脚下农家院", "0.9公里", "延庆区八达岭镇石峡村" },
				{ "岔道古城客栈", "1.4公里", "延庆区八达岭镇岔道村古城内" },
				{ "八达岭温泉度假酒店", "2.3公里", "延庆区八达岭经济开发区康西路" } };
		assertEquals(expected.length, adapter.getCount());
		for (int i = 0; i < expected.length; i++) {
			// Builds each row straight from the adapter with no recycled view, as the list would
			// lay it out.
			View row = adapter.getView(i, null, list);
			assertEquals(expected[i][0], text(row, R.id.peripherylistbiaoti));
			assertEquals(expected[i][1], text(row, R.id.peripherylistjuli));
			assertEquals(expected[i][2], text(row, R.id.peripherylistdizhi));
			ImageView picture = (ImageView) row.findViewById(R.id.peripherylist_iv);
			// Waits for each row's picture to arrive.
			Launcher.settle(() -> picture.getDrawable() != null);
		}
	}

	@Test
	public void withoutAnAnswerTheListSaysTheNetworkFailed() throws Exception {
		// Home is loaded while online, so only the list's own request fails.
		Activity home = AroundScreens.home();
		String port = AroundScreens.offline();
		try {
			Launcher.tap(home, "周边酒店");
			Activity list = Launcher.start(shadowOf(home).getNextStartedActivity());
			// The loading dialog is closed before the toast is checked.
			Launcher.settle(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(list.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());
			// No adapter is set when the request fails, and the screen stays open.
			assertEquals(null, ((ListView) list.findViewById(R.id.peripherylistview)).getAdapter());
			assertFalse(list.isFinishing());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
