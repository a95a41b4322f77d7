/*
 * Shows a scenic area's route map. onCreate caches the marker icons in shared static holders,
 * resets the shared spot lists, shows a spinner and starts a thread that loads the map image.
 * loadMapImage decodes the map file into mapBitmap and posts message 0 only when decoding works.
 * loadLines fetches the spots for the intent's "lineid", turns them into positioned markers in
 * SpotImageCache.spots plus a matching option list, and posts messages 2 and 1. updateMapView
 * passes the markers and bitmap present at that moment to the map view, and onDestroy recycles the
 * bitmap.
 */
package cn.dralevik.act.voice;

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
import cn.talrolor.state.SpotImageCache;
import cn.calrevia.view.LineMapView;
import cn.dralevik.R;
import cn.dralevik.act.base.BaseLoginActivity;
import cn.dralevik.callback.VoidCallback;
import cn.dralevik.domain.BoundedItem;
import cn.dralevik.domain.OptionItem;
import cn.dralevik.loader.MapCacheUtils;
import cn.dralevik.loader.NetworkUtils;
import cn.dralevik.loader.ScenicRepository;
import cn.dralevik.loader.TextUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineMapActivity extends BaseLoginActivity implements
		VoidCallback {

	/**
	 * Receives the numbered messages posted from the worker threads: 0 after the bitmap decodes, 2
	 * after the markers are built, and 1 after the whole line list is handled.
	 */
	Handler handler = new LineMapHandler(this);

	ProgressDialog loadingDialog;
	private LineMapView mapView;
	private Bitmap mapBitmap;

	/**
	 * Set by loadLines on a worker thread and stays null if that load throws.
	 */
	private List<BoundedItem> lines;// 地图线路列表
	private boolean isLoaded = false;

	private void initUi() {

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(TextUtil.abbreviate(AppState.scenicName));

		// Stores this activity in the inherited loginCallback field; onDone here is empty, so the
		// callback does nothing on this screen.
		loginCallback = this;

		// 景点暂时缓存
		SpotImageCache.spots = new ArrayList<BoundedItem>();
		SpotImageCache.nearbySpots = new ArrayList<OptionItem>();

		loadIcons();

		showLoadingDialog();
	}

	// 显示加载中
	private void showLoadingDialog() {

		loadingDialog = new ProgressDialog(LineMapActivity.this);
		loadingDialog.setMessage("数据加载中......");
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.show();

		// The spinner is shown before the worker thread starts, so it is visible while the map
		// image loads.
		new Thread(new LineMapImageLoadRunnable(this)).start();
	}

	// 加载地图图片数据
	final void loadLinesAsync() {

		// Runs loadLines off the UI thread; that method calls ScenicRepository and reports back
		// only by posting handler messages.
		new Thread(new LineMapLoadRunnable(this)).start();
	}

	// 构造地图上的slots
	private void buildLineList() {

		// 设置比例
		MapResources.mapScale = 1f;

		// Rebuilds the shared marker list from scratch on each call, so markers from an earlier
		// line do not remain.
		SpotImageCache.spots.clear();
		for (BoundedItem line : lines) {

			float theX = line.getLeft();
			float theY = line.getTop();

			theX = MapResources.mapScale * theX;
			theY = MapResources.mapScale * theY;

			// x或y为0时，不显示到地图上
			if (theX == 0.0 || theY == 0.0) {
				continue;
			}

			String imageUrl = line.getImageUrl();
			String title = line.getTitle();
			String subtitle = line.getSubtitle();
			String code = line.getCode();

			// With mapScale at 1, a line at (120, 340) becomes a marker at (120, 340), with a
			// second position of (120 - markerOffsetX, 340).
			BoundedItem item = new BoundedItem(title, subtitle, code, imageUrl, theX, theY, theX - MapResources.markerOffsetX, theY);
			SpotImageCache.spots.add(item);
		}

		// Posted once the markers exist; buildPlayList then derives the option list from those
		// same markers.
		handler.sendEmptyMessage(2);
		buildPlayList();
	}

	// 加载结果，展示到页面
	/**
	 * 展示景点信息到地图上
	 */
	protected void updateMapView() {

		// Copies the shared list into a new array, so the view gets a snapshot and later marker
		// changes appear only after another call.
		BoundedItem[] spots = new BoundedItem[SpotImageCache.spots.size()];
		SpotImageCache.spots.toArray(spots);
		mapView.setData(spots, mapBitmap);
	}

	// 加载地图icon
	private void loadIcons() {

		Resources res = getApplicationContext().getResources();

		// Each icon is decoded once and kept in static holders, so reopening the screen reuses it;
		// iconWidth and iconHeight come from the selected icon alone.
		if (MapResources.spotIconSelected == null) {
			InputStream iconStream = res.openRawResource(R.raw.voice_mapicon);
			MapResources.spotIconSelected = new BitmapDrawable(iconStream).getBitmap();
			MapResources.iconWidth = MapResources.spotIconSelected.getWidth();
			MapResources.iconHeight = MapResources.spotIconSelected.getHeight();
		}
		if (MapResources.spotIconNormal == null) {
			InputStream iconStream = res.openRawResource(R.raw.voice_mapiconalert);
			MapResources.spotIconNormal = new BitmapDrawable(iconStream).getBitmap();
		}
		if (MapResources.loadingIcon == null) {
			InputStream iconStream = res.openRawResource(R.raw.voice_mapiconalert0);
			MapResources.loadingIcon = new BitmapDrawable(iconStream).getBitmap();
		}

		// The voice icon is decoded from the same raw resource as the selected spot icon but is
		// cached separately.
		if (SpotImageCache.voiceIcon == null) {
			InputStream iconStream = res.openRawResource(R.raw.voice_mapicon);
			SpotImageCache.voiceIcon = new BitmapDrawable(iconStream).getBitmap();
		}
	}

	public void goToStarMap(View view) {

		Intent intent = new Intent(this, StarMapActivity.class);
		startActivity(intent);
	}

	public void fanhui(View view) {
		this.finish();
	}

	// 切换线路
	public void ChooseLine(View view) {

		Map<String, Object> map = null;
		map = new HashMap<String, Object>();
		map.put("guid_sc_guidline_scenicid", AppState.scenicId);
		map.put("guid_sc_guidline_scenicname", AppState.scenicName);

		Intent intent = new Intent(LineMapActivity.this,
				ChooseLineActivity.class);
		startActivity(intent);
	}

	// 打开标记列表
	public void ChooseSigns(View view) {
		Intent intent = new Intent(LineMapActivity.this,
				ChooseSignsActivity.class);
		startActivity(intent);
	}

	protected void buildPlayList() {

		// Mirrors SpotImageCache.spots one to one and in the same order, keeping only title,
		// subtitle and code, so an index in one list matches the other.
		SpotImageCache.nearbySpots.clear();
		for (BoundedItem spot : SpotImageCache.spots) {

			OptionItem option = new OptionItem(spot.getTitle(),
					spot.getSubtitle(), spot.getCode());
			SpotImageCache.nearbySpots.add(option);
		}
	}

	protected void loadLines() {
		boolean hasNetwork = NetworkUtils.isNetworkAvailable(this);
		try {
			// getStringExtra gives null when the launching intent has no "lineid", and that null
			// is passed on unchanged.
			String lineId = getIntent().getStringExtra("lineid");
			lines = ScenicRepository.loadSpots(hasNetwork, AppState.scenicId,
					lineId);
		} catch (Exception e) {
			// A failed load leaves lines as it was, so the check below decides whether anything is
			// built.
			e.printStackTrace();
		}
		// Markers are built only for a non-empty list; a null or empty result leaves the map
		// without spots and posts no message.
		if (lines != null && lines.size() > 0) {
			// 加载第一次线路信息
			buildLineList();
			handler.sendEmptyMessage(1);
		}
	}

	public void loadMapImage() {

		File imageFile = null;
		try {
			boolean hasNetwork = NetworkUtils.isNetworkAvailable(this);
			imageFile = MapCacheUtils.loadTouristMap(hasNetwork, AppState.scenicId);
			if (imageFile != null) {
				imageFile.getAbsolutePath();
				FileInputStream fis = new FileInputStream(imageFile);
				BufferedInputStream bis = new BufferedInputStream(fis);
				mapBitmap = BitmapFactory.decodeStream(bis);
				bis.close();
				// A file that fails to decode is deleted; an exception while loading or reading
				// also deletes the file if one was obtained.
				if (mapBitmap == null) {
					imageFile.delete();
				}
			}
		} catch (Exception e) {

			if (imageFile != null) {
				imageFile.delete();
			}
		}

		// 地图图片加载完毕
		if (mapBitmap != null) {
			// Posted only when a bitmap exists, so a failed load sends the handler nothing.
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onDone() {
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.line_map);

		mapView = (LineMapView) findViewById(R.id.lineMapFL);

		initUi();
	}

	// 点击展开地图
	public void expand(View view) {

		mapView.expand();
	}

	// 点击缩小地图
	public void narrow(View view) {

		mapView.narrow();
	}

	protected void onDestroy() {
		super.onDestroy();

		// Recycling frees the bitmap's pixel memory, and clearing the field keeps this activity
		// from handing out the recycled bitmap.
		if (mapBitmap != null) {
			mapBitmap.recycle();
			mapBitmap = null;
		}
		if (mapView != null) {
			mapView = null;
		}
	}

}
