/*
 * Holds process-wide static state shared between screens: the current city, scenic area and spot,
 * user details, audio flags, map objects, screen size and cache lifetimes. Other classes read and
 * write these fields directly. For example, LineMapView writes the spot fields and voiceInfoUrl
 * and reads the screen size for layout. Only the two photo-path methods also persist a value,
 * through userStore.
 */
package cn.talrolor.state;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.PopupWindow;

import cn.dralevik.domain.AroundListresult;
import cn.dralevik.domain.OptionItem;
import cn.dralevik.loader.PrefStore;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

import java.util.ArrayList;
import java.util.List;

public class AppState
{
	/** 弹出框 */
	public static PopupWindow popupWindow;
	/** 景区名称 */
	public static String scenicName;
	/** 景区ID */
	public static String scenicId;
	/** 城市名称 */
	public static String cityName;
	/** 城市ID */
	public static String cityId;
	/** 语音是否暂停 */
	public static boolean audioPaused = false;
	
	public static String cacheDir;
	
	/** 门票产品ID */
	public static String ticketProductId;
	public static String deviceId;
	public static String refundHotline;
	public static String userName;
	public static String userPassword;
	public static String userPhotoPath;
	
	// 景点
	public static String spotId;
	public static String spotName;
	public static String spotUrl;
	public static String scenicPicUrl;
	public static List<OptionItem> aroundSpots;
	public static boolean isOffline;
	
	/** 语音信息 */
	public static String voiceInfoUrl;
	public static String ticketScenicId;
	public static String userId;
	/** 门票景区名称 */
	public static String ticketScenicName;
	/** 门票模式 */
	public static boolean ticketMode;
	
	public static AroundListresult aroundList;
	
	public static PrefStore userStore;
	public static PrefStore imageTimeStore;
	
	/** Activity栈*/
	public static ArrayList<Activity> activityStack = new ArrayList<Activity>();
	
	/** 语音播放器*/
	public static boolean isMuted = false;
	public static MediaPlayer mediaPlayer = null;
	
	// 地理位置相关
	/** 地图View */
	public static MapView mapView;
	/** 定位*/
	public static GeoPoint location;
	/**初始化位置及缩放级别*/
	public static Double defaultLongitude = 116.014120280743;
	public static Double defaultLatitude = 40.3549882897775;
	/**默认地图缩放级别*/
	public static float defaultZoom = 2;
	/** 语音是否停下（暂停或播完） */
	public static boolean audioStopped = false;
	/** 正在刷新*/
	public static boolean isRefreshing = false;
	/** 语音是否播完 */
	public static boolean audioCompleted = true;

	/**
	 * Computed once at class load from the external storage root; LineMapView builds its offline
	 * audio paths under it.
	 */
	public static final String appDataDir = Environment.getExternalStorageDirectory().getPath() + "/SingleScience";
	/**
	 * The mount state is read once when the class loads and is not refreshed afterwards.
	 */
	public static boolean sdCardMounted = Environment.getExternalStorageState()
		.equals(Environment.MEDIA_MOUNTED);
	/** 当前试图X/Y坐标偏移  */
	public static int[] locationOffset = new int[2];
	/** 屏幕宽/高 */
	public static int screenWidth = 480;
	/**
	 * 480x800 are only defaults; LineMapView subtracts 73 dp from screenHeight to get the map
	 * height and centres the map on screenWidth.
	 */
	public static int screenHeight = 800;
	/** 当前播放景点 */
	public static String spotPicUrl;
	/** 语音是否已载入 */
	public static boolean audioPrepared;
	
	public static boolean autoPlay = true;
	public static boolean showGuide = true;
	public static boolean showTips = true;
	public static boolean loggedIn = false;
	
	// 数据相关
	public static int retryCount = 3;
	/** 城市缓存有效期 */
	public static long cityCacheExpiry = 30L * 24 * 60 * 60 * 1000;	
	/**
	 * Like cityCacheExpiry, each of these expiries is 30 days in milliseconds, 2,592,000,000; the
	 * 30L literal keeps the product in long, because in int it would pass 2,147,483,647 and wrap.
	 */
	public static long spotCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long voiceCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long imageCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long routeCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long scenicCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long mapCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long photoCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long commentCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long userCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long listCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long detailCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long searchCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long tagCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long guideCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long noticeCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long ratingCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long favoriteCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long historyCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long audioCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long videoCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long rankCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long eventCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long feedbackCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long offlineCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long updateCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long adCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	public static long weatherCacheExpiry = 30L * 24 * 60 * 60 * 1000;
	
	/**
	 * Sets the in-memory path to null and saves null under the userPhotoImg key; userStore must be
	 * assigned first or the call throws NullPointerException.
	 */
	public static void clearUserPhotoPath()
	{
		userPhotoPath = null;
		userStore.save("userPhotoImg", userPhotoPath);
	}
	
	/**
	 * Updates the in-memory path and persists the same value under the key that clearUserPhotoPath
	 * uses.
	 */
	public static void setUserPhotoPath(String userPhotoPath)
	{
		AppState.userPhotoPath = userPhotoPath;
		AppState.userStore.save("userPhotoImg", userPhotoPath);
	}

}
