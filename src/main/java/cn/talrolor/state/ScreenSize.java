package cn.talrolor.state;

/**
 * 屏幕及视图
 *
 */
public class ScreenSize
{
	/**
	 * 当前试图X/Y坐标偏移
	 */
	public static int[] locationOffset = new int[2];

	/**
	 * 屏幕默认宽/高
	 */
	public static int screenWidthDefault = 480;
	public static int screenHeightDefault = 800;
	
}
