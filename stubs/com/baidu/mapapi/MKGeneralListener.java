/* Stand-in for the old Baidu map SDK (not obtainable): told about the network and the key; the stand-in never calls it. */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
