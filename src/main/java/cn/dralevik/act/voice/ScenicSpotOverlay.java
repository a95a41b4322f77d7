/*
 * A map overlay that draws one spot's icon at its geographic position and opens a popup when the
 * icon is touched. draw() projects the spot to screen pixels and records that position and the
 * icon size. onTouchEvent() hit-tests against those recorded values, so a touch only matches what
 * was last drawn. Mode 1 opens the scenic popup; any other mode opens the voice popup.
 */
package cn.dralevik.act.voice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import cn.dralevik.domain.ProductItem;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.Overlay;
import com.amap.mapapi.map.Projection;

class ScenicSpotOverlay extends Overlay implements GestureHost {
	
	private ProductItem spot;
	private Bitmap icon;
	private LayoutInflater inflater;
	private int mode;
	GestureDetector gestureDetector;
	private int iconWidth;
	private int iconHeight;
	/**
	 * Pixel position and icon size from the most recent draw. They stay 0 until the first draw, so
	 * no touch can hit before then.
	 */
	private int spotX;
	private int spotY;
	final StarMapActivity activity;

	public ScenicSpotOverlay(StarMapActivity activity, Bitmap icon, Context context, int mode, ProductItem spot) {
		super();
		this.activity = activity;
		this.spot = spot;
		this.icon = icon;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mode = mode;// 1 opens the scenic popup on tap, anything else the voice popup
		gestureDetector = new GestureDetector(new LineGestureListener(this));
	}

	/**
	 * 绘制Overlay
	 */
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Projection projection = mapView.getProjection();
		Point point = new Point();
		// Coordinates are decimal-degree strings converted to microdegrees. For example, "39.9"
		// becomes 39900000.
		GeoPoint geoPoint = new GeoPoint((int) (Double.parseDouble(spot.getLat()) * 1E6),
				(int) (Double.parseDouble(spot.getLon()) * 1E6));
		projection.toPixels(geoPoint, point);
		Paint paint = new Paint();
		iconWidth = icon.getWidth();
		iconHeight = icon.getHeight();
		spotX = point.x;
		spotY = point.y;
		// The icon's top-left corner is placed on the spot point, so the touchable box extends
		// right and down from it.
		canvas.drawBitmap(icon, point.x, point.y, paint);
		super.draw(canvas, mapView, shadow);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e, MapView mapView) {
		
		int iconX = (int) e.getX();
		int iconY = (int) e.getY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// The comparisons are strict, so a touch exactly on the icon's border does not count.
			if (iconX > spotX && iconX < (spotX + iconWidth) && iconY > spotY
					&& iconY < (spotY + iconHeight)) {
				if (mode == 1) {
					activity.showPopup(spot);
				} else {
					activity.showVoicePopup(spot);
				}
			}
		}
		
		// Every event goes to the gesture detector whether or not a popup was opened, and its
		// result becomes the overlay's return value.
		return gestureDetector.onTouchEvent(e);
	}

}
