/*
 * Gives every screen a shared setup: onCreate stores the activity, the application and the screen
 * width, and puts the screen in the application's activity map under its simple class name. It
 * then sets the layout and calls initialize() before initView(). The helpers start other screens,
 * post work on one Handler, and send or receive local broadcasts. onDestroy undoes the map entry,
 * unregisters the receiver and drops every pending Handler message.
 */
package com.lorvinex.ttkvod;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lorvinex.tools.CheckNetState;
import com.lorvinex.ttkvod.web.WebActivity;
import com.lorvinex.view.TTKProgressDialog;

/**
 * Base of the app's screens: sets the layout of getLayoutId(), then runs initialize() and
 * initView(), and keeps the screen in the application's activity map while it lives.
 */
public abstract class BaseActivity extends FragmentActivity {
	/** Width of the screen in pixels, known once a screen has been created. */
	public static int screenWidth;
	/**
	 * Set to this in onCreate and null before it.
	 */
	public BaseActivity that;
	public TTKApplication application;
	protected Handler mHandler = new Handler();
	public TTKProgressDialog progressDialog;
	private BroadcastReceiver ttkReceiver;

	protected abstract int getLayoutId();

	protected abstract void initialize();

	protected abstract void initView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		that = this;
		application = (TTKApplication) getApplication();
		progressDialog = new TTKProgressDialog(this);
		screenWidth = getScreenWidth();
		// The key is the simple class name, so a second instance of the same screen replaces the
		// first in the map.
		application.getActivityMap().put(getClass().getSimpleName(), this);
		setContentView(getLayoutId());
		// The layout is set before both hooks, so either can find its views, and initialize()
		// always runs before initView().
		initialize();
		initView();
	}

	@Override
	protected void onDestroy() {
		// The entry is removed only when the map still holds this instance, so a newer instance of
		// the same class that replaced it stays registered.
		if (application.getActivityMap().get(getClass().getSimpleName()) == this) {
			application.getActivityMap().remove(getClass().getSimpleName());
		}
		if (ttkReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(ttkReceiver);
			ttkReceiver = null;
		}
		// Drops every runnable posted through post or postDelayed, so none runs on a destroyed
		// screen.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public void goTargetActivity(Class<?> target) {
		startActivity(new Intent(this, target));
	}

	/** Opens the target and closes this screen without running a subclass's finish(). */
	public void goTargetAndFinish(Class<?> target) {
		// A second call while the screen is already finishing starts no second target.
		if (isFinishing()) {
			return;
		}
		goTargetActivity(target);
		super.finish();
	}

	public void goWeb(String url) {
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	public void goMovieInfo(int movieId) {
		startActivity(movieInfoIntent(movieId));
	}

	public void goMovieInfoCanPlay(int movieId) {
		startActivity(movieInfoIntent(movieId).putExtra("isCanPlay", 1));
	}

	private Intent movieInfoIntent(int movieId) {
		return new Intent().setClassName(this, "com.lorvinex.ttkvod.info.MovieBaseActivity")
				.putExtra("movieId", movieId);
	}

	public void showMsg(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public void debugError(String msg) {
		Log.e(getClass().getSimpleName(), String.valueOf(msg));
	}

	/** A debug log of long text, in pieces the log takes. */
	public static void subLog(String msg, String tag) {
		// Splits the text into pieces of 3000 characters; 7000 characters log as 0 to 3000, 3000
		// to 6000 and 6000 to 7000, with Math.min keeping the last end inside the text.
		for (int start = 0; start < msg.length(); start += 3000) {
			Log.d(tag, msg.substring(start, Math.min(msg.length(), start + 3000)));
		}
	}

	public boolean checkNetState() {
		return CheckNetState.isNetworkAvailable(this);
	}

	public View getLayoutView(int layoutId) {
		return LayoutInflater.from(this).inflate(layoutId, null);
	}

	public int getScreenWidth() {
		return getMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getMetrics().heightPixels;
	}

	private DisplayMetrics getMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	public void post(Runnable runnable) {
		mHandler.post(runnable);
	}

	public void postDelayed(Runnable runnable, long delayMillis) {
		mHandler.postDelayed(runnable, delayMillis);
	}

	public void removeCallbacks(Runnable runnable) {
		mHandler.removeCallbacks(runnable);
	}

	public void hideInputMethod() {
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** Receives the app's own broadcasts of the given action in onTTKReceive until onDestroy. */
	public void registerTTKBroadcast(String action) {
		// One receiver is created per screen and reused. Each call registers it again with a
		// filter for the new action, so it hears every action registered so far, and the single
		// unregister in onDestroy removes all of them.
		if (ttkReceiver == null) {
			ttkReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					onTTKReceive(context, intent);
				}
			};
		}
		LocalBroadcastManager.getInstance(this).registerReceiver(ttkReceiver, new IntentFilter(action));
	}

	public void sendTTKBroadcast(Intent intent) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Does nothing by default; subclasses override it to handle the actions passed to
	 * registerTTKBroadcast.
	 */
	protected void onTTKReceive(Context context, Intent intent) {
	}
}
