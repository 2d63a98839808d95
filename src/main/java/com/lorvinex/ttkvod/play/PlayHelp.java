/*
 * Guards starting an activity behind a network check. With no connection it only shows a message,
 * on wifi it starts at once, and on any other connection it asks through a dialog first. It keeps
 * its activity until onDestroy clears it; after that, every call returns without doing anything.
 */
package com.lorvinex.ttkvod.play;

import android.content.Intent;

import com.lorvinex.tools.CheckNetState;
import com.lorvinex.tools.WifiPlayDialog;
import com.lorvinex.ttkvod.BaseActivity;

/** Opens a player: at once on wifi, after the user agrees on a mobile network, not offline. */
public class PlayHelp {
	private BaseActivity baseActivity;

	public PlayHelp(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	public void startActivity(Intent intent) {
		// A negative request code delivers no result, as with a plain startActivity.
		startActivityForResult(intent, -1);
	}

	public void startActivityForResult(final Intent intent, final int requestCode) {
		if (baseActivity == null) {
			return;
		}
		// Checked before wifi, so an offline device never sees the dialog.
		if (!CheckNetState.isNetworkAvailable(baseActivity)) {
			baseActivity.showMsg("网络未连接");
		} else if (isWifi()) {
			baseActivity.startActivityForResult(intent, requestCode);
		} else {
			new WifiPlayDialog(baseActivity).setOnPositiveListener(new WifiPlayDialog.OnPositiveListener() {
				@Override
				public void onPositive(boolean isClickKeep) {
					// Only the keep-playing choice starts the activity; the null test covers
					// onDestroy having run while the dialog was open.
					if (isClickKeep && baseActivity != null) {
						baseActivity.startActivityForResult(intent, requestCode);
					}
				}
			}).show();
		}
	}

	private boolean isWifi() {
		android.net.ConnectivityManager manager = (android.net.ConnectivityManager) baseActivity
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives false, as do mobile and every other non-wifi type.
		return info != null && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
	}

	public void onDestroy() {
		baseActivity = null;
	}
}
