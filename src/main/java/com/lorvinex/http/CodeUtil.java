package com.lorvinex.http;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the app's protocol payloads: AES (ECB, PKCS5 padding) of the UTF-8 text with the
 * MD5 of the key string as the 128-bit key, carried as Base64 on one line. The replacement server
 * decodes the same bytes.
 */
public class CodeUtil {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	public static String encode(String key, String text) {
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(UTF_8));
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static String decode(String key, String text) {
		try {
			byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
			return new String(data, UTF_8);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(aesKey, "AES"));
		return cipher;
	}
}
