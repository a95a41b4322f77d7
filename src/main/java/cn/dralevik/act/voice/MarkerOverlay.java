/*
 * Draws markers on an AMap MapView and shows an item's snippet in a short toast when it is tapped.
 * Items are held in a local list; addItem calls populate so the base class re-reads them through
 * size and createItem.
 */
package cn.dralevik.act.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapView;

import java.util.ArrayList;

class MarkerOverlay extends ItemizedOverlay<OverlayItem> {
	final OtherDetailActicity activity;

	private Context mContext;

	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();

	
	public MarkerOverlay(OtherDetailActicity activity,Drawable defaultMarker, Context context) {
		// boundCenterBottom sets the marker's bounds so its bottom centre sits on the map point.
		super(boundCenterBottom(defaultMarker));
		this.activity = activity;
		mContext = context;
	}

	public void addItem(OverlayItem item) {
		mOverlays.add(item);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView,
			boolean shadow) {
		super.draw(canvas, mapView, shadow);
	}

	@Override
	protected boolean onTap(int i) {
		setFocus(mOverlays.get(i));
		Toast.makeText(this.mContext, mOverlays.get(i).getSnippet(), Toast.LENGTH_SHORT).show();
		// Returning true marks the tap as handled.
		return true;
	}

	@Override
	public int size() {
		return mOverlays.size();
	}
}
