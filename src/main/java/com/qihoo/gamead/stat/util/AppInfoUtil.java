package com.qihoo.gamead.stat.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppInfoUtil {

    /**
     * The cached config's tag: package name and version code, so a config cached by another
     * version of the app is not used.
     */
    public static String getCacheTag(Context context) {
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            LogUtil.logException("AppInfoUtil", e);
        }
        return context.getPackageName() + ":" + versionCode + ":";
    }
}
