/*
 * Base class for interstitial adapters whose ad network calls live in subclasses. handle starts
 * the full timer and then calls startRequestInterstitialAd. The subclass reports back through the
 * protected notify methods, which forward request, show, click and close events to the parent's
 * send methods. After a successful show, a 90-second timer sends a close if the subclass never
 * reports one. An explicit close cancels that timer, so only one of the two sends the close.
 */
package com.briterex.ttkvod.adp;

import android.app.Activity;

import com.briterex.ttkvod.itl.TtkvodConfigInterface;
import com.briterex.ttkvod.model.obj.Ration;
import com.briterex.ttkvod.util.L;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public abstract class TtkvodInterstitialCustomEventPlatformAdapter extends TtkvodAdapter {

	/**
	 * Pending fallback close timer; it is non-null only between a successful show and a close, a
	 * timeout or a shutdown.
	 */
	private Timer closeTimer = null;

	public TtkvodInterstitialCustomEventPlatformAdapter(
			TtkvodConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform start,name:" + ration.name);

	}

	public abstract void startRequestInterstitialAd();

	@Override
	public void clearCache() {
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform onFinishClearCache");
		super.clearCache();
		onFinishClearCache();
	}

	public abstract void onFinishClearCache();

	public abstract void startShowInterstitialAd();

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ad : " + getAdsPlatformName() + " time out");
		sendInterstitialRequestResult(false);
	}

	protected void notifyAdsmogoAdClicked() {
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform notifyAdsmogoAdClicked");
		sendInterstitialClickCount();
	}

	protected void notifyAdsmogoAdCloseed() {
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform notifyAdsmogoAdCloseed");
		// Cancelling first stops the 90-second fallback from sending a second close after this
		// one.
		shutdownCloseTimer();
		sendInterstitialCloseed(false);
	}

	protected void notifyAdsmogoAdRequestAdFail() {
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdFail");
		sendInterstitialRequestResult(false);
	}

	protected void notifyAdsmogoAdRequestAdSuccess() {
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdSuccess");
		sendInterstitialRequestResult(true);
	}

	protected void notifyAdsmogoAdShowSuccess() {
		sendInterstitialShowSucceed();
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform startColseedTimer");
		// Cancels any timer left from an earlier show, so at most one fallback is pending at a
		// time.
		shutdownCloseTimer();
		closeTimer = new Timer();
		// Reports the ad as closed if no close event arrives in time
		closeTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform colseedTimeOut");
				shutdownCloseTimer();
				sendInterstitialCloseed(false);
			}
		}, 90 * 1000);
	}

	/**
	 * Called both from the close path and from inside the timer's own task; the null check makes a
	 * second call do nothing.
	 */
	final void shutdownCloseTimer() {
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform shoutdownColseedTimer");
		if (closeTimer != null) {
			closeTimer.cancel();
			closeTimer = null;
		}
	}

	protected String getAdsPlatformName() {
		String platornName = "";
		if (this.getRation() != null) {
			platornName = this.getRation().name;
		}

		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform getAdsPlatformName:" + platornName);
		return platornName;
	}

	/**
	 * Follows the config weak reference and then the activity weak reference, and returns null if
	 * either is missing or collected. Unlike the splash base, it reports no failure.
	 */
	protected Activity getCurrActivity() {
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform getTtkvodActivity");
		TtkvodConfigInterface adsMogoConfigInterface = adsMogoConfigInterfaceReference
				.get();
		if (adsMogoConfigInterface == null) {
			return null;
		}
		WeakReference<Activity> weakRefActivity = adsMogoConfigInterface
				.getActivityReference();
		if (weakRefActivity == null) {
			return null;
		}
		Activity activity = weakRefActivity.get();
		if (activity == null) {
			return null;
		}
		return activity;
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {

	}

	@Override
	public void handle() {
		startFullTimer();
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform startRequestInterstitialAd");
		startRequestInterstitialAd();
	}

	public String getAPPID_1() {
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform getAPPID_1");
		return readAppIdKey("APPID-1");
	}

	public String getAPPID_2() {
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform getAPPID_2");
		return readAppIdKey("APPID-2");
	}

	/**
	 * Parses the ration key as a JSON object. For example, {"APPID-1":"abc"} gives "abc" for
	 * getAPPID_1 and "" for getAPPID_2. A missing key, invalid JSON or a null ration all throw,
	 * and the exception is caught here.
	 */
	private String readAppIdKey(String key) {
		L.d("AdsMOGO SDK", "TtkvodInterstitialCustomEventPlatform getAPPID");
		String rs = "";
		try {
			JSONObject jsonObject = new JSONObject(getRation().key);
			rs = jsonObject.getString(key);

		} catch (Exception e) {
			L.e("AdsMOGO SDK",
					"CustomEventPlatform getAPPID error:" + e.getMessage());
		}

		return rs;
	}

}
