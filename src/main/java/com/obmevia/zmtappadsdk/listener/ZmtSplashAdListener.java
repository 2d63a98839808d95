/*
 * Splash ad callbacks: click, show, ready, dismissed, finish, and failed with a reason code and
 * message.
 */
package com.obmevia.zmtappadsdk.listener;

public interface ZmtSplashAdListener {
	void onZmtAdClick(); 
	void onZmtAdShow();  
	void onZmtAdReady(); 
	void onZmtAdDismissed(); 
	void onZmtAdFailed(int reason, String msg); 
	void onZmtAdFinish(); 
}
