/*
 * Play ad that loads through PlayAdUtil.loadAd with a count of zero and uses the loaded object
 * itself as its view, so that object must be a View or the cast throws.
 */
package com.lorvinex.ad;

import android.view.View;

import com.lorvinex.ttkvod.BaseActivity;

public class ShizhiRenPlayAd extends BasePlayAd {

    public ShizhiRenPlayAd(BaseActivity baseActivity, AdInfo adInfo) {
        super(baseActivity, adInfo);
    }

    @Override
    public void load() {
        PlayAdUtil.loadAd(baseActivity, adInfo, 0);
    }

    @Override
    public View createAdView(Object object) {
        View view = (View) object;
        return view;
    }
}
