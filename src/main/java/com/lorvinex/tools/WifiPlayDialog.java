/*
 * Builds a text dialog on each show() call and reports the user's choice through one optional
 * listener. setOnPositiveListener returns this, so it can be chained before show().
 */
package com.lorvinex.tools;

import android.content.Context;
import android.content.DialogInterface;

import com.lorvinex.view.TextDialog;

/**
 * Asks before playing on a mobile network: "keep playing" tells the listener true, "stop" false.
 */
public class WifiPlayDialog {
	private final Context context;
	private OnPositiveListener onPositiveListener;

	public WifiPlayDialog(Context context) {
		this.context = context;
	}

	public WifiPlayDialog setOnPositiveListener(OnPositiveListener onPositiveListener) {
		this.onPositiveListener = onPositiveListener;
		return this;
	}

	public void show() {
		new TextDialog.Builder(context).setTitle("提示").setMessage("当前不是WiFi网络，继续播放将消耗流量")
				.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With no listener set, a tap on either button reports nothing.
						if (onPositiveListener != null) {
							onPositiveListener.onPositive(true);
						}
					}
				}).setNegativeButton("暂停", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The negative button reports false through the same callback, so one
						// listener handles both answers.
						if (onPositiveListener != null) {
							onPositiveListener.onPositive(false);
						}
					}
				}).create().show();
	}

	public interface OnPositiveListener {
		void onPositive(boolean isClickKeep);
	}
}
