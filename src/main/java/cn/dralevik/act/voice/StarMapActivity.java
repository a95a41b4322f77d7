/*
 * Shows a satellite map of the current scenic area with a GPS location overlay and one marker
 * overlay per spot, filtered by per-category visibility settings read from AppState.userStore.
 * onCreate builds the map, two hidden popup views and the location overlay, fills the shared
 * MapResources bitmaps and starts a StarMapSpotsLoader thread that receives this activity.
 * onResume rereads the settings and icons and then rebuilds every overlay through refreshOverlays,
 * so settings changed elsewhere take effect on return. showPopup and showVoicePopup each anchor
 * one popup at a spot's coordinates and hide the other; showVoicePopup also records the chosen
 * spot and its audio source in AppState. Bitmaps live in static MapResources fields, so they
 * outlive this activity until onDestroy clears most of them.
 */
package cn.dralevik.act.voice;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.talrolor.state.MapResources;
import cn.calrevia.view.GpsLocationOverlay;
import cn.dralevik.R;
import cn.dralevik.domain.ProductItem;
import cn.dralevik.loader.CryptoUtil;
import cn.dralevik.loader.TextUtil;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.Overlay;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarMapActivity extends MapActivity implements View.OnClickListener {
	boolean hasNetwork;

	private View popupView;

	private TextView popupTitle;
	List<ProductItem> cachedSpots;

	/**
	 * Spots to draw; created empty in onCreate before loadSpots runs, so refreshOverlays finds a
	 * list (possibly empty) even before any spot arrives.
	 */
	List<ProductItem> spots;

	Intent intent;

	Dialog dialog;

	/**
	 * Overwritten with each spot's category inside the refreshOverlays loop, so after a refresh it
	 * holds the category of the last spot visited.
	 */
	String category;
	/**
	 * Each show* field holds the raw setting string copied by loadIconSettings; refreshOverlays
	 * shows a category only when its value is exactly "true", so a missing (null) or any other
	 * value hides it.
	 */
	String showRepast;

	String showSnack;

	String showFastFood;

	String showCoffee;

	String showRepastOther;

	String showStay;

	String showFarmhouse;

	String showStayOther;

	String showTemple;

	String showTraffic;

	String showPark;

	String showOil;

	String showInfoDesk;

	String showPolice;

	String showClinic;

	String showWc;

	String showServiceOther;
	String showSpa;

	String showPlayOther;

	String showTheater;

	String showScenic;
	String spareText1;

	String spareText2;

	String spareText3;

	/**
	 * Set to a StarMapHandler bound to this activity by initHandler during onCreate.
	 */
	Handler handler;
	private MapView mapView = null;

	GpsLocationOverlay locationOverlay;

	MapController mapController;

	/**
	 * The map view's own overlay list, not a copy, so clearing or adding here changes what the map
	 * draws.
	 */
	public List<Overlay> overlays;

	private TextView voicePopupName;

	private View voicePopupView;

	/**
	 * Opens ChooseLineActivity; the map built below is not passed to the intent, so the new screen
	 * gets nothing from it.
	 */
	public void ChooseLine(View view) {
		Map maps = new HashMap();
		maps.put("guid_sc_guidline_scenicid", AppState.scenicId);
		maps.put("guid_sc_guidline_scenicname", AppState.scenicName);

		intent = new Intent(this, ChooseLineActivity.class);
		startActivity(intent);
	}

	public void ChooseSigns(View view) {
		intent = new Intent(this, ChooseSignsActivity.class);
		startActivity(intent);
	}

	/**
	 * Fills every MapResources bitmap slot that is still null from a fixed raw resource and leaves
	 * filled slots alone, so repeated calls from onCreate and onResume decode only what onDestroy
	 * cleared. refreshOverlays picks slots by category, so changing the resource behind a slot
	 * here changes the marker drawn for that category.
	 */
	private void loadIcons() {
		Resources r = getApplicationContext().getResources();
		Bitmap b;
		if (null == MapResources.spotIconSelected) {
			b = new BitmapDrawable(r.openRawResource(R.raw.voice_mapicon))
					.getBitmap();
			MapResources.spotIconSelected = b;
		}
		if (null == MapResources.spotIconNormal) {
			b = new BitmapDrawable(r.openRawResource(R.raw.voice_mapiconalert))
					.getBitmap();
			MapResources.spotIconNormal = b;
		}

		if (null == MapResources.loadingIcon) {
			b = new BitmapDrawable(r
					.openRawResource(R.raw.voice_mapiconalert0)).getBitmap();
			MapResources.loadingIcon = b;
		}

		if (null == MapResources.spotIconPlaying) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_a_minsufengqing))
					.getBitmap();
			MapResources.spotIconPlaying = b;
		}

		if (null == MapResources.spotIconPaused) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_r_tesexiaochi))
					.getBitmap();
			MapResources.spotIconPaused = b;
		}

		if (null == MapResources.spotIconDisabled) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_r_kuaican))
					.getBitmap();
			MapResources.spotIconDisabled = b;
		}
		if (null == MapResources.cityIconNormal) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_a_xiandaixiuxian))
					.getBitmap();
			MapResources.cityIconNormal = b;
		}
		if (null == MapResources.cityIconSelected) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_r_yongcanqita))
					.getBitmap();
			MapResources.cityIconSelected = b;
		}
		if (null == MapResources.bubbleLeft) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_h_xingjijiudian))
					.getBitmap();
			MapResources.bubbleLeft = b;
		}
		if (null == MapResources.bubbleRight) {
			b = new BitmapDrawable(r
					.openRawResource(R.raw.ic_h_nongjialeyujiale)).getBitmap();
			MapResources.bubbleRight = b;
		}
		if (null == MapResources.bubbleCenter) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_h_zhusuqita))
					.getBitmap();
			MapResources.bubbleCenter = b;
		}
		if (null == MapResources.arrowUp) {
			b = new BitmapDrawable(r
					.openRawResource(R.raw.ic_a_simiaodaoguan)).getBitmap();
			MapResources.arrowUp = b;
		}
		if (null == MapResources.arrowDown) {
			b = new BitmapDrawable(r
					.openRawResource(R.raw.ic_f_jiaotongzhandian)).getBitmap();
			MapResources.arrowDown = b;
		}
		if (null == MapResources.zoomInIcon) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_f_tingchechang))
					.getBitmap();
			MapResources.zoomInIcon = b;
		}
		if (null == MapResources.zoomOutIcon) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_f_jiayouzhan))
					.getBitmap();
			MapResources.zoomOutIcon = b;
		}
		if (null == MapResources.locationIcon) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_f_youkefuwu))
					.getBitmap();
			MapResources.locationIcon = b;
		}
		if (null == MapResources.compassIcon) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_f_zhiandian))
					.getBitmap();
			MapResources.compassIcon = b;
		}
		if (null == MapResources.playIcon) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_f_yiwushi))
					.getBitmap();
			MapResources.playIcon = b;
		}
		if (null == MapResources.pauseIcon) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_f_weishengjian))
					.getBitmap();
			MapResources.pauseIcon = b;
		}
		if (null == MapResources.stopIcon) {
			b = new BitmapDrawable(r
					.openRawResource(R.raw.ic_f_peitaosheshiqita)).getBitmap();
			MapResources.stopIcon = b;
		}
		if (null == MapResources.nextIcon) {
			b = new BitmapDrawable(r
					.openRawResource(R.raw.ic_a_jianghehubo)).getBitmap();
			MapResources.nextIcon = b;
		}
		if (null == MapResources.prevIcon) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_a_jingdianqita))
					.getBitmap();
			MapResources.prevIcon = b;
		}
		if (null == MapResources.volumeIcon) {
			b = new BitmapDrawable(r.openRawResource(R.raw.ic_a_biaoyanchangsuo))
					.getBitmap();
			MapResources.volumeIcon = b;
		}
		if (null == MapResources.closeIcon) {
			b = new BitmapDrawable(r.openRawResource(R.raw.voice_mapicon))
					.getBitmap();
			MapResources.closeIcon = b;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the iv_myloc view closes the screen; clicks from any other id fall to default and
		// do nothing.
		switch (v.getId()) {
		case R.id.iv_myloc:// 关闭
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Closes the activity like the iv_myloc click.
	 */
	public void fanhui(View v) {
		finish();
	}

	/**
	 * Hides both popups; both views are created in onCreate, so calling this earlier would throw a
	 * NullPointerException.
	 */
	final void hidePopups() {
		popupView.setVisibility(View.GONE);
		voicePopupView.setVisibility(View.GONE);
	}

	private void initHandler() {
		handler = new StarMapHandler(this);

	}

	/**
	 * Reports to MapActivity that no route is being displayed.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Switches the map to vector mode before the layout holding the MapView is set.
		this.setMapMode(MAP_MODE_VECTOR);
		// A fresh MediaPlayer is stored in shared AppState each time this screen is created,
		// replacing the previous reference.
		MediaPlayer mediaPlayer = new MediaPlayer();
		AppState.mediaPlayer = mediaPlayer;
		this.setContentView(R.layout.starmap);
		// The handler is created before any view or loader work, so it exists before the spots
		// thread starts at the end of onCreate.
		initHandler();
		((ImageView) this.findViewById(R.id.iv_myloc)).setOnClickListener(this);
		this.loadIconSettings();
		((TextView) findViewById(R.id.title)).setText(TextUtil
				.abbreviate(AppState.scenicName));

		mapView = (MapView) findViewById(R.id.bmapView);
		// Satellite imagery on, with the zoom fixed below at level 19.
		mapView.setSatellite(true);
		mapView.setOverlayDrawing(false);
		mapController = mapView.getController();
		/* 缩放等级 */
		mapController.setZoom(19);
		// Kept as a field so refreshOverlays can rebuild the same list later; the next line adds
		// to that same list.
		overlays = mapView.getOverlays();
		locationOverlay = new GpsLocationOverlay(this, mapView);
		mapView.getOverlays().add(locationOverlay);

		// Popups are added as children of the map view with a null anchor at TOP_LEFT and hidden
		// at once; showPopup and showVoicePopup later reposition them at a spot with
		// updateViewLayout.
		popupView = super.getLayoutInflater().inflate(R.layout.voice_starmap_pop, null);
		popupTitle = (TextView) popupView.findViewById(R.id.title);
		mapView.addView(popupView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		popupView.setVisibility(View.GONE);

		voicePopupView = super.getLayoutInflater().inflate(
				R.layout.voice_starmap_pop_voice, null);
		voicePopupName = (TextView) voicePopupView.findViewById(R.id.spot_name);
		mapView.addView(voicePopupView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		voicePopupView.setVisibility(View.GONE);
		// Location tracking starts here, and MyLocationRunnable is queued to run once on the first
		// fix.
		locationOverlay.enableMyLocation();
		locationOverlay.runOnFirstFix(new MyLocationRunnable(this));
		loadIcons();
		// Must be assigned before loadSpots so the loader thread never sees a null list.
		spots = new ArrayList();
		loadSpots();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears most shared bitmaps when the screen is destroyed; spotIconSelected,
		// spotIconNormal, loadingIcon and closeIcon are kept, so the next loadIcons call reloads
		// only the cleared slots.
		cn.talrolor.state.MapResources.spotIconPlaying = null;
		cn.talrolor.state.MapResources.spotIconPaused = null;
		cn.talrolor.state.MapResources.spotIconDisabled = null;

		cn.talrolor.state.MapResources.cityIconNormal = null;
		cn.talrolor.state.MapResources.cityIconSelected = null;

		cn.talrolor.state.MapResources.bubbleLeft = null;
		cn.talrolor.state.MapResources.bubbleRight = null;
		cn.talrolor.state.MapResources.bubbleCenter = null;

		cn.talrolor.state.MapResources.arrowUp = null;
		cn.talrolor.state.MapResources.arrowDown = null;

		cn.talrolor.state.MapResources.zoomInIcon = null;
		cn.talrolor.state.MapResources.zoomOutIcon = null;
		cn.talrolor.state.MapResources.locationIcon = null;
		cn.talrolor.state.MapResources.compassIcon = null;
		cn.talrolor.state.MapResources.playIcon = null;
		cn.talrolor.state.MapResources.pauseIcon = null;
		cn.talrolor.state.MapResources.stopIcon = null;
		cn.talrolor.state.MapResources.nextIcon = null;
		cn.talrolor.state.MapResources.prevIcon = null;
		cn.talrolor.state.MapResources.volumeIcon = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the timed analytics event begun in onResume, so each event spans one visible period
		// of the screen.
		MobclickAgent.onEventEnd(this, "guid_sc_setalitemap");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Settings and icons are reloaded before refreshOverlays because it reads both; reversing
		// the order would draw markers from stale settings or with null bitmaps after onDestroy
		// cleared them.
		this.loadIconSettings();
		this.loadIcons();
		this.refreshOverlays();
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "guid_sc_setalitemap");
	}

	/**
	 * Rebuilds all overlays from scratch: the list is cleared, the location overlay is put back
	 * first so it stays under the markers, and each spot gets at most one ScenicSpotOverlay from
	 * the first matching branch. A spot whose category matches no branch, or whose category
	 * setting is not "true", gets no marker.
	 */
	public void refreshOverlays() {

		overlays.clear();
		overlays.add(locationOverlay);
		for (ProductItem spot : spots) {
			category = spot.getCategory();
			// Converts degree strings to integer microdegrees, truncating toward zero: latitude
			// "30.25" becomes 30250000. A value that is not a number throws NumberFormatException
			// and stops the whole refresh.
			GeoPoint point = new GeoPoint(
					(int) (Double.valueOf(spot.getLat()).doubleValue() * 1E6),
					(int) (Double.valueOf(spot.getLon()).doubleValue() * 1E6));

			// Checked first, so a spot whose id equals AppState.cityName always gets
			// spotIconSelected with flag 0, whatever its category and settings.
			if (spot.getSpotId().equals(AppState.cityName)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.spotIconSelected, this, 0, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showRepast)
					&& ("13".equals(category) || "14".equals(category))) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.spotIconPlaying, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showSnack)
					&& "15".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.spotIconPaused, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showFastFood)
					&& "16".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.spotIconDisabled, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showCoffee)
					&& "17".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.cityIconNormal, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showRepastOther)
					&& ("18".equals(category) || "59"
							.equals(category))) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.cityIconSelected, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showStay)
					&& ("19".equals(category) || "20".equals(category))) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.bubbleLeft, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showFarmhouse)
					&& "21".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.bubbleRight, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showStayOther)
					&& ("22".equals(category) || "60".equals(category))) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.bubbleCenter, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showTemple)
					&& "23".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.arrowUp, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showTraffic)
					&& ("24".equals(category) || "25".equals(category) || "28"
							.equals(category) || "29".equals(category))) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.arrowDown, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showPark)
					&& "26".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.zoomInIcon, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showOil)
					&& "27".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.zoomOutIcon, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showInfoDesk)
					&& "31".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.locationIcon, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showPolice)
					&& "32".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.compassIcon, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showClinic)
					&& "33".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.playIcon, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showWc)
					&& "38".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.pauseIcon, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showServiceOther)
					&& ("30".equals(category) || "39".equals(category) || "58"
							.equals(category))) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.stopIcon, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showSpa)
					&& "40".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.nextIcon, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showPlayOther)
					&& ("37".equals(category) || "41".equals(category) || "62"
							.equals(category))) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.prevIcon, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showTheater)
					&& "42".equals(category)) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.volumeIcon, this, 1, spot);
				overlays.add(itemizedoverlay);
			} else if ("true".equals(showScenic)
					&& ("43".equals(category) || "57".equals(category))) {
				ScenicSpotOverlay itemizedoverlay = new ScenicSpotOverlay(this,
						MapResources.closeIcon, this, 0, spot);
				overlays.add(itemizedoverlay);
			}

		}
	}

	/**
	 * Runs StarMapSpotsLoader on a new plain thread, so onCreate returns without waiting for the
	 * spots.
	 */
	private void loadSpots() {
		new Thread(new StarMapSpotsLoader(this))
				.start();
	}
	
	/**
	 * Copies each category's visibility setting from AppState.userStore into its show* field;
	 * called from onCreate and again from every onResume.
	 */
	private void loadIconSettings() {
		showRepast = AppState.userStore.getValue("icon_repast");

		showSnack = AppState.userStore.getValue("icon_snack");

		showFastFood = AppState.userStore.getValue("icon_fastfood");

		showCoffee = AppState.userStore.getValue("icon_coffee");

		showRepastOther = AppState.userStore.getValue("icon_repastother");

		showStay = AppState.userStore.getValue("icon_stay");

		showFarmhouse = AppState.userStore.getValue("icon_farmhouse");

		showStayOther = AppState.userStore.getValue("icon_stayother");

		showTemple = AppState.userStore.getValue("icon_temple");

		showTraffic = AppState.userStore.getValue("icon_traffic");

		showPark = AppState.userStore.getValue("icon_park");

		showOil = AppState.userStore.getValue("icon_oil");

		showInfoDesk = AppState.userStore.getValue("icon_infodesk");

		showPolice = AppState.userStore.getValue("icon_police");

		showClinic = AppState.userStore.getValue("icon_clinic");

		showWc = AppState.userStore.getValue("icon_wc");

		showServiceOther = AppState.userStore.getValue("icon_serviceother");

		showSpa = AppState.userStore.getValue("icon_spa");

		showPlayOther = AppState.userStore.getValue("icon_playother");

		showTheater = AppState.userStore.getValue("icon_theater");

		showScenic = AppState.userStore.getValue("icon_scenic");

	}

	/**
	 * Hides the plain popup, anchors the voice popup at the spot with its bottom centre on the
	 * point, and records the spot in AppState as the current selection. It always returns false.
	 */
	final boolean showVoicePopup(final ProductItem spot) {
		this.popupView.setVisibility(View.GONE);
		GeoPoint point = new GeoPoint(
				(int) (Double.parseDouble(spot.getLat()) * 1E6),
				(int) (Double.parseDouble(spot.getLon()) * 1E6));
		this.mapView.updateViewLayout(this.voicePopupView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, point,
				MapView.LayoutParams.BOTTOM_CENTER));
		this.voicePopupView.setVisibility(View.VISIBLE);
		this.voicePopupName.setText(spot.getTitle());
		// A new VoiceLauncher is attached on every call, so a click always acts on the spot most
		// recently shown.
		this.voicePopupView.setOnClickListener(new VoiceLauncher(this));
		AppState.spotId = spot.getSpotId();
		AppState.spotName = spot.getSpotName();
		AppState.spotPicUrl = spot.getImageUrl();
		// The online player address is built first from the scenic and spot ids and stays the
		// audio source unless a local file is found below.
		AppState.voiceInfoUrl = "http://android.scenic.example/am/unCheckPlayer.aspx?scenicId="
				+ AppState.scenicId + "&spotId=" + AppState.spotId + "&voiceTypeId=1";
		// a locally cached audio file takes precedence over the online player
		String hexPath = CryptoUtil
				.toHexString(
						CryptoUtil.encryptAes(AppState.spotName, "0"));
		// The local file name is the hex form of the spot name encrypted with
		// CryptoUtil.encryptAes, inside a per-scenic folder named scenicName_scenicId under
		// appDataDir/Audio.
		File voiceFile = new File(AppState.appDataDir + "/Audio/" + AppState.scenicName
				+ "_" + AppState.scenicId + "/全部分景点/" + hexPath);
		// Only an existing file replaces voiceInfoUrl, and then with its absolute path.
		if (voiceFile.exists()) {
			AppState.voiceInfoUrl = voiceFile.getAbsolutePath();
		}
		return false;
	}

	/**
	 * Mirror of showVoicePopup for the plain popup: hides the voice popup, anchors this one at the
	 * spot and shows its title; AppState is not touched. It always returns false.
	 */
	final boolean showPopup(final ProductItem spot) {
		this.voicePopupView.setVisibility(View.GONE);
		GeoPoint point = new GeoPoint(
				(int) (Double.parseDouble(spot.getLat()) * 1E6),
				(int) (Double.parseDouble(spot.getLon()) * 1E6));
		this.mapView.updateViewLayout(this.popupView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, point,
				MapView.LayoutParams.BOTTOM_CENTER));
		this.popupView.setVisibility(View.VISIBLE);

		this.popupTitle.setText(spot.getTitle());

		return false;
	}

}
