package com.lorvinex.util;

import android.content.Context;

import com.lorvinex.file.RootFile;

/** The storages of the device. */
public class StorageUtils {
	/** Whether a removable SD card is mounted. */
	public static boolean hasSdcard(Context context) {
		return RootFile.getStoragePath(true).length() > 0;
	}
}
