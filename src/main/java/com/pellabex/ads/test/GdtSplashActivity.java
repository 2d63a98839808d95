/*
 * Test screen that loads a splash ad through AdLoader straight into its layout's container,
 * passing network code 2 and a GdtSplashListener built on this activity.
 */
package com.pellabex.ads.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.pellabex.ads.thirdparty.AdLoader;

public class GdtSplashActivity extends Activity{
	
	private RelativeLayout adContainer;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_gdt_splash);
		this.adContainer = (RelativeLayout)findViewById(2131034201);

		AdLoader.load(this, adContainer, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_ID", 2, new GdtSplashListener(this));
	}
}
