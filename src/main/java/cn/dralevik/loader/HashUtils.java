/*
 * Turns text into a 32-character lowercase hex MD5 string used as a cache file name.
 */
package cn.dralevik.loader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 缓存文件名：MD5
 */
public class HashUtils {

	public static String hash(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII text hashes in that
			// encoding.
			byte[] bytes = md.digest(text.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// b & 0xff maps each byte to 0..255 so it prints as two hex digits; -1 becomes ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
