/*
 * Formats a millisecond duration as zero-padded minutes and seconds, e.g. 125000 gives "02:05".
 */
package cn.dralevik.loader;

// 格式化时间显示格式

public class TimeFormatter {

	public static String formatMinutesSeconds(int milliseconds) {
		int totalSeconds = milliseconds / 1000;
		int seconds = totalSeconds % 60;
		// Minutes wrap at 60, so 3725000 ms also shows "02:05".
		int minutes = (totalSeconds / 60) % 60;
		return String.format("%02d:%02d", minutes, seconds);
	}
}
