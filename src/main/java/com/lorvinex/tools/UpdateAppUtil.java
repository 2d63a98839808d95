package com.lorvinex.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

/** Version checks of the app update. */
public class UpdateAppUtil {

	/** Whether the given version code is newer than the installed app's. */
	public static boolean isNeedUpdate(Context context, int version) throws PackageManager.NameNotFoundException {
		PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		return version > info.versionCode;
	}

	/** Whether the apk at the path is there and is of the given version code. */
	public static boolean hasApkExist(Context context, String apkPath, int version) {
		if (!new File(apkPath).exists()) {
			return false;
		}
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
		return info != null && info.versionCode == version;
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo service : services) {
			if (service.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
