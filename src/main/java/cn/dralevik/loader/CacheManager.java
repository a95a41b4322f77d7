/*
 * Reads two device facts: the ANDROID_ID secure setting as a device id, and the display's width
 * and height in pixels as a two-element array, width first.
 */
package cn.dralevik.loader;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

public class CacheManager {

	/** 设备标识，登录时作为 mac 参数 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 屏幕宽/高 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
