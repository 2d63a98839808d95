/*
 * Callback ZmtBuoyAd invokes with the chosen icon URL, the ad URL and the ad key.
 */
package com.obmevia.zmtappadsdk.listener;

public interface ZmtBuoyAdListenr {
	void onZmtBuoyAdLoad(String ad_icon, String ad_url, String ad_key);
}
