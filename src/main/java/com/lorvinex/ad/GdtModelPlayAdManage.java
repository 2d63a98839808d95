/*
 * Play-ad variant for NativeExpressADView express ads: the constructor hides the icon overlay,
 * load calls PlayAdUtil.loadAd with 5, and createAdView renders each ad into a fragment_full_ad
 * layout.
 */
package com.lorvinex.ad;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

public class GdtModelPlayAdManage extends BasePlayAd {

    public GdtModelPlayAdManage(BaseActivity baseActivity, AdInfo adInfo) {
        super(baseActivity, adInfo);
        gdtIconImage.setVisibility(View.GONE);
    }

    @Override
    public View createAdView(Object data) {
        View view = baseActivity.getLayoutView(R.layout.fragment_full_ad);
        FrameLayout cAdContainer = (FrameLayout) view.findViewById(R.id.adsLayout);
        int height = (int) ((float) baseActivity.getScreenHeight());
        // Width follows a 16:9 ratio from the screen height, dividing first: height 1080 gives 120
        // * 16 = 1920, while 1000 gives 111 * 16 = 1776.
        int width = height / 9 * 16;
        RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) cAdContainer.getLayoutParams();
        fl.height = height;
        fl.width = width;
        // data must be a NativeExpressADView, or the cast throws ClassCastException.
        NativeExpressADView nativeExpressADView = (NativeExpressADView) data;
        nativeExpressADView.render();
        cAdContainer.addView(nativeExpressADView);
        return view;
    }

    @Override
    public void load() {
        PlayAdUtil.loadAd(baseActivity, adInfo, 5);
    }
}
