/*
 * Receives map search callbacks and draws the results on the shared AppState.mapView. Driving,
 * walking and transit results each replace all overlays with a single overlay built from the first
 * plan. POI results show every point found and pan the map to the first one. Address, bus,
 * suggestion, POI-detail and share-URL callbacks are ignored. A nonzero error code or a null
 * result shows a not-found toast.
 */
package cn.dralevik.around;

import android.widget.Toast;

import cn.talrolor.state.AppState;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.PoiOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;

public class YeYSearchListener implements MKSearchListener {

	final YeYDetailActivity activity;

	public YeYSearchListener(YeYDetailActivity yeydetailactivity) {
		activity = yeydetailactivity;
	}

	public void onGetAddrResult(MKAddrInfo mkaddrinfo, int i) {
	}

	public void onGetBusDetailResult(MKBusLineResult mkbuslineresult, int i) {
	}

	public void onGetDrivingRouteResult(MKDrivingRouteResult mkdrivingrouteresult,
			int i) {
		// Only the first route of the first plan is drawn, and clearing the overlays first leaves
		// just this route on the map.
		if (i == 0 && mkdrivingrouteresult != null) {
			RouteOverlay routeoverlay = new RouteOverlay(activity, AppState.mapView);
			routeoverlay.setData(mkdrivingrouteresult.getPlan(0).getRoute(0));
			AppState.mapView.getOverlays().clear();
			AppState.mapView.getOverlays().add(routeoverlay);
			// invalidate makes the map redraw with the new overlay.
			AppState.mapView.invalidate();
		} else {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}

	public void onGetPoiDetailSearchResult(int i, int j) {
	}

	public void onGetPoiResult(MKPoiResult mkpoiresult, int i, int j) {
		// For POI results the error code is the third argument, j, and i is not checked.
		if (j != 0 || mkpoiresult == null) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		// When points are found, all of them are drawn and the map animates to the first point's
		// position.
		if (mkpoiresult.getCurrentNumPois() > 0) {
			PoiOverlay poioverlay = new PoiOverlay(activity, AppState.mapView);
			poioverlay.setData(mkpoiresult.getAllPoi());
			AppState.mapView.getOverlays().clear();
			AppState.mapView.getOverlays().add(poioverlay);
			AppState.mapView.invalidate();
			AppState.mapView.getController().animateTo(
					mkpoiresult.getPoi(0).pt);
			return;
		}
		// With no points but some matching cities, the toast lists each city followed by a comma.
		// For cities A and B the text is 在A,B,找到结果. With neither points nor cities, nothing is
		// shown.
		if (mkpoiresult.getCityListNum() > 0) {
			String s = "在";
			for (int k = 0; k < mkpoiresult.getCityListNum(); k++)
				s = (new StringBuilder(String.valueOf(s))).append(
						mkpoiresult.getCityListInfo(k).city).append(",").toString();

			s = (new StringBuilder(String.valueOf(s))).append("找到结果").toString();
			Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
		}
	}

	public void onGetRGCShareUrlResult(String s, int i) {
	}

	public void onGetSuggestionResult(MKSuggestionResult mksuggestionresult, int i) {
	}

	public void onGetTransitRouteResult(MKTransitRouteResult mktransitrouteresult,
			int i) {
		if (i == 0 && mktransitrouteresult != null) {
			TransitOverlay transitoverlay = new TransitOverlay(activity,
					AppState.mapView);
			// The transit overlay takes the whole first plan rather than a single route.
			transitoverlay.setData(mktransitrouteresult.getPlan(0));
			AppState.mapView.getOverlays().clear();
			AppState.mapView.getOverlays().add(transitoverlay);
			AppState.mapView.invalidate();
		} else {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}

	public void onGetWalkingRouteResult(MKWalkingRouteResult mkwalkingrouteresult,
			int i) {
		if (i != 0 || mkwalkingrouteresult == null) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		// Any exception while building or adding the overlay is reported with the same not-found
		// toast.
		try {
			RouteOverlay routeoverlay = new RouteOverlay(activity,
					AppState.mapView);
			routeoverlay
					.setData(mkwalkingrouteresult.getPlan(0).getRoute(0));
			AppState.mapView.getOverlays().clear();
			// Clearing first leaves only the walking route on the map.
			AppState.mapView.getOverlays().add(routeoverlay);
			AppState.mapView.invalidate();
		} catch (Exception exception) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}

}
