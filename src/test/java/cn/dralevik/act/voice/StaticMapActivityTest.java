/*
 * Tests the illustrated map drawn by StaticMapView, where children are the picture first, one
 * marker per spot in spots.json order, and the bubble last. The tests check marker placement, the
 * zoom buttons, dragging, the bubble opening the voice screen with AppState filled, and the
 * network error toast. A final test leaves the map before it loads and opens it again. openMap,
 * illustratedMap, assertMarkerAt, assertWholeName and spots are shared with the other tests here,
 * and ViewGroupAt returns the map's activity together with its view.
 */
package cn.dralevik.act.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.calrevia.view.StaticMapView;
import cn.dralevik.Launcher;
import cn.dralevik.R;
import cn.dralevik.domain.OptionItem;
import cn.talrolor.state.AppState;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import backend.TourServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StaticMapActivityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	/** Opens a map from a screen's button (or with the intent it started) once it shows its picture, markers and bubble. */
	static ViewGroupAt openMap(Activity from, String button, Intent started, int viewId, int children) {
		// With a button, the started parameter is replaced by the intent the tap produced;
		// otherwise the given intent is used as is.
		if (button != null) {
			Launcher.tap(from, button);
			started = shadowOf(from).getNextStartedActivity();
		}
		Activity map = Launcher.start(started);
		ViewGroup view = (ViewGroup) map.findViewById(viewId);
		// The child count alone is not enough: the picture must also be laid out with a width, or
		// marker positions would read as zero.
		Launcher.settle(() -> view.getChildCount() == children && view.getChildAt(0).getWidth() > 0);
		return new ViewGroupAt(map, view);
	}

	/** Home's "导览地图", once the map shows its picture, a marker for each voice spot and the hidden bubble. */
	static ViewGroupAt illustratedMap() {
		// With N spots the map holds N + 2 children: picture, N markers and bubble.
		return openMap(Launcher.launch(), "导览地图", null, R.id.staticMapFL, spots().size() + 2);
	}

	/**
	 * Pairs a started map activity with its map view, so tests can both read children and take
	 * intents the activity started.
	 */
	static class ViewGroupAt {
		final Activity activity;
		final ViewGroup view;

		ViewGroupAt(Activity activity, ViewGroup view) {
			this.activity = activity;
			this.view = view;
		}
	}

	/** The marker's tip (bottom centre) is at these pixels of the 1000×800 map picture, as shown now. */
	static void assertMarkerAt(ViewGroup view, int marker, int x, int y) {
		View map = view.getChildAt(0), icon = view.getChildAt(marker);
		// The shown picture's height over its 800-pixel height gives the zoom; e.g. shown 400
		// pixels high, scale is 0.5 and a spot at x 200 sits 100 pixels right of the picture's
		// left.
		float scale = map.getHeight() / 800f;
		// The marker's centre x and bottom edge form its tip, with 1.5 pixels allowed for
		// rounding.
		assertEquals(map.getLeft() + x * scale, (icon.getLeft() + icon.getRight()) / 2f, 1.5f);
		assertEquals(map.getTop() + y * scale, icon.getBottom(), 1.5f);
	}

	/** The bubble shows this name whole, on the first tap as on the others. */
	static void assertWholeName(View bubble, String name) {
		TextView text = (TextView) bubble.findViewById(R.id.spot_name);
		assertEquals(name, text.getText().toString());
		// The bubble's width inside its padding must hold the name's measured width, so the name
		// is not cut.
		assertTrue(bubble.getWidth() - bubble.getPaddingLeft() - bubble.getPaddingRight() >= text.getPaint().measureText(name));
	}

	/** The area's voice spots in the back end's data. */
	static JsonArray spots() {
		try {
			// Reads the data file of the back end directly, so expected spots follow it; the
			// IOException is rethrown unchecked so callers need not declare it.
			return JsonParser.parseString(TourServer.readData("spots.json")).getAsJsonArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static void touch(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Sends the event to the window's decor view, so x and y are window coordinates.
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void illustratedMapShowsTheSpotsZoomsDragsAndABubbleOpensTheVoiceScreen() {
		JsonArray spots = spots();
		ViewGroupAt at = illustratedMap();
		StaticMapView view = (StaticMapView) at.view;
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < spots.size(); i++) {
			JsonObject spot = spots.get(i).getAsJsonObject();
			assertMarkerAt(view, i + 1, spot.get("XCoord").getAsInt(), spot.get("YCoord").getAsInt());
			expected.add(spot.get("spId").getAsString() + " " + spot.get("spName").getAsString());
		}
		int x = spots.get(0).getAsJsonObject().get("XCoord").getAsInt();
		int y = spots.get(0).getAsJsonObject().get("YCoord").getAsInt();
		int width = view.getChildAt(0).getWidth();
		Launcher.tap(at.activity, "＋");
		// One "＋" widens the picture by 1.25 within 2 pixels, e.g. 800 to 1000.
		assertEquals(width * 1.25f, view.getChildAt(0).getWidth(), 2f);
		// After zooming, the first marker must still sit on its spot of the picture.
		assertMarkerAt(view, 1, x, y);
		Launcher.tap(at.activity, "＋");
		int twice = view.getChildAt(0).getWidth();
		assertTrue(twice > width * 1.25f + 2);
		Launcher.tap(at.activity, "－");
		// "－" must shrink the picture again after two zooms in.
		assertTrue(view.getChildAt(0).getWidth() < twice - 2);
		assertMarkerAt(view, 1, x, y);

		int[] onScreen = new int[2];
		// The touches below are in window coordinates, so the view's offset in the window is
		// added.
		view.getLocationInWindow(onScreen);
		int left = view.getChildAt(0).getLeft();
		touch(at.activity, MotionEvent.ACTION_DOWN, onScreen[0] + 300, onScreen[1] + 300);
		// Down at 300, 300 inside the view, then two moves to 330: the picture must move right by
		// exactly 30, and the repeated move at the same point adds nothing.
		touch(at.activity, MotionEvent.ACTION_MOVE, onScreen[0] + 330, onScreen[1] + 300);
		touch(at.activity, MotionEvent.ACTION_MOVE, onScreen[0] + 330, onScreen[1] + 300);
		touch(at.activity, MotionEvent.ACTION_UP, onScreen[0] + 330, onScreen[1] + 300);
		assertEquals(left + 30, view.getChildAt(0).getLeft());
		assertMarkerAt(view, 1, x, y);

		view.getChildAt(1).performClick();
		View bubble = view.getChildAt(view.getChildCount() - 1);
		assertEquals(View.VISIBLE, bubble.getVisibility());
		assertWholeName(bubble, "关城");
		bubble.performClick();
		Intent voice = shadowOf(at.activity).getNextStartedActivity();
		assertEquals(VoiceActivity.class.getName(), voice.getComponent().getClassName());
		// From the illustrated map the voice screen gets no entrance extra, unlike the "lineMap"
		// entry from a line.
		assertNull(voice.getStringExtra("entrance"));
		assertEquals("101", AppState.spotId);
		assertEquals("关城", AppState.spotName);
		assertEquals("http://app.tour-data.example/scenic/10593/101.jpg", AppState.spotPicUrl);
		assertEquals("http://audio.guide.example/am/unCheckPlayer.aspx?scenicId=10593&spotId=101&voiceTypeId=1",
				AppState.voiceInfoUrl);
		List<String> playlist = new ArrayList<String>();
		// The playlist must be every spot of the data file, in order, as "spId spName".
		for (OptionItem spot : AppState.aroundSpots) {
			playlist.add(spot.getCode() + " " + spot.getLabel());
		}
		assertEquals(expected, playlist);
	}

	@Test
	public void whenTheServerDoesNotAnswerTheMapSaysSoAndStopsLoading() throws Exception {
		Activity home = Launcher.launch();
		AdapterView<?> gallery = (AdapterView<?>) home.findViewById(R.id.gallery);
		// Waits for home's gallery to load, so home's own requests are done before the port is
		// changed.
		Launcher.settle(() -> gallery.getAdapter() != null);
		Launcher.tap(home, "导览地图");
		String port = System.getProperty("http.proxyPort");
		// Port 0 lets the system pick a free port; it is closed again at the end of this block, so
		// the proxy setting points at a port where nothing listens.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			Activity map = Launcher.start(shadowOf(home).getNextStartedActivity());
			// The loading dialog closes once the failed request is handled.
			Launcher.settle(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(map.getString(R.string.neterror), ShadowToast.getTextOfLatestToast());
		} finally {
			// Restores the proxy port so later tests reach the server again.
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void withoutTheVoiceSignTheMapCanBeLeftBeforeItIsLoadedAndOpenedAgain() {
		Activity staticMap = illustratedMap().activity;
		Launcher.tap(staticMap, "地图标识");
		// Unticking "语音景点" leaves the map with only its picture and bubble, 2 children.
		ChooseSignsActivityTest.row(Launcher.start(shadowOf(staticMap).getNextStartedActivity()), "语音景点").performClick();
		Activity home = Launcher.launch();
		Launcher.tap(home, "导览地图");
		ActivityController<StaticMapActivity> left = Robolectric.buildActivity(StaticMapActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		// Backs out and destroys the map activity right after setup, before it has finished
		// loading.
		left.get().onBackPressed();
		left.pause().stop().destroy();
		// Opening the map again afterwards must still load and lay out its 2 children.
		openMap(home, "导览地图", null, R.id.staticMapFL, 2);
	}
}
