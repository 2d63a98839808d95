/*
 * Base class for splash adapters whose ad network logic lives in subclasses. handle starts the
 * splash timer and calls startSplashAd. Subclasses report through the protected notify methods,
 * which stop the timer and tell the core listener. A failure or timeout clears the listener, while
 * a successful show keeps it so that a later close can still call playEnd and then clear it. The
 * helpers for the activity and the container view also end the request as failed when the host
 * objects are gone.
 */
package com.briterex.ttkvod.adp;

import android.app.Activity;
import android.view.ViewGroup;

import com.briterex.ttkvod.itl.TtkvodConfigInterface;
import com.briterex.ttkvod.model.obj.Ration;
import com.briterex.ttkvod.splash.TtkvodSplashCore;
import com.briterex.ttkvod.util.L;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class TtkvodSplashCustomEventPlatformAdapter extends TtkvodAdapter {

	public TtkvodSplashCustomEventPlatformAdapter(
			TtkvodConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
		L.d("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter start,name:" + ration.name);
	}

	public abstract void startSplashAd();

	public abstract void onFinishClearCache();

	@Override
	public void clearCache() {
		L.d("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter onFinishClearCache");
		super.clearCache();
		onFinishClearCache();
	}

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ad : " + getAdsPlatformName() + " time out");
		finishRequest(false);
	}

	protected void notifyAdsmogoAdClicked() {
		L.d("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter notifyAdsmogoAdClicked");
		// Clicks go to the splash core rather than the listener, and they are skipped once the
		// core has been collected.
		TtkvodSplashCore adsMogoSplashCore = adsmogosplashCoreReference.get();
		if (adsMogoSplashCore != null) {
			adsMogoSplashCore.countClick(this.getRation());
		}
	}

	protected void notifyAdsmogoAdCloseed() {
		L.d("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter notifyAdsmogoAdCloseed");
		// The null check makes a repeated close, or a close after a failure, do nothing.
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.playEnd();
			adsMogoCoreListener = null;
		}
	}

	protected void notifyAdsmogoAdRequestAdFail() {
		L.d("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter notifyAdsmogoAdRequestAdFail");
		finishRequest(false);
	}

	protected void notifyAdsmogoAdShowSuccess() {
		finishRequest(true);
	}

	/**
	 * Cancels the splash timer before notifying. On failure the listener is dropped, so a later
	 * timeout or failure reports nothing. On success the listener stays so that
	 * notifyAdsmogoAdCloseed can still reach it.
	 */
	private void finishRequest(boolean isSuccess) {
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			if (isSuccess) {
				adsMogoCoreListener.requestAdSuccess(null, this.getRation().type);
			} else {
				adsMogoCoreListener.requestAdFail(null);
				adsMogoCoreListener = null;
			}

		}
	}

	protected String getAdsPlatformName() {
		String platornName = "";
		if (this.getRation() != null) {
			platornName = this.getRation().name;
		}

		L.d("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter getAdsPlatformName:" + platornName);
		return platornName;
	}

	/**
	 * Any missing link in the chain from config to activity ends the request as failed before
	 * returning null, so callers only need to stop on null.
	 */
	public Activity getTtkvodActivity() {
		L.d("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter getTtkvodActivity");
		TtkvodConfigInterface adsMogoConfigInterface = adsMogoConfigInterfaceReference
				.get();
		if (adsMogoConfigInterface == null) {
			finishRequest(false);
			return null;
		}
		WeakReference<Activity> weakRefActivity = adsMogoConfigInterface
				.getActivityReference();
		if (weakRefActivity == null) {
			finishRequest(false);
			return null;
		}
		Activity activity = weakRefActivity.get();
		if (activity == null) {
			finishRequest(false);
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
		startSplashTimer();
		L.d("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter startSplashAd");
		startSplashAd();
	}

	public String getAPPID_1() {
		L.d("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter getAPPID_1");
		return readAppIdKey("APPID-1");
	}

	public String getAPPID_2() {
		L.d("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter getAPPID_2");
		return readAppIdKey("APPID-2");
	}

	/**
	 * Uses the same JSON lookup as the interstitial base: any parse error, null ration or absent
	 * key yields the empty string.
	 */
	private String readAppIdKey(String key) {
		L.d("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter getAPPID");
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

	/**
	 * Returns the config center's view as the container for the subclass's ad. A collected config
	 * or a missing config center fails the request before returning null.
	 */
	public ViewGroup getAdViewGroup() {
		L.d("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter getAdViewGroup");
		TtkvodConfigInterface adsMogoConfigInterface = adsMogoConfigInterfaceReference
				.get();
		if (adsMogoConfigInterface == null) {
			finishRequest(false);
			L.e("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter getAdViewGroup null");
			return null;
		}
		if (adsMogoConfigInterface.getTtkvodConfigCenter() == null) {
			finishRequest(false);
			L.e("AdsMOGO SDK", "TtkvodSplashCustomEventPlatformAdapter getAdViewGroup null");
			return null;
		}
		return adsMogoConfigInterface.getTtkvodConfigCenter().getView();
	}

}
