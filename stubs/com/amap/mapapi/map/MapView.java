/* Stand-in for the old AMap SDK (not obtainable): the map view. It has no map tiles: it keeps its
   overlays, draws them through its Projection around the current centre and zoom, lays out its child views at
   their GeoPoint, and passes touches and taps to the overlays (topmost first). */
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	private final ArrayList<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;
	private float downX;
	private float downY;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	public void setSatellite(boolean on) {
		// 替身没有地图图块，卫星图与矢量图画法相同
	}

	public void setTraffic(boolean on) {
		// 替身没有路况
	}

	public void setOverlayDrawing(boolean on) {
		// 替身总是画出全部图层
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	// 子视图放在它的坐标点上，按 alignment 对齐；没有坐标点的放在左上角
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			int left = 0;
			int top = 0;
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams params = (LayoutParams) child.getLayoutParams();
				if (params.point != null) {
					Point point = projection.toPixels(params.point, null);
					left = point.x;
					top = point.y;
				}
				if ((params.alignment & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL)
					left -= width / 2;
				if ((params.alignment & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM)
					top -= height;
			}
			child.layout(left, top, left + width, top + height);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (int i = 0; i < overlays.size(); i++)
			overlays.get(i).draw(canvas, this, false);
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		for (int i = overlays.size() - 1; i >= 0; i--)
			if (overlays.get(i).onTouchEvent(e, this))
				return true;
		// Touches that no overlay takes only feed tap detection here; this stub never drags or
		// zooms the map, unlike the SDK map view, which pans on drag.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downX = e.getX();
			downY = e.getY();
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(e.getX() - downX) < slop && Math.abs(e.getY() - downY) < slop) {
				GeoPoint point = projection.fromPixels((int) e.getX(), (int) e.getY());
				for (int i = overlays.size() - 1; i >= 0; i--)
					if (overlays.get(i).onTap(point, this))
						break;
			}
		}
		return true;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {

		public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
