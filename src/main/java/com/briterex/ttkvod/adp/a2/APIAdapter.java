/*
 * Fetches a banner from an HTTP ad service instead of a third-party library. handle checks the
 * host objects and sizes a 320 by 50 banner for the screen density. It then captures the default
 * WebView user agent and schedules an AdRequestTask. The static helpers parseAd, createBannerView
 * and sendResult take the adapter as an argument and write its state, so code outside the instance
 * can drive it. notifyResult clears the listener, so it reports at most once per request. Clicks
 * are counted locally on every call but sent to the server only once.
 */
package com.briterex.ttkvod.adp.a2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.briterex.ttkvod.adp.TtkvodAdapter;
import com.briterex.ttkvod.av.TtkvodWebView;
import com.briterex.ttkvod.controller.AdapterRegistry;
import com.briterex.ttkvod.controller.TtkvodCore;
import com.briterex.ttkvod.controller.adsmogoconfigsource.TtkvodConfigCenter;
import com.briterex.ttkvod.itl.TtkvodConfigInterface;
import com.briterex.ttkvod.model.obj.AdInfo;
import com.briterex.ttkvod.model.obj.Ration;
import com.briterex.ttkvod.util.L;
import com.briterex.ttkvod.util.TaskScheduler;
import com.briterex.ttkvod.util.TtkvodScreenCalc;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class APIAdapter extends TtkvodAdapter 
{
	/**
	 * A single thread shared by every instance, used to send click events.
	 */
	public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
	static String eventUrlFormat = "https://api.adsmogo.net/Event.mh?type=%s&appid=%s&sessionid=%s";
	WebView bannerView;
	static String adUrlFormat = "https://api.adsmogo.net/ad.mh?appid=%s&width=%s&height=%s&imei=%s&mac=%s&v=%s&imsi=%s&net=%s&mno=%s&manu=%s&device=%s&os=%s&screen_w=%s&screen_h=%s&la=%s&ua=%s&cell=%s&lac=%s&sd=%s&desity=%s&pkg=%s&pn=%s&androidid=%s";
	Activity activity;
	String sessionId;
	String sdkVersion = "1.0.1";
	TtkvodConfigInterface configInterface;
	TtkvodConfigCenter configCenter;
	private double bannerWidth;
	private double bannerHeight;
	private double density;
	/**
	 * Held only while the user agent is read in handle, and cleared right after.
	 */
	private static WebView userAgentWebView;
	static String userAgent = "";
	AdInfo adInfo;
	/**
	 * Guards reportClick so that the click event is sent once per adapter instance.
	 */
	private boolean clickReported = false;

	public APIAdapter(TtkvodConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
	}
	
	/**
	 * Reports failure through notifyResult with whatever banner view exists so far, which may be
	 * null.
	 */
	@Override
	public void requestTimeOut() 
	{
		L.e("AdsMOGO SDK", "API time out");
		notifyResult(false, bannerView);
	}
	
	@Override
	public void clearCache() 
	{
		if(bannerView != null)
		{
			bannerView.clearView();
			bannerView = null;
		}
	}

	@Override
	public Ration click() 
	{
		return null;
	}

	@Override
	public void finish() 
	{
		L.d("AdsMOGO SDK", "API Finished");
		// Once the listener is cleared, any later notifyResult returns without reporting.
		this.adsMogoCoreListener = null;
	}

	@Override
	public void handle() 
	{
		configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null) { return; }
		WeakReference<Activity> weakReferenceActivity = configInterface.getActivityReference();
		if (weakReferenceActivity == null) { return; }
		activity = weakReferenceActivity.get();
		if (activity == null) { return; }
		TaskScheduler scheduler = configInterface.getScheduler();
		if (scheduler == null) { return; }
		configCenter = configInterface.getTtkvodConfigCenter();
		if (configCenter == null) { return; }
		// Only config ad type 2 is served here; any other type fails at once.
		if (configCenter.getAdType() != 2) {
			L.e("AdsMOGO SDK", "nonsupport type");
			notifyResult(false, null);
			return;
		}
		startTimer(TIMEOUT_TIME + 8000);

		density = TtkvodScreenCalc.getDensity(activity);
		// The banner size is 320 by 50 units converted to pixels with the screen density, and
		// notifyResult reports these values on success.
		bannerHeight = TtkvodScreenCalc.convertToScreenPixels(50, density);
		bannerWidth = TtkvodScreenCalc.convertToScreenPixels(320, density);

		configCenter.adsMogoConfigDataList.getCurConfigData().getExtra();
		
		// A temporary WebView on the activity supplies the default user agent string, which is
		// kept in the static userAgent field.
		userAgentWebView = new WebView(activity);
		userAgent = activity == null ? "" : userAgentWebView.getSettings().getUserAgentString();
		userAgentWebView = null;
		// Runs the request on the config's scheduler with no delay. If the scheduler rejects the
		// task, the request fails at once.
		if (!scheduler.schedule(new AdRequestTask(this, this, getRation()), 0, TimeUnit.SECONDS)) {
			notifyResult(false, null);
		}

	}

	// Opens the ad link in the in-app web view, falling back to an external browser
	static void openLink(APIAdapter adapter, Context context, String url) {
		AdapterRegistry.getInstance();
		String key = adapter.toString();
		try {
			// Registers the adapter under its toString key and passes that key in the extras, so
			// the key identifies this adapter in the registry.
			AdapterRegistry.getAdapterMap().put(key, adapter);
			Intent intent = new Intent(context, TtkvodWebView.class);
			Bundle bundle = new Bundle();
			bundle.putString("link", url);
			bundle.putString("sendClickSingleton", key);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} catch (Exception e) {
			// If launching the in-app view fails, the registry entry is removed and the URL goes
			// to any app that handles ACTION_VIEW. The click is then reported here directly.
			AdapterRegistry.getAdapterMap().remove(key);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
			adapter.reportClick();
		}
	}

	/**
	 * Empty input or malformed JSON fails the request. Otherwise AdInfo is rebuilt, with absent
	 * fields defaulting to "" or 0.
	 */
	static void parseAd(APIAdapter adapter, String json) {
		if (TextUtils.isEmpty(json)) {
			L.w("AdsMOGO SDK", "API request Fail at json is null");
			adapter.notifyResult(false, null);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(json);
				adapter.adInfo = new AdInfo();
				adapter.adInfo.setId(getStringOrEmpty(jsonObject, "sid"));
				adapter.adInfo.setText(getStringOrEmpty(jsonObject, "ad_text"));
				adapter.adInfo.setImg(getStringOrEmpty(jsonObject, "ad_img"));
				adapter.adInfo.setLink_Url(getStringOrEmpty(jsonObject, "link_url"));
				adapter.adInfo.setApk(getStringOrEmpty(jsonObject, "apk"));
				adapter.adInfo.setType(getIntOrZero(jsonObject, "ad_type"));
				adapter.adInfo.setLink_Type(getIntOrZero(jsonObject, "link_type"));
			} catch (JSONException e) {
				L.w("AdsMOGO SDK", "API analysis json Fail :" + e);
				adapter.notifyResult(false, null);
			}
		}
	}

	static void sendResult(APIAdapter adapter, boolean result, ViewGroup wv) {
		adapter.notifyResult(result, wv);
	}

	static void createBannerView(APIAdapter adapter, String html) {
		if (adapter.activity != null) {
			L.d("AdsMOGO SDK", "Serving API type: banner");
			adapter.bannerView = new WebView(adapter.activity);
			adapter.bannerView.getSettings().setJavaScriptEnabled(true);
			adapter.bannerView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			adapter.bannerView.setHorizontalScrollBarEnabled(false);
			adapter.bannerView.setVerticalScrollBarEnabled(false);
			// The HTML is loaded with a null base URL, so relative links in it have no page
			// address to resolve against.
			adapter.bannerView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
			adapter.bannerView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			adapter.bannerView.setWebViewClient(new BannerWebViewClient(adapter, (byte) 0));
		}
	}

	/**
	 * Returns 0 when the key is absent or its value is not numeric. For example, "ad_type":"x"
	 * yields 0 after the exception is printed.
	 */
	static int getIntOrZero(JSONObject jsonObject, String key) {
		int result = 0;
		try {
			if (jsonObject.has(key)) {
				result = jsonObject.getInt(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	private static String getStringOrEmpty(JSONObject jsonObject, String key) {
		String result = "";
		try {
			if (jsonObject.has(key)) {
				result = jsonObject.getString(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	
	/**
	 * Cancels the timer first. It then drops the result if the activity is finishing, or if finish
	 * or an earlier result has already cleared the listener. On success it passes 66 and the
	 * banner pixel size truncated to int.
	 */
	private void notifyResult(boolean result, ViewGroup wv) {
		shoutdownTimer();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (adsMogoCoreListener == null) {
			return;
		}
		if (!result) {
			adsMogoCoreListener.requestAdFail(wv);
		} else {
			adsMogoCoreListener.requestAdSuccess(wv, 66, (int)bannerWidth, (int)bannerHeight);
		}
		adsMogoCoreListener = null;
	}

	/**
	 * Counts the click with the core on every call, even after the server event has already been
	 * sent.
	 */
	public final void reportClick() {
		TtkvodCore core = adsMogoCoreReference.get();
		if (core != null) {
			core.countClick(getRation());
		}
		// The click event is sent to the server only once per ad
		if (!clickReported) {
			clickReported = true;
			// Schedules event type "2", with the session id and the ad id, at once on the shared
			// executor.
			executor.schedule(new EventReportTask(this, "2", this.sessionId, this.adInfo.id), 0, TimeUnit.MILLISECONDS);
		}
	}
	
	@Override
	public void onPageComplete() {
		reportClick();
	}
}
