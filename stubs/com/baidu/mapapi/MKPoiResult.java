/* Stand-in for the old Baidu map SDK (not obtainable): the answer of a place search: the places found, or
   the cities where there are some. */
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKPoiResult {

	final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
	final ArrayList<MKCityListInfo> cities = new ArrayList<MKCityListInfo>();

	public int getCurrentNumPois() {
		return pois.size();
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}

	public MKPoiInfo getPoi(int index) {
		return pois.get(index);
	}

	public int getCityListNum() {
		return cities.size();
	}

	public MKCityListInfo getCityListInfo(int index) {
		return cities.get(index);
	}
}
