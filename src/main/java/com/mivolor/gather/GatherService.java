/*
 * startGather queues an IntentService run that writes brand, model, SDK level, screen size in
 * pixels, package name and the current time into private preferences. Each run overwrites the same
 * keys, so the store holds only the latest snapshot. The values are committed with apply, which
 * writes to disk asynchronously.
 */
package com.mivolor.gather;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Gathers the device facts that the ad view sends with its requests (model, system, screen, app)
 * into the preferences "mivolor_gather".
 */
public class GatherService extends IntentService {
	public static final String PREFERENCES = "mivolor_gather";

	public GatherService() {
		super("GatherService");
	}

	public static void startGather(Context context) {
		context.startService(new Intent(context, GatherService.class));
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		SharedPreferences.Editor editor = getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit();
		editor.putString("brand", Build.BRAND);
		editor.putString("model", Build.MODEL);
		editor.putInt("os_version", Build.VERSION.SDK_INT);
		editor.putInt("screen_width", metrics.widthPixels);
		editor.putInt("screen_height", metrics.heightPixels);
		editor.putString("package", getPackageName());
		editor.putLong("gather_time", System.currentTimeMillis());
		editor.apply();
	}
}
