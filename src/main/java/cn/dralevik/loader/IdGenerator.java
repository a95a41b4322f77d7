/*
 * Returns a random UUID as 32 hex characters with the hyphens removed.
 */
package cn.dralevik.loader;

import java.util.UUID;

public class IdGenerator {

	/** 推送别名 */
	public static String generateId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
