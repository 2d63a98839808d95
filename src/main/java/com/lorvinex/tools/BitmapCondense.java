package com.lorvinex.tools;

import android.content.Context;

/** Sizes on screen. */
public class BitmapCondense {

	/** Pixels of the given density-independent pixels. */
	public static int DIPtoPX(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
