package com.lorvinex.ad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;

import com.lorvinex.entity.AttachInfo;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.LorviNexUrl;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.http.XyHttpManage;
import com.lorvinex.services.BDUpdateService;
import com.lorvinex.tools.AdData;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.info.ParseWebView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's own download ads: pictures of apps that a tap downloads, and the record of each ad's
 * stages (shown, clicked, download started and ended) by its download address.
 */
public class TTkvodDownLoadAdManager extends XyHttpManage {
	private static TTkvodDownLoadAdManager instance;
	private static final Map<String, AdStatusInfo> statusInfos = new HashMap<String, AdStatusInfo>();
	private BaseActivity baseActivity;

	private TTkvodDownLoadAdManager() {
		super(XyHttpManage.mApplication);
	}

	public static TTkvodDownLoadAdManager getInstance(BaseActivity baseActivity) {
		if (instance == null) {
			instance = new TTkvodDownLoadAdManager();
		}
		instance.baseActivity = baseActivity;
		return instance;
	}

	/** The download ads of the home carousel: a List of AdInfo (title, pic, url, index). */
	public void requestAd(final OnHttpResponseListener listener) {
		requestGetHttp(AdData.class, LorviNexUrl.getParamActionUrl(1, "index.php?c=ad&a=downloadAd", null),
				new AbstractHttpRepsonse() {
					@Override
					public void onSucces(Object response, boolean isCache) {
						AdData adData = (AdData) response;
						if (adData.getS() == 1 && adData.getD() != null) {
							listener.onSucces(adData.getD().getData(), isCache);
						} else {
							listener.onError(adData.getErr_str());
						}
					}

					@Override
					public void onError(String errorMsg) {
						listener.onError(errorMsg);
					}

					@Override
					public void onNetDisconnect() {
						listener.onNetDisconnect();
					}
				});
	}

	/** The picture of the ad; a tap downloads its app. type is where it shows (0 the carousel). */
	public View showDownloadAd(final AdInfo adInfo, int type) {
		ImageView imageView = new ImageView(baseActivity);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(adInfo.getPic(), imageView, baseActivity.application.imageOption());
		getAdstatusInfo(adInfo.getUrl(), true).setShowStatus(1);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getAdstatusInfo(adInfo.getUrl(), true).setClickStatus(1);
				AttachInfo attachInfo = new AttachInfo();
				attachInfo.setIscheck(1);
				attachInfo.setAppurl(adInfo.getUrl());
				attachInfo.setAppname(adInfo.getTitle());
				ArrayList<AttachInfo> attachInfos = new ArrayList<AttachInfo>();
				attachInfos.add(attachInfo);
				Intent intent = new Intent(baseActivity, BDUpdateService.class);
				intent.setAction(BDUpdateService.ACTION_ATTACH);
				intent.putExtra("attach_infos", attachInfos);
				intent.putExtra("attach_show_notification", true);
				baseActivity.startService(intent);
			}
		});
		return imageView;
	}

	/** The record of the ad that downloads from the url; a new one when create is set. */
	public static synchronized AdStatusInfo getAdstatusInfo(String downloadUrl, boolean create) {
		AdStatusInfo info = statusInfos.get(downloadUrl);
		if (info == null && create) {
			info = new AdStatusInfo();
			info.setDownloadUrl(downloadUrl);
			statusInfos.put(downloadUrl, info);
		}
		return info;
	}

	/** Tells the parse page a stage of a download ad (2 started, 3 finished). */
	public static void bannerAdCallBack(Context context, int type, String packageName) {
		ParseWebView.getInstance(context).bannerAdCallBack(type, packageName);
	}

	public static PackageInfo filePathToAppInfo(Context context, String path) {
		return context.getPackageManager().getPackageArchiveInfo(path, 0);
	}
}
