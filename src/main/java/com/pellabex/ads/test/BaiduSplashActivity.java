/*
 * Test screen that loads a splash ad through AdLoader straight into its layout's container,
 * passing network code 1 and a BaiduSplashListener built on this activity.
 */
package com.pellabex.ads.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.pellabex.ads.thirdparty.AdLoader;

public class BaiduSplashActivity extends Activity{
	
	private RelativeLayout adContainer;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_baidu_splash);
		this.adContainer = (RelativeLayout)findViewById(2131034199);

		AdLoader.load(this, adContainer, "YOUR_BAIDU_APP_ID", "YOUR_BAIDU_SPLASH_ID", 1, new BaiduSplashListener(this));
	}
}
