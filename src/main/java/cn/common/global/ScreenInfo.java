/*
 * Static screen values shared app-wide: a two-element int array, plus a default width of 480 and
 * content height of 800 that any code can overwrite.
 */
package cn.common.global;

/**
 * 屏幕及视图
 *
 */
public class ScreenInfo
{
	/**
	 * 当前试图X/Y坐标偏移
	 */
	public static int[] screenSize = new int[2];

	/**
	 * 屏幕默认宽/高
	 */
	public static int screenWidth = 480;
	public static int contentHeight = 800;
	
}
