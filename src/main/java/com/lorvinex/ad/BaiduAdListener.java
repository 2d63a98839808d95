/*
 * Implements Baidu's AdViewListener with empty bodies for click, failure, ready, show and switch
 * events, so each ad event is received with no effect.
 */
package com.lorvinex.ad;

import android.content.Context;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

public class BaiduAdListener implements AdViewListener{
	/**
	 * Set once by the constructor.
	 */
	Context context;

	public BaiduAdListener(Context context) {
		this.context = context;
	}
	@Override
	public void onAdClick(JSONObject json) {
	}

	@Override
	public void onAdFailed(String reason) {
	}
	@Override
	public void onAdReady(AdView adView) {
	}
	@Override
	public void onAdShow(JSONObject info) {
	}
	@Override
	public void onAdSwitch() {
	}
}
