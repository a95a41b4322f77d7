/*
 * Static holders shared across screens; LineMapView.createSpotIcon fills voiceIcon on first use,
 * and every later icon reuses it.
 */
package cn.talrolor.state;

import android.graphics.Bitmap;

import cn.dralevik.domain.BoundedItem;
import cn.dralevik.domain.OptionItem;

import java.util.List;

public class SpotImageCache
{
	public static float boundsMinX = 10000;
	public static float boundsMinY = 10000;
	/** 数据缓存 */
	public static List<BoundedItem> spots;
	public static List<OptionItem>  nearbySpots;
	
	public static Bitmap voiceIcon;
}
