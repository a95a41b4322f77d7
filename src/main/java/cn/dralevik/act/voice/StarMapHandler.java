/*
 * Handles star map messages on the UI thread. Message 2, sent by the spots loader, builds one
 * overlay per spot whose category is switched on and then centres the map. Messages 0, 1, 6, 7 and
 * 8 show toasts or close the login dialog. Message 1002 follows the user's location. The
 * activity's show* flags are strings and count as on only when they equal "true".
 */
package cn.dralevik.act.voice;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.talrolor.state.AppState;
import cn.talrolor.state.MapResources;
import cn.dralevik.R;
import cn.dralevik.domain.ProductItem;

import com.amap.mapapi.core.GeoPoint;

import java.util.Iterator;

class StarMapHandler extends Handler {

	final StarMapActivity activity;
	StarMapHandler(StarMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, R.string.neterror, Toast.LENGTH_SHORT).show();
			break;
		// Sent when the loader kept no spots with coordinates. The toast says the scenic area has
		// no GPS data for its spots yet.
		case 1:
			Toast.makeText(activity, "该景区目前还没有相关景点的GPS数据", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Iterator<ProductItem> spotListIt = activity.spots.iterator();
			while (spotListIt.hasNext()) {
				ProductItem spot = spotListIt.next();
				// activity.category is overwritten on each pass, so after the loop it holds the
				// last spot's category.
				activity.category = spot.getCategory();
				GeoPoint scenicGeo = new GeoPoint(
						(int)(Double.valueOf(spot.getLat()) * 1E6),
						(int)(Double.valueOf(spot.getLon()) * 1E6));
				// The spot whose id matches AppState.cityName is checked first. It always gets the
				// selected icon in mode 0, whatever its category or flags. The later branches are
				// exclusive: the first matching category wins. A spot whose category matches no
				// enabled branch gets no overlay.
				if (spot.getSpotId().equals(AppState.cityName)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.spotIconSelected, activity, 0, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showRepast) && 
							("13".equals(activity.category) || "14".equals(activity.category))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.spotIconPlaying, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showSnack) && "15".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.spotIconPaused, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showFastFood) && "16".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.spotIconDisabled, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showCoffee) && "17".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.cityIconNormal, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showRepastOther) && 
						("18".equals(activity.category) || "59".equals(activity.category))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.cityIconSelected, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showStay) && 
						("19".equals(activity.category) || "20".equals(activity.category))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.bubbleLeft, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showFarmhouse) && "21".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.bubbleRight, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showStayOther) && 
						("22".equals(activity.category) || "60".equals(activity.category))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.bubbleCenter, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showTemple) && "23".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.arrowUp, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showTraffic) && 
						("24".equals(activity.category) || "25".equals(activity.category)
								|| "28".equals(activity.category) || "29".equals(activity.category))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.arrowDown, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showPark) && "26".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.zoomInIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showOil) && "27".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.zoomOutIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showInfoDesk) && "31".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.locationIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showPolice) && "32".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.compassIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showClinic) && "33".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.playIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showWc) && "38".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.pauseIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showServiceOther) && 
						("30".equals(activity.category) || "39".equals(activity.category)
								|| "58".equals(activity.category))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.stopIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showSpa) && "40".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.nextIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showPlayOther) && 
						("37".equals(activity.category) || "41".equals(activity.category)
								|| "62".equals(activity.category))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.prevIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showTheater) && "42".equals(activity.category)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.volumeIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.showScenic) && 
						("43".equals(activity.category) || "57".equals(activity.category))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.closeIcon, activity, 0, spot);
					activity.overlays.add(poit);
				}
			}
			// The map is centred on the first spot in the list even if it got no overlay. The list
			// is non-empty here because the loader sends message 2 only when it is.
			int firstLng = (int)(Double.valueOf(activity.spots.get(0).getLon()) * 1E6);
			int firstLat = (int)(Double.valueOf(activity.spots.get(0).getLat()) * 1E6);
			GeoPoint firstCenter = new GeoPoint(firstLat, firstLng);
			activity.mapController.setCenter(firstCenter);
		    break;
		case 6:
			// Shows the part of spareText1 after the first '|'. For example, "x|hello" shows
			// "hello".
			Toast.makeText(activity, activity.spareText1.split("\\|")[1], Toast.LENGTH_SHORT).show();
			break;
		case 7:
			// The toast asks for a user name and password and appears only when one of them is
			// empty. Otherwise the message does nothing.
			if ("".equals(activity.spareText2) || "".equals(activity.spareText3)) {
				Toast.makeText(activity, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
			}
			break;
		case 8:
			// Reports a successful login and closes the login dialog.
			Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
			activity.dialog.dismiss();
			break;
		// Posted by MyLocationRunnable.
		case 1002:
			activity.mapController.animateTo(activity.locationOverlay.getMyLocation());
			break;
		}
	}
	
}
