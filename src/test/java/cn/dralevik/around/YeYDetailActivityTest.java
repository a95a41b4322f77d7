/*
 * A Robolectric test of the map opened from a hotel's address. Once the user's location arrives,
 * the map gains one route overlay, which the test checks by drawing the map view into a bitmap and
 * sampling pixels along the route and beside it.
 */
package cn.dralevik.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.dralevik.Launcher;
import cn.dralevik.R;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.RouteOverlay;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YeYDetailActivityTest {

	@BeforeClass
	public static void server() {
		Launcher.server();
	}

	@Test
	public void theAddressOpensTheMapWithAWalkingRouteFromTheUserToTheHotel() {
		// Location permissions are granted before the screen starts so that the location updates
		// can reach it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		HotelContentActivity hotel = AroundScreens.hotel(0);
		((View) hotel.findViewById(R.id.hoteladdress).getParent()).performClick();
		Activity map = Launcher.start(shadowOf(hotel).getNextStartedActivity());
		assertEquals("八达岭长城宾馆", ((TextView) map.findViewById(R.id.yeytitle)).getText().toString());
		MapView mapView = (MapView) map.findViewById(R.id.yeymapview);
		// There is no overlay while no location is known.
		assertEquals(0, mapView.getOverlays().size());

		Location user = new Location(LocationManager.GPS_PROVIDER);
		user.setLatitude(40.3550);
		user.setLongitude(116.0141);
		user.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(user);
		// Running the main looper delivers the simulated fix to the screen's listener.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, mapView.getOverlays().size());
		assertTrue(mapView.getOverlays().get(0) instanceof RouteOverlay);
		Bitmap drawn = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
		mapView.draw(new Canvas(drawn));
		// Coordinates in millionths of a degree: 40.3550 and 116.0141 become 40355000 and
		// 116014100, the simulated user's position.
		Point from = mapView.getProjection().toPixels(new GeoPoint(40355000, 116014100), null);
		// The route's other end, taken here as the hotel.
		Point to = mapView.getProjection().toPixels(new GeoPoint(40358100, 116015800), null);
		// The midpoint between the two ends lies on the blue route line.
		assertEquals(Color.BLUE, drawn.getPixel((from.x + to.x) / 2, (from.y + to.y) / 2));
		// A pixel 20 px to the right of and below the start is left transparent, so the route does
		// not fill the map.
		assertEquals(0, drawn.getPixel(from.x + 20, from.y + 20));
	}
}
