/*
 * Zoomable map with clickable spot markers and one info popup, all stacked as children of a frame.
 * Child 0 is the DragZoomImageView showing the map, one marker ImageView follows per spot in array
 * order, and the popup is always last. setSpotData rebuilds that stack. onLayout places markers
 * from each spot's latitude and longitude scaled to the laid-out map, and bounds callbacks shift
 * everything by the map's movement. Clicking a marker selects it, writes it into AppState and
 * shows the popup, whose click opens VoiceActivity.
 */
package cn.calrevia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.state.AppState;
import cn.talrolor.state.MapResources;
import cn.dralevik.R;
import cn.dralevik.domain.PlaceInfo;
import cn.dralevik.loader.CryptoUtil;
import cn.dralevik.loader.DensityUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class StaticMapView extends FrameLayout {
	PlaceInfo selectedSpot;
	DragZoomImageView zoomView;
	TextView spotNameView;
	/**
	 * Zero until the global layout listener records the visible frame top.
	 */
	protected int statusBarHeight;
	private int mapWidth;
	private int mapHeight;
	private PlaceInfo[] spots;
	private Bitmap mapBitmap;
	private View popupView;
	/**
	 * Set by positionPopup so the next onLayout keeps every child where it already is instead of
	 * recomputing positions.
	 */
	private boolean pendingLayout;
	/**
	 * False lays the map out by screen height; true uses the zoom view's frame bounds.
	 */
	private boolean fitWidth;
	/**
	 * Zoom level, stepped by 0.5 between 0.5 and 3.0 by expand and narrow.
	 */
	private float scale = 1.0f;

	public StaticMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public StaticMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public StaticMapView(Context context) {
		super(context);
		initView();
	}

	/**
	 * The popup is created once, hidden, and re-added on every rebuild. The zoom view gets
	 * listeners for zoom refresh, bounds changes and the first global layout.
	 */
	private void initView() {
		zoomView = new DragZoomImageView(getContext());
		zoomView.setZoomListener(new MapRefreshListener(this));
		zoomView.setBoundsListener(new StaticMapLayoutListener(this));
		zoomView.getViewTreeObserver().addOnGlobalLayoutListener(new StaticMapGlobalLayoutListener(this));
		zoomView.setScaleType(ImageView.ScaleType.FIT_START);
		popupView = inflate(getContext(), R.layout.voice_starmap_pop_voice, null);
		popupView.setVisibility(INVISIBLE);
		popupView.setOnClickListener(new StaticMapVoiceClickListener(this));
	}

	/**
	 * Requires spots and mapBitmap to be set. It clears all children and re-adds them in the order
	 * onLayout depends on: map, one marker per spot, popup last. The marker icon is decoded once
	 * into MapResources.spotIconSelected and shared by all markers. spotNameView is looked up
	 * after the popup is attached, since it is found through this frame.
	 */
	private void buildMarkers() {
		removeAllViews();
		mapWidth = mapBitmap.getWidth();
		mapHeight = mapBitmap.getHeight();
		zoomView.setImageBitmap(mapBitmap);
		LayoutParams childParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(zoomView, childParams );
		if(MapResources.spotIconSelected == null) {
			InputStream is = getContext().getResources().openRawResource(R.raw.voice_mapicon);
			MapResources.spotIconSelected =  new BitmapDrawable(is).getBitmap();
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		for (PlaceInfo spot : spots) {
			ImageView child = new ImageView(getContext());
			child.setImageBitmap(MapResources.spotIconSelected);
			addView(child, childParams);
			child.setOnClickListener(new SpotClickListener(this, spot));
		}
		addView(popupView, childParams);
		spotNameView = (TextView) findViewById(R.id.spot_name);
	}

	/**
	 * Uses the spot's address as its id; the audio source is the remote URL unless a cached file
	 * named from the hex-encoded spot name exists.
	 */
	protected void updateSelectedSpot() {
		AppState.spotId = selectedSpot.getAddress();
		AppState.spotName = selectedSpot.getSpotName();
		AppState.spotPicUrl = selectedSpot.getImageUrl();
		AppState.voiceInfoUrl = "http://audio.guide.example/am/unCheckPlayer.aspx?scenicId="+AppState.scenicId+"&spotId="+AppState.spotId+"&voiceTypeId=1";
		String name = CryptoUtil.toHexString(CryptoUtil.encryptAes(AppState.spotName, "0"));  
		File file = new File(AppState.appDataDir+"/Audio/"+AppState.scenicName+"_"+AppState.scenicId+"/全部分景点/"+name);
		if(file.exists()) {
			AppState.voiceInfoUrl = file.getAbsolutePath();
		}
	}
	
	/**
	 * Child 0 takes the new bounds exactly, and every other child moves by the same shift as the
	 * map's top-left corner without resizing. For example, a map moved from (10, 20) to (40, 5)
	 * shifts every marker by (+30, -15).
	 */
	public void layoutChildren(int l, int t, int r, int b) {
		int childCount = getChildCount();
		int offsetX = 0, offsetY = 0; // 第一个之后的子视图才需要加这个偏移量
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			int cl = child.getLeft(), ct = child.getTop(), cr = child.getRight(), cb = child.getBottom();
			if (i == 0) {
				offsetX = l - cl;
				offsetY = t - ct;
				child.layout(l, t, r, b);
			} else {
				child.layout(cl + offsetX, ct + offsetY, cr + offsetX, cb + offsetY);
			}
		}
	}

	/**
	 * Lays out the last child, the popup, centered over the anchor and ending at its top. A 60 px
	 * wide anchor at (100, 200) with a 120x50 popup gives l = 100 - 30 = 70 and t = 150.
	 */
	public void positionPopup(View anchor) {
		pendingLayout = true;
		View popup = getChildAt(getChildCount() - 1);
		popup.setVisibility(View.VISIBLE);
		popup.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		int l = anchor.getLeft(), t = anchor.getTop();
		int measuredWidth = popup.getMeasuredWidth();
		int measuredHeight = popup.getMeasuredHeight();
		int width = anchor.getWidth();
		l -= (measuredWidth - width) / 2;
		t -= measuredHeight;
		popup.layout(l, t, l + measuredWidth, t + measuredHeight);
	}

	public void setFitWidth(boolean fitWidth) {
		this.fitWidth = fitWidth;
	}

	public void setSpotData(PlaceInfo[] spots, Bitmap bitmap) {
		this.spots = spots;
		this.mapBitmap = bitmap;
		buildMarkers();
	}

	/**
	 * zoomTo receives true when zooming in and false when zooming out.
	 */
	public void expand() {
		if(scale < 3) {
			scale += 0.5;
			zoomView.zoomTo(scale, true);
		}
	}

	public void narrow() {
		if(scale > 0.5f) {
			scale -= 0.5;
			zoomView.zoomTo(scale, false);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		// After a popup placement, this pass only re-applies the current positions and clears the
		// flag.
		if (pendingLayout) {
			pendingLayout = false;
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				int cl = child.getLeft(), ct = child.getTop(), cr = child.getRight(), cb = child.getBottom();
				child.layout(cl, ct, cr, cb);
			}
			return;
		}
		float relativeScale = 1;
		int offsetX = 0, offsetY = 0, spotWidth = 0, spotHeight = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (i == 0) {
				// The map's target height is the screen height minus 25 dp.
				int height = AppState.screenHeight - DensityUtils.dpToPx(getContext(), 25);
				int left = ((DragZoomImageView) child).getFrameLeft();
				int top = ((DragZoomImageView) child).getFrameTop();
				int right, bottom;
				// Height-fit mode: width follows the bitmap's aspect ratio at that height, and the
				// map shifts left by half its excess over the screen width. A 2000x1000 bitmap at
				// height 1000 gives width 2000 and a shift of 1000 - 540 = 460 on a 1080 px
				// screen.
				if(!fitWidth) {
					int relOffset = (int) (mapBitmap.getWidth()*((float)height/(float)mapHeight)) / 2 - AppState.screenWidth / 2;
					left -= relOffset;
					right = left + (int) (mapBitmap.getWidth()*((float)height/(float)mapHeight));
					bottom = top + height;
					child.layout(left, top, right, bottom );
					// relativeScale converts bitmap pixels to laid-out pixels; a 1000 px bitmap
					// height laid out at 1500 px gives 1.5.
					relativeScale = (mapBitmap == null)?1.0f:(((float) height) / ((float) mapHeight));
				} else {
					right = ((DragZoomImageView) child).getFrameRight();
					bottom = ((DragZoomImageView) child).getFrameBottom();
					child.layout(left, top, right, bottom );
					relativeScale = (bottom - top) / ((float) mapHeight);
				}
				// 标记点和弹窗都相对地图的左上角定位
				offsetX = left;
				offsetY = top;
			} else if (i < childCount - 1) {
				// All markers share the size measured from the first marker.
				if(spotWidth == 0) {
					spotWidth = child.getMeasuredWidth();
					spotHeight = child.getMeasuredHeight();
				}
				if(spots == null) continue;
				// Marker i corresponds to spots[i - 1], since child 0 is the map.
				PlaceInfo spot = spots[i - 1];
				// Latitude is used as a bitmap x and longitude as a bitmap y. The marker is
				// centered on x, and its top sits iconHeight above y. With latitude 200, scale
				// 1.5, map left 10 and icon width 40, left is 300 + 10 - 20 = 290.
				int spotLeft = (int) (spot.getLatitude() * relativeScale +  offsetX - MapResources.iconWidth / 2),
						spotTop = (int) (spot.getLongitude() * relativeScale
								+ offsetY
								- MapResources.iconHeight);
				child.layout(spotLeft, spotTop, spotLeft + spotWidth, spotTop + spotHeight);
			} else {//popup
				// Placed only when a spot is selected: centered over the selected spot's marker
				// position and directly above it.
				if(selectedSpot == null) continue;
				int left = (int) (selectedSpot.getLatitude() * relativeScale +  offsetX - MapResources.iconWidth / 2),
						top = (int) (selectedSpot.getLongitude() * relativeScale
								+ offsetY
								- MapResources.iconHeight);
				int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();

				left -= (w - spotWidth) / 2;
				top -= h;
				child.layout(left, top, left + w, top + h);
			}
		}
	}
}
