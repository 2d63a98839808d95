/*
 * Queues an APK download with the system DownloadManager, and shows a short toast if the request
 * cannot be made or queued.
 */
package com.obmevia.zmtfeeds.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

/**
 * 用系统下载管理器下载广告应用
 */
public class DownloadUtil {

    private Context context;

    public DownloadUtil(Context context) {
        this.context = context;
    }

    public void downloadAPK(String url) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType("application/vnd.android.package-archive");
            // The system notification stays visible while downloading and after the download
            // completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
        } catch (Exception e) {
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
