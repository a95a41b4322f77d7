/*
 * Shows one named point on an AMap map. The launching intent supplies latitude and longitude as
 * decimal strings plus a name, which become a single marker item. The map is centred on that point
 * at zoom level 12 with traffic shown. The marker image comes from a raw resource and is sized to
 * its own intrinsic bounds before it is given to MarkerOverlay.
 */
package cn.dralevik.act.voice;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import cn.dralevik.R;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.Overlay;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class OtherDetailActicity extends MapActivity {
	private MapController mapController;
	private List<Overlay> overlays;
	private InputStream positionStream;
	private Drawable positionDrawable;
	private MarkerOverlay markerOverlay;
	private OverlayItem overlayItem;

	private MapView mapView = null;

	// 返回
	public void fanhui(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapdetail);
		mapView = (MapView) findViewById(R.id.bmapView2);
		mapView.setTraffic(true);
		mapView.setOverlayDrawing(false);

		mapController = mapView.getController();
		mapController.setZoom(12);

		overlays = mapView.getOverlays(); // 得到mapView的控件组

		positionStream = getApplicationContext().getResources()
				.openRawResource(R.raw.newpos);
		positionDrawable = new BitmapDrawable(positionStream);
		try {
			positionStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A drawable with empty bounds draws nothing, so the bounds are set before the overlay
		// uses it.
		positionDrawable.setBounds(0, 0,
				positionDrawable.getIntrinsicWidth(),
				positionDrawable.getIntrinsicHeight());
		markerOverlay = new MarkerOverlay(this, positionDrawable, this);

		Intent intent = getIntent();
		String lat = intent.getStringExtra("lat");// 纬度
		String lon = intent.getStringExtra("lon");// 经度
		String name = intent.getStringExtra("name");// 名字

		// Double.valueOf throws on a missing or non-numeric extra, so the caller must pass both
		// coordinates.
		double latitude = Double.valueOf(lat);
		double longitude = Double.valueOf(lon);
		// GeoPoint takes microdegrees: a latitude of 39.9 becomes 39900000, and the int cast drops
		// anything past six decimals.
		GeoPoint point = new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));
		overlayItem = new OverlayItem(point, "", name);
		markerOverlay.addItem(overlayItem);
		overlays.add(markerOverlay);
		mapController.setCenter(point);
	}

}
