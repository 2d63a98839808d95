/*
 * Ad event callbacks: click, show, ready, dismissed, and failed with a reason code and message.
 */
package com.obmevia.zmtappadsdk.listener;

public interface ZmtAdViewListener {
	void onZmtAdClick();
	void onZmtAdShow(); 
	void onZmtAdReady(); 
	void onZmtAdDismissed();
	void onZmtAdFailed(int reason, String msg); 

}
