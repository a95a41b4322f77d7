/*
 * Shows a scenic area's map image with spot markers, reloading both in the background each time
 * the screen starts. onStart calls initData, which loads the shared marker icons, opens a spinner
 * and starts MapImageLoadTask. loadMapImage then posts code 0 or 3 to StaticMapHandler, and code 0
 * starts LoadSpotsTask. loadSpots fills MapResources.routeSpots and AppState.aroundSpots and posts
 * code 1, after which the handler closes the spinner and setMapData passes spots and bitmap to the
 * StaticMapView. Spots are requested only after the image has decoded.
 */
package cn.dralevik.act.voice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.talrolor.state.MapResources;
import cn.calrevia.view.StaticMapView;
import cn.dralevik.R;
import cn.dralevik.callback.VoidCallback;
import cn.dralevik.domain.OptionItem;
import cn.dralevik.domain.PlaceInfo;
import cn.dralevik.loader.MapCacheUtils;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 景区静态地图
 */
public class StaticMapActivity extends Activity implements VoidCallback{
	// 数据加载窗口
	ProgressDialog progressDialog;
	private List<PlaceInfo> spots;
	// handler
	Handler handler = new StaticMapHandler(this);
	// 是否显示景点图标
	private String iconFlag;
	/**
	 * Decoded map image, set by loadMapImage on a worker thread and recycled in onDestroy.
	 */
	private Bitmap mapBitmap;
	/**
	 * Set in onCreate and cleared in onDestroy; setMapData treats null as a closed screen.
	 */
	private StaticMapView mapView;
	private boolean unusedFlag = false;
		

	/**
	 * Runs on every onStart, so coming back to this screen resets the shared route and around
	 * lists and loads everything again.
	 */
	private void initData() {
		TextView jingquname = (TextView) findViewById(R.id.title);
		String title = cn.dralevik.loader.TextUtil.abbreviate(AppState.scenicName);
		jingquname.setText(title);
		MapResources.routeSpots = new ArrayList<PlaceInfo>();
		AppState.aroundSpots = new ArrayList<OptionItem>();
		loadMapIcons();
		showProgress();
	}

