package com.lorvinex.ttkvod.tvdlna;

import com.lorvinex.ttkvod.BaseActivity;

/**
 * The TV cast manager as the main screen calls it: nothing reads a list of TVs, so it searches
 * no network and these calls do nothing.
 */
public class TvDlnaManager implements TvDlnaControl {
	private static TvDlnaManager instance;

	public static void setBaseActivity(BaseActivity activity) {
	}

	public static TvDlnaManager getInstance() {
		if (instance == null) {
			instance = new TvDlnaManager();
		}
		return instance;
	}

	public void bindServices() {
	}

	public void registerReceivers() {
	}

	public void onDestroy() {
	}
}
