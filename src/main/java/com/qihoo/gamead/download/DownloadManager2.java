package com.qihoo.gamead.download;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamead.entity.AppInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The apps the wall has downloaded, by package name.
 */
public class DownloadManager2 {
    private static final DownloadManager2 instance = new DownloadManager2();

    private final Map<String, AppInfo> downloaded = new ConcurrentHashMap<String, AppInfo>();
    private Context context;

    public static DownloadManager2 getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The downloaded app of this package, or null. */
    public AppInfo getAppInfo(String packageName) {
        return packageName == null ? null : downloaded.get(packageName);
    }

    /** Starts the app's download in DownloadService, which adds it here once it is complete. */
    public void download(AppInfo appInfo) {
        context.startService(new Intent(context, DownloadService.class)
                .putExtra("op", DownloadService.OP_DOWNLOAD).putExtra("appInfo", appInfo));
    }

    void add(AppInfo appInfo) {
        downloaded.put(appInfo.getPackageName(), appInfo);
    }
}
