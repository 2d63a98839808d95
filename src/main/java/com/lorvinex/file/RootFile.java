package com.lorvinex.file;

import android.os.Environment;

import com.lorvinex.ttkvod.TTKApplication;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The app's storage places and the md5 that requests and cache names use. */
public class RootFile {

	/** Lower-case hex md5 of the text's UTF-8 bytes. */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static final RootFile fileObj = new RootFile();

	public static RootFile getFileObj() {
		return fileObj;
	}

	/** The app's cache folder, where the parse page and the logs of its work are kept. */
	public static String getXyCacheFiles() {
		return TTKApplication.getInstance().getCacheDir().getAbsolutePath();
	}

	/** The text of a cache file, or null when there is none. */
	public static String readCacheFiles(String name) {
		try {
			return com.lorvinex.tools.ReadTextFile.readTextFile(new java.io.FileInputStream(new File(getXyCacheFiles(), name)));
		} catch (java.io.IOException e) {
			return null;
		}
	}

	public static void wirteCacheFiles(String name, String content) {
		wirteCacheFiles(name, content, false);
	}

	/** Writes a cache file, or adds to its end. */
	public static void wirteCacheFiles(String name, String content, boolean append) {
		try {
			java.io.Writer writer = new java.io.OutputStreamWriter(
					new java.io.FileOutputStream(new File(getXyCacheFiles(), name), append), "UTF-8");
			try {
				writer.write(content);
			} finally {
				writer.close();
			}
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	/** The root of the external storage. */
	public static String getRootFilePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * The root of a removable storage (removable = true) or of the built-in one; "" when there is
	 * none.
	 */
	public static String getStoragePath(boolean removable) {
		File[] dirs = TTKApplication.getInstance().getExternalFilesDirs(null);
		for (int i = 0; i < dirs.length; i++) {
			if (dirs[i] != null && (i > 0) == removable) {
				String path = dirs[i].getAbsolutePath();
				int android = path.indexOf("/Android/");
				return android > 0 ? path.substring(0, android) : path;
			}
		}
		return "";
	}
}
