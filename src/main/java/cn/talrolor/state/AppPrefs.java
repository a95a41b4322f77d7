/*
 * Static shortcuts that read and save string values in AppState.userStore and return its save
 * result unchanged.
 */
package cn.talrolor.state;

/**
 * 登录及设置信息("denglu")，即 AppState.userStore
 */
public class AppPrefs {

	public static String getValue(String key) {
		return AppState.userStore.getValue(key);
	}

	public static boolean save(String key, String value) {
		return AppState.userStore.save(key, value);
	}
}
