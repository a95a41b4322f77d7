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
		case 1:
			Toast.makeText(activity, "该景区目前还没有相关景点的GPS数据", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Iterator<ProductItem> spotListIt = activity.spotList.iterator();
			while (spotListIt.hasNext()) {
				ProductItem spot = (ProductItem)spotListIt.next();
				activity.currentCategory = spot.getCategory();
				GeoPoint scenicGeo = new GeoPoint(
						(int)(Double.valueOf(spot.getStatus()) * 1E6),
						(int)(Double.valueOf(spot.getDate()) * 1E6));
				if (spot.getTitle().equals(AppState.cityName)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.spotIconSelected, activity, 0, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.repastIconEnabled) && 
							("13".equals(activity.currentCategory) || "14".equals(activity.currentCategory))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.spotIconPlaying, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.nackIconEnabled) && "15".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.spotIconPaused, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.fastFoodIconEnabled) && "16".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.spotIconDisabled, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.coffeeIconEnabled) && "17".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.cityIconNormal, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.repastOtherIconEnabled) && 
						("18".equals(activity.currentCategory) || "59".equals(activity.currentCategory))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.cityIconSelected, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.stayIconEnabled) && 
						("19".equals(activity.currentCategory) || "20".equals(activity.currentCategory))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.bubbleLeft, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.farmhouseIconEnabled) && "21".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.bubbleRight, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.stayOtherIconEnabled) && 
						("22".equals(activity.currentCategory) || "60".equals(activity.currentCategory))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.bubbleCenter, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.templeIconEnabled) && "23".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.arrowUp, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.trafficIconEnabled) && 
						("24".equals(activity.currentCategory) || "25".equals(activity.currentCategory)
								|| "28".equals(activity.currentCategory) || "29".equals(activity.currentCategory))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.arrowDown, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.parkIconEnabled) && "26".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.zoomInIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.oilIconEnabled) && "27".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.zoomOutIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.infoDeskIconEnabled) && "31".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.locationIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.policeIconEnabled) && "32".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.compassIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.clinicIconEnabled) && "33".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.playIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.wcIconEnabled) && "38".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.pauseIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.serviceOtherIconEnabled) && 
						("30".equals(activity.currentCategory) || "39".equals(activity.currentCategory)
								|| "58".equals(activity.currentCategory))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.stopIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.spaIconEnabled) && "40".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.nextIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.playOtherIconEnabled) && 
						("37".equals(activity.currentCategory) || "41".equals(activity.currentCategory)
								|| "62".equals(activity.currentCategory))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.prevIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.theaterIconEnabled) && "42".equals(activity.currentCategory)) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.volumeIcon, activity, 1, spot);
					activity.overlays.add(poit);
				} else if ("true".equals(activity.scenicIconEnabled) && 
						("43".equals(activity.currentCategory) || "57".equals(activity.currentCategory))) {
					ScenicSpotOverlay poit = new ScenicSpotOverlay(activity, 
							MapResources.closeIcon, activity, 0, spot);
					activity.overlays.add(poit);
				}
			}
			int firstLng = (int)(Double.valueOf(activity.spotList.get(0).getDate()) * 1E6);
			int firstLat = (int)(Double.valueOf(activity.spotList.get(0).getStatus()) * 1E6);
			GeoPoint firstCenter = new GeoPoint(firstLat, firstLng);
			activity.mapController.setCenter(firstCenter);
		    break;
		case 6:
			Toast.makeText(activity, activity.spareFlagI.split("\\|")[1], Toast.LENGTH_SHORT).show();
			break;
		case 7:
			if ("".equals(activity.spareFlagG) || "".equals(activity.spareFlagH)) {
				Toast.makeText(activity, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
			}
			break;
		case 8:
			Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
			activity.dialog.dismiss();
			break;
		case 1002:
			activity.mapController.animateTo(activity.locationOverlay.getMyLocation());
			break;
		}
	}
	
}
