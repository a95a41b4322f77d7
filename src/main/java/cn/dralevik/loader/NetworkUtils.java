/*
 * Reports through ConnectivityManager whether the device has an active network that is available.
 */
package cn.dralevik.loader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// With no active network the info is null and the result is false.
			if (info != null && info.isAvailable()) {
				return true;
			}
		}
		return false;
	}
}
