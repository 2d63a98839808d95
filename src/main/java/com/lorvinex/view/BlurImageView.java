package com.lorvinex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image shown as a dimmed background when blur is set (the detail screen's poster behind its head). */
public class BlurImageView extends ImageView {

	public BlurImageView(Context context) {
		super(context);
	}

	public BlurImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBlur(boolean blur) {
		if (blur) {
			setColorFilter(Color.argb(160, 0, 0, 0));
		} else {
			clearColorFilter();
		}
	}
}
