/*
 * Shows the hotel from AppState.aroundList on a Baidu map and wires an MKSearch to
 * YeYSearchListener and a location listener. onResume registers for location updates and starts
 * the map manager. onPause unregisters and stops it, so fixes arrive only while the screen is in
 * front. planWalkingRoute asks for a walking route from the stored myLocation to the hotel.
 */
package cn.dralevik.around;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.dralevik.R;
import cn.dralevik.app.BMapApiDemoApp;
import cn.talrolor.state.AppState;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;

/**
 * 酒店位置：百度地图上显示从当前位置步行到酒店的路线
 */
public class YeYDetailActivity extends MapActivity {

	/** 当前位置（YeYLocationListener定位后写入） */
	GeoPoint myLocation;
	/** 已查询过步行路线 */
	boolean ready = false;
	BMapApiDemoApp app;
	MapView mapView;
	MKSearch search;
	YeYLocationListener locationListener;

	/**
	 * 酒店的位置
	 */
	GeoPoint hotelLocation() {
		// GeoPoint takes microdegrees as ints, latitude first, so 39.9 becomes 39900000. The cast
		// truncates any remaining fraction, and a coordinate that cannot be parsed throws.
		return new GeoPoint(
				(int) (Double.parseDouble(AppState.aroundList.getGoogleLat()) * 1000000D),
				(int) (Double.parseDouble(AppState.aroundList.getGoogleLon()) * 1000000D));
	}

	/**
	 * 查询从当前位置到酒店的步行路线
	 * @param location
	 */
	void planWalkingRoute(Location location) {
		// The start point is the stored myLocation, so that field must be set before this call.
		MKPlanNode start = new MKPlanNode();
		start.pt = myLocation;
		MKPlanNode end = new MKPlanNode();
		end.pt = hotelLocation();
		search.walkingSearch(null, start, null, end);
	}

	/**
	 * 返回按钮
	 * 
	 * @param view
	 */
	public void fanhui(View view) {
		finish();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yeydetail);
		((TextView) findViewById(R.id.yeytitle)).setText(AppState.aroundList
				.getName());
		// The map manager belongs to the application and is shared. This activity starts it here
		// and in onResume, and stops it in onPause.
		app = (BMapApiDemoApp) getApplication();
		app.mapManager.start();
		super.initMapActivity(app.mapManager);
		mapView = (MapView) findViewById(R.id.yeymapview);
		AppState.mapView = mapView;
		mapView.setBuiltInZoomControls(true);
		// Centres on the hotel at zoom 16 before any location fix arrives.
		mapView.getController().setCenter(hotelLocation());
		mapView.getController().setZoom(16);
		search = new MKSearch();
		search.init(app.mapManager, new YeYSearchListener(this));
		locationListener = new YeYLocationListener(this);
	}

	@Override
	protected void onPause() {
		app.mapManager.getLocationManager().removeUpdates(locationListener);
		app.mapManager.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		app.mapManager.getLocationManager().requestLocationUpdates(
				locationListener);
		app.mapManager.start();
		super.onResume();
	}
}
