/*
 * Native ad callbacks: a list of ZmtNativeResponse results on load, or a failure reason code and
 * message.
 */
package com.obmevia.zmtappadsdk.listener;

import com.obmevia.zmtappadsdk.common2.ZmtNativeResponse;

import java.util.List;

public interface ZmtNativeListener {
	void onZmtNativeLoad(List<ZmtNativeResponse> responses);
	void onZmtNativeFailed(int reason, String msg);

}
