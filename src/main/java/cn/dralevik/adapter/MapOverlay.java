/*
 * Map marker layer built on the Baidu map library's ItemizedOverlay and backed by its own item
 * list. Tapping a marker focuses it and shows the shared popup window over the shared map view,
 * both held in AppState.
 */
package cn.dralevik.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import cn.talrolor.state.AppState;

import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;

public class MapOverlay extends ItemizedOverlay<OverlayItem> 
{
	private ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
	
	public Context context;

	public MapOverlay(Drawable marker)
	{
		// boundCenterBottom anchors each marker image at its bottom centre on the map point.
		super(boundCenterBottom(marker));
	}

	public MapOverlay(Drawable defaultMarker, Context context)
	{
		this(defaultMarker);
		this.context = context;
	}

	public void addItem(OverlayItem item)
	{
		items.add(item);
		// populate() must follow each add so the overlay re-reads size() and createItem() and
		// includes the new item.
		populate();
	}

	@Override
	protected OverlayItem createItem(int index)
	{
		return items.get(index);
	}

	@Override
	public int size()
	{
		return items.size();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
		super.draw(canvas, mapView, shadow);

	}

	@Override
	protected boolean onTap(int index)
	{
		OverlayItem item = items.get(index);
		this.setFocus(item);
		AppState.popupWindow
				.showAtLocation(AppState.mapView, Gravity.CENTER, 0, -50);
		return true;

	}


}
