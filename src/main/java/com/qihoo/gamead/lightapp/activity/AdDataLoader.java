/*
 * Runs the activity's fetchAdData on its own thread once started.
 */
package com.qihoo.gamead.lightapp.activity;

class AdDataLoader extends Thread {
	final CpsAppActivity activity;

	AdDataLoader(CpsAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fetchAdData();
	}
}
