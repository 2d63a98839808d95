/*
 * Play-ad variant that calls PlayAdUtil.loadAd with 5, the value GDTPlayAd passes as AD_NUM, and
 * renders every entry as a freshly inflated native_home_ad layout, ignoring the ad object it is
 * given.
 */
package com.lorvinex.ad;

import android.view.View;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

/**
 * 百度广告管理类
 */
public class BaiDuPlayAd extends BasePlayAd {

    public BaiDuPlayAd(BaseActivity baseActivity, AdInfo adInfo) {
        super(baseActivity,adInfo);
    }

    @Override
    public void load() {
        PlayAdUtil.loadAd(baseActivity,adInfo,5);
    }

    @Override
    public View createAdView(Object data) {
        View view = baseActivity.getLayoutView(R.layout.native_home_ad);
        return view;
    }
}