	/**
	 * The spinner is created before the image thread starts, so progressDialog is set before any
	 * handler message dismisses it.
	 */
	private void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("数据加载中......");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		new Thread(new MapImageLoadTask(this)).start();
	}

	/**
	 * Called by StaticMapHandler on code 0, so spots load only after the map image decoded.
	 */
	final void startLoadThread() {
		new Thread(new LoadSpotsTask(this)).start();
	}

	// 过滤景点
	private void filterSpots() {
		// Scale 1.0 leaves coordinates unchanged; routeSpots is cleared so a reload does not
		// duplicate markers.
		MapResources.mapScale = 1.0f;
		MapResources.routeSpots.clear();

		for (PlaceInfo place : spots) {
			float latitude = place.getLatitude()
					* MapResources.mapScale;
			float longitude = place.getLongitude()
					* MapResources.mapScale;
			String code = place.getCode();
			if (latitude == 0 || longitude == 0) {
				// 无经纬度
				continue;
			}
			// Markers are added only when the "icon_scenic" setting is exactly "true" and the code
			// is "43" or "57"; otherwise routeSpots stays empty and the map shows no markers.
			if ("true".equals(iconFlag)
					&& ("43".equals(code) || "57".equals(code))) {
				String address = place.getAddress();
				String city = place.getSpotName();
				String region = place.getImageUrl();
				String tag = place.getTag();
				String pcode = place.getCode();
				String title = place.getTitle();
				// The extra coordinate is the latitude shifted by MapResources.markerOffsetX;
				// latitude 30.5 with offset 0.2 gives 30.3.
				PlaceInfo mapPlace = new PlaceInfo(title, address, city, region,
						latitude, longitude, latitude - MapResources.markerOffsetX,
						longitude, tag, pcode);
				MapResources.routeSpots.add(mapPlace);
			}

		}
		handler.sendEmptyMessage(2);
		buildPlayList();
	}

	/**
	 * Icons are kept in static MapResources fields and decoded only while null, so later visits
	 * reuse the first decode; iconWidth and iconHeight come from spotIconSelected.
	 */
	private void loadMapIcons() {
		iconFlag = AppState.userStore.getValue("icon_scenic");
		Resources res = this.getApplicationContext().getResources();

		if (MapResources.spotIconSelected == null) {
			InputStream isVoice = res
					.openRawResource(R.raw.voice_mapicon);
			MapResources.spotIconSelected = new BitmapDrawable(isVoice).getBitmap();
			MapResources.iconWidth = MapResources.spotIconSelected.getWidth();
			MapResources.iconHeight = MapResources.spotIconSelected.getHeight();

		}
		if (MapResources.spotIconNormal == null) {
			InputStream isVoiceAlert = res
					.openRawResource(R.raw.voice_mapiconalert);
			MapResources.spotIconNormal = new BitmapDrawable(isVoiceAlert)
					.getBitmap();
		}

		if (MapResources.loadingIcon == null) {
			InputStream isVoiceAlert0 = res
					.openRawResource(R.raw.voice_mapiconalert0);
			MapResources.loadingIcon = new BitmapDrawable(isVoiceAlert0)
					.getBitmap();
		}

		if (MapResources.closeIcon == null) {
			InputStream ismapiconclose = res
					.openRawResource(R.raw.voice_mapicon);
			MapResources.closeIcon = new BitmapDrawable(ismapiconclose)
					.getBitmap();
		}
	}

	/**
	 * 线路选择: 跳转到线路选择页面
	 */
	public void ChooseLine(View v) {
		Map<String,String> map3 = new HashMap<String, String>();
		map3.put("guid_sc_guidline_scenicid", AppState.scenicId);
		map3.put("guid_sc_guidline_scenicname", AppState.scenicName);
		
		Intent intent = new Intent(this, ChooseLineActivity.class);
		startActivity(intent);
	}

	/**
	 * 指定景点: 跳转到指定景点页面
	 */
	public void ChooseSigns(View v) {
		Intent intent = new Intent(this, ChooseSignsActivity.class);
		startActivity(intent);
	}

	/**
	 * 构建列表
	 */
	protected void buildPlayList() {
		// Cleared first so a reload replaces the list; each kept place becomes an OptionItem of
		// address, spot name and image URL, which VoiceActivity hands to its play bar.
		AppState.aroundSpots.clear();
		for (PlaceInfo place : MapResources.routeSpots) {
			String code = place.getCode();
			// Same code test as in filterSpots, so every entry filterSpots added passes.
			if (!"43".equals(code) && !"57".equals(code)) {
				continue;
			}
			OptionItem spot = new OptionItem(place.getAddress(), place.getSpotName(),
					place.getImageUrl());
			AppState.aroundSpots.add(spot);
		}
	}

	protected void loadSpots() {
		boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
		// If loading throws, spots keeps its previous value, which is null on the first run.
		try {
			spots = ScenicRepository.loadLbsPlaces(isNetworkAvailable,
					AppState.scenicId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (spots != null && spots.size() > 0) {
			filterSpots(); // 过滤景点
		}
		// Code 1 is sent whether or not spots were found, so the spinner is dismissed and the map
		// shows at least the bitmap.
		handler.sendEmptyMessage(1);
	}

	// 获取静态地图
	public void loadMapImage() {
		System.gc();
		File file = null;
		try {
			boolean isConnect = NetworkUtils.isNetworkAvailable(this);
			file = MapCacheUtils.loadTouristMap(isConnect, AppState.scenicId);
			if (file != null) {
				String imgPath = file.getAbsolutePath();
				InputStream in = new BufferedInputStream(new FileInputStream(file));
				mapBitmap = BitmapFactory.decodeStream(in);
				in.close();
				// A file that decodes to null, or whose reading throws, is deleted.
				if (mapBitmap == null) {
					file.delete();
				}
			}
		} catch (Exception e) {
			if (file != null) {
				file.delete();
			}
		}
		// Code 0 leads on to spot loading; code 3 closes the spinner and shows a network error.
		if (mapBitmap != null) {
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(3);
		}
	}

	protected void setMapData() {
		if (mapView == null) {
			return; // 页面已关闭
		}
		if (MapResources.routeSpots != null
				&& MapResources.routeSpots.size() != 0) {
			try {
				// The shared list is copied into an array for StaticMapView; with no spots an
				// empty array still carries the bitmap.
				PlaceInfo[] spots = new PlaceInfo[MapResources.routeSpots.size()];
				MapResources.routeSpots.toArray(spots);
				mapView.setSpotData(spots, mapBitmap);
			} catch (Exception ex) {
				// 忽略
			}
		} else {
			mapView.setSpotData(new PlaceInfo[0], mapBitmap);
		}
	}

	@Override
	public void onDone() {

	}
	
	public void expand(View v) {
		mapView.expand();
	}
	public void fanhui(View v) {
		this.finish();
	}

	public void goToStarMap(View v) {
		Intent intent = new Intent(this, StarMapActivity.class);
		startActivity(intent);
	}

	public void narrow(View v) {
		mapView.narrow();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.static_map);
		mapView = (StaticMapView) findViewById(R.id.staticMapFL);
	}

	@Override
	protected void onStart() {
		// initData runs before super.onStart, on each start of the screen.
		initData();
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// The isRecycled check keeps a repeat recycle from running on an already freed bitmap.
		if (mapBitmap != null && !mapBitmap.isRecycled()) {
			mapBitmap.recycle();
		}

		if (mapView != null) {
			// Nulling mapView makes a late setMapData return early instead of touching a destroyed
			// view.
			mapView = null;
		}
	}

}
