/*
 * Reports each scroll change to a single listener and picks one callback per change: page end is
 * checked first, then top, and otherwise a plain scroll. With no listener set, it only scrolls.
 */
package com.lorvinex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView that tells when it scrolls, and when it reaches the top or the end of the page. */
public class TtkWebView extends WebView {
	private OnScrollChangeListener onScrollChangeListener;

	public TtkWebView(Context context) {
		super(context);
	}

	public TtkWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
		this.onScrollChangeListener = onScrollChangeListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollChangeListener == null) {
			return;
		}
		// getContentHeight is in CSS pixels, so it is multiplied by getScale before comparing with
		// view pixels. Example: content 2000 at scale 1.5 gives 3000, which a height of 800 at
		// scroll 2200 reaches. Because end is tested first, a page shorter than the view reports
		// end, not top, at scroll 0.
		if (getContentHeight() * getScale() - (getHeight() + getScrollY()) <= 1) {
			onScrollChangeListener.onPageEnd(l, t, oldl, oldt);
		} else if (getScrollY() == 0) {
			onScrollChangeListener.onPageTop(l, t, oldl, oldt);
		} else {
			onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	public interface OnScrollChangeListener {
		void onPageEnd(int l, int t, int oldl, int oldt);

		void onPageTop(int l, int t, int oldl, int oldt);

		void onScrollChanged(int l, int t, int oldl, int oldt);
	}
}
