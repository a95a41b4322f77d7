/*
 * Tests the satellite map opened from the illustrated map's "卫星地图". It starts centred on the first
 * spot with coordinates, and tapping a voice spot's icon shows a bubble whose click opens the
 * voice screen and fills AppState. A GPS fix then moves the centre to that position and adds the
 * location overlay. openStarMap, pixels and tapAt are also used by ChooseSignsActivityTest.
 */
package cn.dralevik.act.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dralevik.Launcher;
import cn.dralevik.R;
import cn.talrolor.state.AppState;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarMapActivityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	/** Home → illustrated map → its "卫星地图", once the points of interest are on the map. */
	static StarMapActivity openStarMap(Activity staticMap) {
		Launcher.tap(staticMap, "卫星地图");
		StarMapActivity star = (StarMapActivity) Launcher.start(shadowOf(staticMap).getNextStartedActivity());
		// The points of interest count as shown once there is more than one overlay.
		Launcher.settle(() -> star.overlays.size() > 1);
		return star;
	}

	static Point pixels(StarMapActivity star, double lat, double lon) {
		MapView mapView = (MapView) star.findViewById(R.id.bmapView);
		// Degrees times 1E6, truncated to integer microdegrees, projected to the map view's
		// pixels.
		return mapView.getProjection().toPixels(new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6)), null);
	}

	/** Moves the map to a point, taps the icon drawn there and answers the name in the bubble shown, if any. */
	static String tapAt(StarMapActivity star, double lat, double lon) {
		MapView mapView = (MapView) star.findViewById(R.id.bmapView);
		// Centring on the point keeps it on screen whatever its distance from the current centre.
		mapView.getController().setCenter(new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6)));
		Launcher.settle(() -> true);
		// Draws the map once after the move, since the tap is aimed at the icon as drawn.
		mapView.draw(new Canvas());
		Point p = pixels(star, lat, lon);
		long now = SystemClock.uptimeMillis();
		// The down and up land 8 pixels right of and below the point, counted as a tap on the icon
		// there.
		mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x + 8, p.y + 8, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x + 8, p.y + 8, 0));
		// The bubble is taken as the first visible child of the map view, with the name in its
		// first child; none visible means no bubble, so null.
		for (int i = 0; i < mapView.getChildCount(); i++) {
			if (mapView.getChildAt(i).getVisibility() == View.VISIBLE) {
				return ((TextView) ((ViewGroup) mapView.getChildAt(i)).getChildAt(0)).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void satelliteMapShowsTheVoiceSpotsOpensTheVoiceScreenAndFollowsThePosition() {
		Activity staticMap = StaticMapActivityTest.illustratedMap().activity;
		StarMapActivity star = openStarMap(staticMap);
		MapView mapView = (MapView) star.findViewById(R.id.bmapView);
		// 第一个点没有经纬度，地图以第一个有经纬度的点（关城）为中心
		assertEquals(new Point(mapView.getWidth() / 2, mapView.getHeight() / 2), pixels(star, 40.354988, 116.014120));

		assertEquals("关城", tapAt(star, 40.354988, 116.014120));
		// Clicking the map's child at index 1 is expected to start the voice screen for "关城".
		mapView.getChildAt(1).performClick();
		Intent voice = shadowOf(star).getNextStartedActivity();
		assertEquals(VoiceActivity.class.getName(), voice.getComponent().getClassName());
		assertEquals("101", AppState.spotId);
		assertEquals("关城", AppState.spotName);
		assertEquals("http://app.tour-data.example/scenic/10593/101.jpg", AppState.spotPicUrl);
		assertEquals("http://android.scenic.example/am/unCheckPlayer.aspx?scenicId=10593&spotId=101&voiceTypeId=1",
				AppState.voiceInfoUrl);
		// The voice screen's playlist gets as many spots as spots.json holds.
		assertEquals(StaticMapActivityTest.spots().size(), AppState.aroundSpots.size());

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(40.3600);
		fix.setLongitude(116.0120);
		fix.setAccuracy(20);
		// A GPS fix at 40.3600, 116.0120 with 20 m accuracy, sent through the shadow location
		// manager.
		shadowOf((LocationManager) star.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Waits until the fix projects to the exact centre, i.e. the map has moved to follow the
		// position.
		Launcher.settle(() -> pixels(star, 40.3600, 116.0120).equals(mapView.getWidth() / 2, mapView.getHeight() / 2));
		assertTrue(star.overlays.contains(star.locationOverlay));
	}
}
