/*
 * Shows a splash ad in a caller's container, then hands over to a launch intent. The request
 * starts in the constructor, and its results return through the BaseAdListener methods this class
 * implements on itself. A response is either rendered as HTML in the inherited web view or passed
 * to AdLoader, and showBaseAd attaches the view and schedules dismissal. Failure and dismissal run
 * as runnables on one Handler, which cancelIntent clears.
 */
package com.pellabex.ads.splashad;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pellabex.ads.BaseAdListener;
import com.pellabex.ads.BaseAdView;
import com.pellabex.ads.thirdparty.AdLoader;
import com.pellabex.ads.utils.AdHtmlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAd extends BaseAdView implements BaseAdListener {
	Activity activity;
	private ViewGroup container;
	private String adSlotId;
	SplashAdListener listener;
	/**
	 * Static, so an intent set through any instance is shared by every SplashAd.
	 */
	public static Intent launchIntent;
	
    private Runnable dismissRunnable = new SplashDismissRunnable(this);
    private Runnable failureRunnable = new SplashFailureRunnable(this);
    private Runnable delayedRunnable = new SplashDelayedRunnable(this);
    /**
     * Built with the ad, so the runnables run on the looper of the constructing thread.
     */
    private Handler handler = new Handler();
	
	public SplashAd(Activity activity, ViewGroup adContainer,
			String adSlotId) {
		super(activity);
		this.activity = activity;
		this.adSlotId = adSlotId;
		this.container = adContainer;
		loadBaseAd();
	}

	@Override
	public void loadBaseAd() {
		this.setBaseAdListener(this);
		this.initView(activity, adSlotId, 0);
	}

	@Override
	public void showBaseAd() {
		// Any ad type but 3 is refused; with no listener set it returns with no launch and no
		// callback.
		if (yResponse.getAdtype() != 3) {
			if (listener != null) {
				if (launchIntent != null) {
					activity.startActivity(launchIntent);
					activity.finish();
				}
				listener.onSplashLoadFailed(0x3f0);
			}
            return;
        }
		adWebView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
		container.addView(adWebView);
		// Impression time is in seconds: 5 gives a 5000 ms wait before dismissRunnable runs.
		handler.postDelayed(dismissRunnable, yResponse.getImpressionTime() * 1000);
	}


	@Override
	public void BaseAdRequestSuccess() {
		loading = false;
		// A positive default code id takes the fallback path. When isThirdAd is 1, the default
		// code is JSON with app_key and adspace_key. A missing key throws JSONException, which is
		// reported as a failure with code 0, as for no ads. Otherwise the default code is rendered
		// as HTML.
		if(yResponse.getDefaultCodeId() > 0){
			if(yResponse.getIsThirdAd() == 1){
				this.removeAllViews();
				try{
					JSONObject jsonObject = new JSONObject(yResponse.getDefaultCode());
					String appId = jsonObject.getString("app_key");
					String NBAppId = jsonObject.getString("adspace_key");
					AdLoader.load(activity,container,appId,NBAppId,yResponse.getDefaultCodeId(),listener);
				}catch(JSONException e){
					e.printStackTrace();
					BaseAdRequestFailure(0);
				}
			}else{
				this.initWebView();
				String html = AdHtmlBuilder.build(activity,
						yResponse.getDefaultCode());
				this.adWebView.loadData(html,"text/html; charset=UTF-8", null);
			}
			return;
		}
		// No default code and no ads is reported with code 0.
		if (yResponse.getAdsCount() == 0) {
			BaseAdRequestFailure(0);
			return;
		}
		this.initWebView();
		// Only the first ad is shown; its snippet bytes are read as UTF-8 and wrapped into a page.
		String html = AdHtmlBuilder.build(activity, yResponse.getAds(0).getHtmlSnippet().toStringUtf8());
		this.adWebView.loadData(html, "text/html; charset=UTF-8", null);		
	}

	@Override
	public void BaseAdOnClick() {

	}

	@Override
	public void BaseAdPageFinish() {

	}

	public void setSplashAdListener(SplashAdListener listener) {
		this.listener = listener;
	}

	public void setIntent(Intent intent) {
		this.launchIntent = intent;
	}

	int errorCode = 0;
	boolean loading = true;
	@Override
	public void BaseAdRequestFailure(int errorCode) {
		// Kept in a field because failureRunnable was built once with this ad and takes no
		// arguments.
		this.errorCode = errorCode;
		handler.postDelayed(failureRunnable, 1000L);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyevent) {
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append("\u4E8B\u4EF6:");
		stringbuilder.append(keyevent.toString());
		// back key quits the whole app
		if(keyevent.getKeyCode() == 4)
			System.exit(0);
		// Returns true for every key, so no key event reaches the default dispatch.
		return true;
	}
	public void cancelIntent() {
		handler.removeCallbacks(failureRunnable);
        handler.removeCallbacks(dismissRunnable);
        handler.removeCallbacks(delayedRunnable);
	}
	
}
