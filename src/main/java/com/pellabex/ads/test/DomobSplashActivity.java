/*
 * Test screen that loads a splash ad through AdLoader straight into its layout's container,
 * passing network code 4 and a DomobSplashListener built on this activity for callbacks.
 */
package com.pellabex.ads.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.pellabex.ads.thirdparty.AdLoader;

public class DomobSplashActivity extends Activity{
	
	private RelativeLayout adContainer;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_domob_splash);
		this.adContainer = (RelativeLayout)findViewById(2131034200);

		AdLoader.load(this, adContainer, "YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_SPLASH_ID", 4, new DomobSplashListener(this));
	}
}
