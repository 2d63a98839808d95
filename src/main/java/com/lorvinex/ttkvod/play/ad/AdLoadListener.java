package com.lorvinex.ttkvod.play.ad;

/** What a pre-roll ad (FullAdFragment, FullAdUtils) tells its player: it started, it ended, or it failed. */
public interface AdLoadListener {
	void onAdStart();

	void onAdStop();

	void onAdError();
}
