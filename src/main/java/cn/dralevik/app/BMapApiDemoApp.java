/*
 * Sets up process-wide state when the app starts: it initialises the Baidu map manager, opens the
 * preference stores held in AppState, clears a temp cache folder, records the device id, installs
 * CrashHandler as the default uncaught-exception handler, starts ConfigLoadTask on a new thread,
 * reads scenic settings from resources and registers a JPush alias. The static instance lets
 * PermissionListener reach this object.
 */
package cn.dralevik.app;

import android.app.Application;
import android.util.Log;

import cn.talrolor.state.AppState;
import cn.jpush.android.api.JPushInterface;
import cn.dralevik.R;
import cn.dralevik.loader.CacheManager;
import cn.dralevik.loader.IdGenerator;
import cn.dralevik.loader.MapCacheUtils;
import cn.dralevik.loader.PrefStore;

import com.baidu.mapapi.BMapManager;

public class BMapApiDemoApp extends Application implements
		Thread.UncaughtExceptionHandler {
	// baiduMap
	public BMapManager mapManager = null;
	boolean permissionGranted = true;
	public String versionInfo = "";
	boolean networkAvailable;

	/**
	 * Assigned first in onCreate, before the map manager starts, so PermissionListener can use it.
	 */
	static BMapApiDemoApp instance;

	public static String getAlias() {
		return alias;
	}

	public static void setAlias(String alias) {
		BMapApiDemoApp.alias = alias;
	}

	public static String alias;
	public static String defaultTag = "";

	private void initPush() {
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		// This local shadows the static alias field, which stays unchanged; a null UDID is
		// replaced by a generated id.
		String alias = JPushInterface.getUdid(getApplicationContext());
		if (alias == null)
			alias = IdGenerator.generateId();
		JPushInterface.setAliasAndTags(getApplicationContext(), alias, null);
	}

	private void loadDataSettings() {
	
		// Entries 2 and 3 of the datasetting array become the scenic id and name, so the array
		// needs at least four entries.
		AppState.scenicId = getResources()
				.getStringArray(R.array.datasetting)[2];
		AppState.scenicName = getResources().getStringArray(R.array.datasetting)[3];
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mapManager = new BMapManager(this);
		mapManager.init("2621E561945597BBE213F4208E2CAAB74DA1B57F",
				new PermissionListener());
		AppState.userStore = new PrefStore(this, "denglu");

		if (AppState.userStore.getValue("icon_scenic") == null) {
			// 显示景区图标
			AppState.userStore.save("icon_scenic", "true");
		}

		AppState.cacheDir = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		MapCacheUtils.deleteFile(AppState.cacheDir + "/" + "temp");

		AppState.deviceId = CacheManager.getDeviceId(this);
		AppState.imageTimeStore = new PrefStore(this, "timeerorr");

		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.setContext(getApplicationContext());
		// register UncaughtException capturer
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);

		// Started only after userStore exists, since the task reads it; onCreate does not wait, so
		// the expiry values in AppState are filled in later.
		new Thread(new ConfigLoadTask(this)).start();
		loadDataSettings();

		// inject push alias.
		initPush();
	}


	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		super.onTerminate();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.d("BMapApiDemoApp", "uncaughtException :" + ex.getMessage());
	}
}
