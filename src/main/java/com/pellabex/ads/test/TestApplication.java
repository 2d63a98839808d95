/*
 * Application subclass whose onCreate adds nothing to the platform default.
 */
package com.pellabex.ads.test;

import android.app.Application;

public class TestApplication extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
