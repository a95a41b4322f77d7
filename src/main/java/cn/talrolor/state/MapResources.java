/*
 * Holds static map drawing settings and icon bitmaps shared across map screens. Nothing here loads
 * them, so each field stays null or at its default until other code assigns it. LineMapView reads
 * iconWidth and iconHeight to set each spot icon's bottom centre on its scaled map point, so
 * values that differ from the real icon size shift every icon and the popup.
 */
package cn.talrolor.state;

import android.graphics.Bitmap;

import cn.dralevik.domain.PlaceInfo;

import java.util.List;

/**
 *　地图相关资源
 */
public class MapResources
{
	
	// 通用偏移量设定.
	public static float markerOffsetX = 0;
	public static float markerOffsetY = 0;
	
	public static float maxX = 10000;
	public static float maxY = 10000;
	
	/** 地图缩放比例 */
	public static float mapScale = 1f;
	
	/** 数据缓存 */
	public static List<PlaceInfo> routeSpots;

	/** 图标高度 */
	public static int iconHeight;
	/** 图标宽度 */
	public static int iconWidth;
	
	public static Bitmap spotIconNormal;
	public static Bitmap spotIconSelected;
	public static Bitmap spotIconPlaying;
	public static Bitmap spotIconPaused;
	public static Bitmap spotIconDisabled;
	
	public static Bitmap cityIconNormal;
	public static Bitmap cityIconSelected;
	
	public static Bitmap bubbleLeft;
	public static Bitmap bubbleRight;
	public static Bitmap bubbleCenter;
	
	public static Bitmap arrowUp;
	public static Bitmap arrowDown;
	
	// 放大图标
	public static Bitmap zoomInIcon;
	// 缩小图标
	public static Bitmap zoomOutIcon;
	// 定位图标
	public static Bitmap locationIcon;
	public static Bitmap compassIcon;
	// 播放图标
	public static Bitmap playIcon;
	// 暂停图标
	public static Bitmap pauseIcon;
	// 停止图标
	public static Bitmap stopIcon;
	// 下一个图标
	public static Bitmap nextIcon;
	// 上一个图标
	public static Bitmap prevIcon;
	// 语音图标
	public static Bitmap volumeIcon;
	// 关闭图标
	public static Bitmap closeIcon;
	// 正在加载图标
	public static Bitmap loadingIcon;
}
