/*
 * Two byte helpers: one renders bytes as uppercase hex, and the other AES-encrypts a UTF-8 string
 * with a 128-bit key generated from a SHA1PRNG seeded with the passphrase bytes. The encryption
 * helper returns null on any failure.
 */
package cn.dralevik.loader;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    public static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps a signed byte to 0..255, so -1 becomes "ff" rather than a
            // negative value. Single digits such as 10 -> "a" get a leading zero, giving "0A"
            // after the final uppercase.
            String s = Integer.toHexString(b[i] & 0xFF);
            if (s.length() == 1) {
                buffer.append("0" + s);
            } else {
                buffer.append(s);
            }
        }
        return buffer.toString().toUpperCase();
    }
    
	/**
	 * 对给出的内容使用AES算法加密
	 * @param content
	 * @param aesKey
	 * @return 加密结果，出错时为 null
	 */
	public static byte[] encryptAes(String content, String aesKey) {
		try {
			KeyGenerator kgen = KeyGenerator.getInstance("AES");
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG");// 同一密钥每次生成相同的key
			random.setSeed(aesKey.getBytes());
			kgen.init(128, random);
			SecretKey secretKey = kgen.generateKey();
			byte[] enCodeFormat = secretKey.getEncoded();
			SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
			Cipher cipher = Cipher.getInstance("AES");// 创建密码器
			byte[] byteContent = content.getBytes("utf-8");
			cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
			return cipher.doFinal(byteContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
