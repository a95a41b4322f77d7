/*
 * Shortens a name longer than six characters to its first five plus "...", so "abcdefg" becomes
 * "abcde...". null becomes "".
 */
package cn.dralevik.loader;

public class TextUtil {
	/**
	 * 缩略以上6个文字
	 * @param name
	 * @return
	 */
	public static String abbreviate(String name) {
		if (name != null) {
			if (name.length() > 6) {
				return name.substring(0, 5) + "...";
			}
		} else {
			return "";
		}
		return name;
	}
}
