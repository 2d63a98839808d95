/*
 * Hosts the ad screen. onCreate prepares the storage directories, the drawable and download
 * managers, and the download service, then shows either a detail view for an AppInfo passed in the
 * Intent or a loading view while an AdDataLoader runs. fetchAdData builds the request URL,
 * performs a blocking GET and hands the body to handleResponse. handleResponse parses tabs and
 * posts message 1 with the list, or message 2 on any failure, to CpsHandler. CpsHandler then shows
 * the AdListView or finishes the activity.
 */
package com.qihoo.gamead.lightapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.qihoo.gamead.AdListView;
import com.qihoo.gamead.AppDetailView;
import com.qihoo.gamead.HttpClient;
import com.qihoo.gamead.HttpResponse;
import com.qihoo.gamead.TabInfo;
import com.qihoo.gamead.download.DownloadManager2;
import com.qihoo.gamead.download.DownloadService;
import com.qihoo.gamead.entity.AppInfo;
import com.qihoo.gamead.res.DrawableManager;
import com.qihoo.gamead.res.UIConstants;
import com.qihoo.gamead.stat.util.DeviceUtil;
import com.qihoo.gamead.stat.util.LogUtil;
import com.qihoo.gamead.ui.OnlineLoadingView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CpsAppActivity extends Activity {

	private AdListView adList = null;
	private AppDetailView appDetailView = null;
	private String wallUrl = "http://cps.example/wall.php";

	/**
	 * A Handler built while the activity is constructed on the main thread, so messages sent from
	 * a worker thread by handleResponse run on the UI thread.
	 */
	private Handler handler = new CpsHandler(this);

	/**
	 * Static, so one fetchAdData at a time holds it across every instance in the process.
	 */
	private static Object lock = new Object();

	/**
	 * 根据需要，创建程序需要的文件目录
	 */
	public static void ensureDirs() {
		// Creates the APK and icon directories that AppInfo's path methods point into, and leaves
		// existing ones alone.
		String dir = null;
		dir = "sdcard/u360/apk/";
		File apkDir = new File(dir);
		if (!apkDir.exists()) {
			apkDir.mkdirs();
		}

		dir = "sdcard/u360/icon/";
		File iconDir = new File(dir);
		if (!iconDir.exists()) {
			iconDir.mkdirs();
		}
	}

	private void showLoading(Context context) {
		setContentView(new OnlineLoadingView(context));
	}

	/**
	 * Message 2 means failure, with the server's "error" text as obj when present. Message 1
	 * carries the tab list. Empty or blank input goes straight to message 2.
	 */
	private void handleResponse(String mStrResult) {

		LogUtil.debug("LightAppActivity", "strResult:" + mStrResult);

		List<TabInfo> tabs = new ArrayList<TabInfo>();

		if (mStrResult == null || "".equals(mStrResult.trim())) {
			handler.sendEmptyMessage(2);
			return;
		}
		try {

			JSONObject resultJson = new JSONObject(mStrResult);

			int error = -1;
			String errormsg = null;

			error = resultJson.optInt("errno");
			errormsg = resultJson.optString("error");

			// A missing errno reads as 0 and counts as success.
			if (error != 0) {

				if (errormsg != null) {
					handler.obtainMessage(2, errormsg).sendToTarget();
				} else {
					handler.sendEmptyMessage(2);
				}
				return;
			}

			// getJSONObject and getJSONArray throw when the key is absent, which ends in message 2
			// through the catch below.
			JSONObject data = resultJson.getJSONObject("data");
			JSONArray apps = data.getJSONArray("tabs");

			for (int i = 0; i < apps.length(); i++) {
				JSONObject tab = apps.getJSONObject(i);

				// A tab missing any of these three keys throws and aborts the whole parse. A tab
				// with an empty name or URL is only skipped.
				int tabIndex = tab.getInt("tab_index");
				String tabName = tab.getString("tab_name");
				String tabUrl = tab.getString("tab_url");

				if (!TextUtils.isEmpty(String.valueOf(tabIndex))
						&& !TextUtils.isEmpty(tabName)
						&& !TextUtils.isEmpty(tabUrl)) {

					tabs.add(new TabInfo(tabIndex, tabName, tabUrl));
				}

			}

		} catch (JSONException e) {
			handler.sendEmptyMessage(2);
			e.printStackTrace();
			return;
		}

		// The list may be empty here; CpsHandler then turns that into message 2.
		handler.obtainMessage(1, tabs).sendToTarget();

	}

	/**
	 * Fills the nine %s slots in order: the "type" extra (default 3), the app package, the screen
	 * size, the user id, "cps", versionCode, 0, and the channel twice. The channel comes from the
	 * QHCPS_CHANNEL meta-data, or from the cps/channel_id config value when that is missing or
	 * empty. It returns null if anything throws.
	 */
	private String buildRequestUrl(String cpsUrl) {

		String url = null;
		String deviceId = DeviceUtil.getUserId(this);

		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);

			String channelData = DeviceUtil.getMetaData(this, "QHCPS_CHANNEL");

			if (channelData != null && !"".equals(channelData)) {
				url = String.format(cpsUrl, "" + getIntent().getIntExtra("type", 3), DeviceUtil.getAppPackageName(this),
						"" + getScreenSize(), deviceId, "cps",
						pInfo.versionCode, 0, channelData, channelData);

			} else {
				url = String.format(cpsUrl, "" + getIntent().getIntExtra("type", 3), DeviceUtil.getAppPackageName(this),
						"" + getScreenSize(), deviceId, "cps",
						pInfo.versionCode, 0,
						DeviceUtil.getConfigValue(this, "cps", "channel_id"),
						DeviceUtil.getConfigValue(this, "cps", "channel_id"));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return url;
	}

	private void startDownloadService() {
		Intent it = new Intent(this, DownloadService.class);
		it.putExtra("op", 1);
		startService(it);
	}

	private void startTabLoader() {

		new AdDataLoader(this).start();
	}

	/**
	 * Height comes first, so a 1080-wide, 1920-tall screen gives "1920x1080".
	 */
	private String getScreenSize() {

		StringBuilder sb = new StringBuilder();

		sb.append(UIConstants.Params.getScreenHeight());
		sb.append("x");
		sb.append(UIConstants.Params.getScreenWidth());

		return sb.toString();
	}

	/**
	 * Replaces the current content view. Closing the list finishes the activity through
	 * ActivityCloser.
	 */
	public void showAdList(Context context, List<TabInfo> tabs) {
		adList = new AdListView(this, "cps", tabs);
		adList.setCloseListener(new ActivityCloser(this));

		setContentView(adList);
	}

	public void showAppDetail(AppInfo appInfo) {

		appDetailView = new AppDetailView(this, appInfo);

		setContentView(appDetailView);
	}

	/**
	 * Blocks the calling thread for the request, with 5000 ms passed twice to HttpClient.get. A
	 * null response or a non-200 status goes through handleResponse(null) and ends as message 2.
	 */
	protected void fetchAdData() {
		synchronized (lock) {

			String requestUrl = buildRequestUrl("http://api.example/exad/get?type=%s&pname=%s&screen=%s&userid=%s&mode=%s&version=%s&control=%s&channel=%s&from=%s");

			LogUtil.debug("LightAppActivity", "url:" + requestUrl);

			HttpResponse resp = HttpClient.get(
					getApplicationContext(),
					buildRequestUrl("http://api.example/exad/get?type=%s&pname=%s&screen=%s&userid=%s&mode=%s&version=%s&control=%s&channel=%s&from=%s"),
					5 * 1000, 5 * 1000);

			if (resp != null && resp.statusCode == 200) {
				handleResponse(resp.body);
			} else {
				handleResponse(null);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Directories are created before the download service starts, so downloads have somewhere
		// to write.
		ensureDirs();

		DrawableManager.getInstance().init(getApplicationContext());

		// The download manager is initialized before the service starts and before getAppInfo is
		// used below.
		DownloadManager2.getInstance().init(this);
		startDownloadService();
		Intent intent = getIntent();
		if (intent != null) {
			Serializable value = intent.getSerializableExtra("appInfo");
			if (value != null && value instanceof AppInfo) {
				AppInfo i = (AppInfo) value;
				// An AppInfo with a detail URL always opens the detail view, whatever its other
				// fields hold.
				if (!TextUtils.isEmpty(i.getDetailUrl())) {
					showAppDetail((AppInfo) value);
					return;
				}

				// A valid entry opens the detail view when the download manager has no entry for
				// its package, or has one with a different versionCode. For example, passed
				// version 5 against a stored 4 shows the detail view, while 5 against 5 falls
				// through to the list.
				if (!i.isInvalid()) {
					AppInfo ii = DownloadManager2.getInstance().getAppInfo(
							i.getPackageName());
					if (ii == null || ii.getVersionCode() != i.getVersionCode()) {
						showAppDetail((AppInfo) value);
						return;
					}
				}
			}

		}
		// Reached when there is no usable extra; the loading view stays until CpsHandler receives
		// message 1 or 2.
		showLoading(this);
		startTabLoader();

	}

	@Override
	protected void onDestroy() {
		// Either view may never have been created, so each is released only if present.
		if (adList != null) {
			adList.release();
		}

		if (appDetailView != null) {
			appDetailView.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
