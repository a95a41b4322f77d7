/* Stand-in for the JPush SDK (not obtainable): no push service here, so every call does nothing
   and getUdid gives null (the app then makes its own id). */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static String getUdid(Context context) {
		return null;
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
	}
}
