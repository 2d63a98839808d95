/*
 * Hosts one AdWebView that fills this RelativeLayout, built from the constructor's app id and key
 * and reachable from package code through getAdContainer. Window visibility changes are copied
 * into the package-visible visible field. setLayoutParams rewrites any requested size into a
 * default based on the screen or a minimum scaled by density, then passes it on.
 */
package com.mivolor.mobads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mivolor.gather.AdWebView;

public class AdView extends RelativeLayout {

    private static final String TAG = "ADVIEW";
    private String appId;
    private String appKey;
    private AdWebView adContainer;
    /**
     * Starts as INVISIBLE and changes only in onWindowVisibilityChanged.
     */
    int visible = INVISIBLE;

    public AdView(Context context, String appId, String appKey) {
        super(context);
        this.appId = appId;
        this.appKey = appKey;
        // The web view receives this AdView as well as the credentials.
        adContainer = new AdWebView(context, this, appId, appKey);
        adContainer.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        this.addView(adContainer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // A VISIBLE event is recorded only once the container exists; every other visibility is
        // recorded as INVISIBLE.
        if (visibility != View.VISIBLE || getAdContainer() != null) {
            if (visibility == View.VISIBLE) {
                visible = VISIBLE;
            } else {
                visible = INVISIBLE;
            }
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The caller's params object is changed in place and then handed to the superclass.
        int defaultWidth = params.width;
        int defaultHeight = params.height;

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        float d = dm.density;

        String info = "AdView.setLayoutParams w=" + w + "h=" + h + "d=" + d;

        // At density 2 on a 1080x1920 screen, a width of zero or less (such as MATCH_PARENT)
        // becomes 1080, a width of 300 is raised to 400, and a width of 500 is kept.
        if (defaultWidth <= 0) {
            defaultWidth = Math.min(w, h);
        } else if (defaultWidth > 0 && defaultWidth < 200 * d) {
            //最小宽200限制
            defaultWidth = (int) (200 * d);
        }
        // A height of zero or less is taken from the shorter screen side; on that screen the
        // general ratio gives 1080 × 0.6667 = 720 after truncation.
        if (defaultHeight <= 0) {
            if ("fddak84a".equals(appKey)) {
                //默认高度按9:16比例
                defaultHeight = (int) (Math.min(w, h) * 0.5625f);
            } else {
                defaultHeight = (int) (Math.min(w, h) * 0.6667f);
            }
        } else if (defaultHeight > 0 && defaultHeight < 30 * d) {
            //最小高度30限制
            defaultHeight = (int) (30 * d);
        }

        params.width = defaultWidth;
        params.height = defaultHeight;

        info = "AdView banner width: " + params.width + ", height: " + params.height;

        super.setLayoutParams(params);
    }

    AdWebView getAdContainer() {
        return adContainer;
    }

}
