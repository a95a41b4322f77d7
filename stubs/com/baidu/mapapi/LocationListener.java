/* Stand-in for the old Baidu map SDK (not obtainable): receives the positions registered through MKLocationManager. */
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {

	void onLocationChanged(Location location);
}
