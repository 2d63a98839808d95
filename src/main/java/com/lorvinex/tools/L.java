/*
 * Passes the message and throwable straight to Log.e.
 */
package com.lorvinex.tools;

import android.util.Log;

/** The app's log. */
public class L {
	public static void e(String tag, String msg, Throwable throwable) {
		Log.e(tag, msg, throwable);
	}
}
