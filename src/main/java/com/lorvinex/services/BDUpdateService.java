/*
 * Runs each queued intent on the IntentService worker thread, so the downloads go strictly one
 * after another. onHandleIntent first handles the update url, then walks the attach list, and
 * hands every chosen url to download. download streams the apk to a file under the RootFile root
 * and keeps one notification per url up to date. It also marks the url's AdStatusInfo as started
 * and later as finished. When a download succeeds, its notification holds a PendingIntent to
 * UpdateService's install intent.
 */
package com.lorvinex.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdStatusInfo;
import com.lorvinex.ad.TTkvodDownLoadAdManager;
import com.lorvinex.entity.AttachInfo;
import com.lorvinex.file.RootFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads apps one after another: the app's update (action update_application, extras
 * update_url and version) and the apps beside it (extra attach_infos, the checked ones): the
 * extra app of MainActivity and the apps of the download ads.
 */
public class BDUpdateService extends IntentService {
	public static final String ACTION_UPDATE = "com.briterex.ttkvod.update_application";
	/**
	 * With this action every attach info is downloaded; with any other action only those whose
	 * getIscheck() is 1.
	 */
	public static final String ACTION_ATTACH = "com.briterex.ttkvod.download_download_attach_app";
	/**
	 * The channel is created again on each download from API 26 on; re-creating an existing
	 * channel has no effect.
	 */
	private static final String CHANNEL = "download";

	public BDUpdateService() {
		super("BDUpdateService");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		if (ACTION_UPDATE.equals(intent.getAction())) {
			download(intent.getStringExtra("update_url"), null, null);
		}
		// The attach list is read for every action, so an update intent can also carry checked
		// attach apps, which load after the update finishes.
		ArrayList<AttachInfo> attachInfos = (ArrayList<AttachInfo>) intent.getSerializableExtra("attach_infos");
		if (attachInfos != null) {
			for (AttachInfo attachInfo : attachInfos) {
				if (ACTION_ATTACH.equals(intent.getAction()) || attachInfo.getIscheck() == 1) {
					download(attachInfo.getAppurl(), attachInfo.getAppname(), attachInfo.getPackageName());
				}
			}
		}
	}

	/**
	 * Loads the apk into RootFile's root + UpdateService.downloadPath, as name.apk (the app's name
	 * when there is none), showing its progress in a notification; at the end a tap on the
	 * notification installs it. The download ad of the url records its stages.
	 */
	private void download(final String url, String name, String tag) {
		// A missing update_url returns here, before any notification is shown or any ad status is
		// touched.
		if (url == null) {
			return;
		}
		// The title names both the notification and the file, so an empty name saves to the app
		// name plus ".apk".
		String title = TextUtils.isEmpty(name) ? getString(com.ttk.dlna.R.string.app_name) : name;
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
		}
		// Every notify call for this url reuses this id, and it also serves as the PendingIntent
		// request code below.
		int notificationId = url.hashCode();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
				.setSmallIcon(R.drawable.ttkvod_share_log).setContentTitle(title)
				.setContentText("正在下载...").setOngoing(true);
		manager.notify(notificationId, builder.build());
		AdStatusInfo adStatusInfo = TTkvodDownLoadAdManager.getAdstatusInfo(url, true);
		adStatusInfo.setStartDownloadStatus(1);
		// Epoch seconds, cast to int.
		adStatusInfo.setLastUpdateTime((int) (System.currentTimeMillis() / 1000));
		File dir = new File(RootFile.getRootFilePath() + UpdateService.downloadPath);
		File apk = new File(dir, title + ".apk");
		try {
			// The mkdirs result is ignored; if the folder is missing, FileOutputStream throws
			// FileNotFoundException, an IOException, which the catch handles.
			dir.mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = null;
			OutputStream out = null;
			try {
				connection.setConnectTimeout(60000);
				connection.setReadTimeout(10000);
				// Any non-2xx status, for example 404 / 100 = 4, fails the same way as a network
				// error.
				if (connection.getResponseCode() / 100 != 2) {
					throw new IOException("HTTP " + connection.getResponseCode());
				}
				// This is -1 when the server sends no length; then totle > 0 is false and the text
				// never shows a percentage.
				long totle = connection.getContentLength();
				in = connection.getInputStream();
				out = new FileOutputStream(apk);
				byte[] buffer = new byte[8192];
				long count = 0;
				long shown = 0;
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					count += n;
					// At most one update per second; shown starts at 0, so the first chunk updates
					// at once. The long math gives, for example, 5242880 * 100 / 10485760 = 50%.
					if (totle > 0 && System.currentTimeMillis() - shown > 1000) {
						shown = System.currentTimeMillis();
						manager.notify(notificationId, builder.setContentText("正在下载..." + count * 100 / totle + "%").build());
					}
				}
			} finally {
				// The finally runs on every path, and an IOException from close also reaches the
				// catch.
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
				connection.disconnect();
			}
		} catch (IOException e) {
			// Deletes the partial file; the ad status keeps its start mark but gets no end mark.
			apk.delete();
			manager.notify(notificationId, builder.setOngoing(false).setAutoCancel(true)
					.setContentText("下载出错，请重新下载").build());
			return;
		}
		Intent install = UpdateService.getInstallIntent(this, apk.getPath());
		manager.notify(notificationId, builder.setOngoing(false).setAutoCancel(true).setContentText("下载完成，点击安装")
				.setContentIntent(PendingIntent.getActivity(this, notificationId, install, PendingIntent.FLAG_IMMUTABLE)).build());
		PackageInfo info = TTkvodDownLoadAdManager.filePathToAppInfo(this, apk.getPath());
		// For the update download the tag is null, so the package name comes only from the parsed
		// apk.
		adStatusInfo.setPackegName(info == null ? tag : info.packageName);
		adStatusInfo.setEndDownloadStatus(1);
		adStatusInfo.setLastUpdateTime((int) (System.currentTimeMillis() / 1000));
	}
}
