/*
 * Tests the area location screen opened by the scenic detail's "位置" button. With coordinates, the
 * map is centred on a marker whose tap toasts the area's name. With an empty latitude, the button
 * starts no screen and toasts "暂无相关信息". scenicDetail waits on the activity's scenicInfo field,
 * which the location button reads.
 */
package cn.dralevik.act.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.dralevik.Launcher;
import cn.dralevik.R;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherDetailActicityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	/** Home's "语音导游", once the area's details are loaded. */
	static ScenicDetailActivity scenicDetail() {
		Activity home = Launcher.launch();
		Launcher.tap(home, "语音导游");
		ScenicDetailActivity detail = (ScenicDetailActivity) Launcher.start(shadowOf(home).getNextStartedActivity());
		// scenicInfo must be loaded before "位置" is tapped or before the second test edits its
		// latitude.
		Launcher.settle(() -> detail.scenicInfo != null);
		return detail;
	}

	@Test
	public void areaLocationShowsAMarkerAtItsCoordinatesWhoseTapToastsItsName() {
		ScenicDetailActivity detail = scenicDetail();
		Launcher.tap(detail, "位置");
		Intent intent = shadowOf(detail).getNextStartedActivity();
		Activity location = Launcher.start(intent);
		MapView mapView = (MapView) location.findViewById(R.id.bmapView2);
		// The extras are decimal degrees as strings; multiplying by 1E6 and casting truncates to
		// the integer microdegrees GeoPoint takes, e.g. 40.3549882897775 becomes 40354988.
		Point marker = mapView.getProjection().toPixels(new GeoPoint((int) (Double.valueOf(intent.getStringExtra("lat")) * 1E6),
				(int) (Double.valueOf(intent.getStringExtra("lon")) * 1E6)), null);
		// The marker's point projecting to the exact middle shows the map is centred on the area.
		assertEquals(new Point(mapView.getWidth() / 2, mapView.getHeight() / 2), marker);
		assertEquals("40.3549882897775", intent.getStringExtra("lat"));
		long now = SystemClock.uptimeMillis();
		// The down and up land 10 pixels above the marker's point; the toast assert shows this
		// counts as a tap on the marker.
		mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, marker.x, marker.y - 10, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, marker.x, marker.y - 10, 0));
		assertEquals("八达岭长城", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void areaWithoutCoordinatesToastsNoInformation() {
		ScenicDetailActivity detail = scenicDetail();
		// 景区数据里没有经纬度
		detail.scenicInfo.setLat("");
		// With an empty latitude the tap must not start the location screen, so the next started
		// activity is null.
		Launcher.tap(detail, "位置");
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals("暂无相关信息", ShadowToast.getTextOfLatestToast());
	}
}
