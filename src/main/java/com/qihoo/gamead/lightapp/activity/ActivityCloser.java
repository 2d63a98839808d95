/*
 * Adapts the CloseListener callback to finishing a CpsAppActivity, and skips finish() when the
 * activity is already finishing.
 */
package com.qihoo.gamead.lightapp.activity;

import com.qihoo.gamead.CloseListener;

class ActivityCloser implements CloseListener {
	final CpsAppActivity activity;

	ActivityCloser(CpsAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void close() {
		if (!activity.isFinishing())
			activity.finish();

	}
}
