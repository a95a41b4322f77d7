/* Stand-in for the old Baidu map SDK (not obtainable): a city where a place search found results. */
package com.baidu.mapapi;

public class MKCityListInfo {

	public String city;
}
