/*
 * Test launch screen that builds a SplashAd for one slot and gives it an intent that opens
 * TestActivity afterwards. It also sets a TestSplashListener, then adds the ad view to its
 * container.
 */
package com.pellabex.ads.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.pellabex.ads.splashad.SplashAd;

public class SplashActivity extends Activity {
	private RelativeLayout adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		adContainer = (RelativeLayout) findViewById(2131034198);
		
		SplashAd ad = new SplashAd(this, adContainer, "YOUR_SPLASH_AD_SLOT_ID");
		
		Intent intent = new Intent();
		intent.setClass(this, TestActivity.class);
		ad.setIntent(intent);
		ad.setSplashAdListener(new TestSplashListener(this));
		adContainer.addView(ad);
	}
}
