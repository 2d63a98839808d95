/*
 * Test screen that loads a splash ad through AdLoader straight into its layout's container,
 * passing network code 3 and a YoumiSplashListener built on this activity.
 */
package com.pellabex.ads.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.pellabex.ads.thirdparty.AdLoader;

public class YoumiSplashActivity extends Activity{
	
	private RelativeLayout adContainer;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_youmi_splash);
		this.adContainer = (RelativeLayout)findViewById(2131034203);

		AdLoader.load(this, adContainer, "YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", 3, new YoumiSplashListener(this));
	}
}
