/*
 * Interstitial variant whose init does nothing and whose load only writes a debug message, so no
 * ad request starts here. show is inherited from BaseInsterAd and depends on the inherited isReady
 * flag, and onDismiss passes the dismissal on to the listener when one is set.
 */
package com.lorvinex.ad;

import com.lorvinex.ttkvod.BaseActivity;

/**
 * 百度插屏
 * */
public class BaiduInsterAd extends BaseInsterAd {
    InsterAdLoadFaildListener mInsterAdLoadFaildListener;

    public BaiduInsterAd(BaseActivity mContext, String POSITION_ID) {
        super(mContext, "", POSITION_ID);
    }

    @Override
    public void init() {

    }

    @Override
    public void setInsterAdLoadFaildListener(InsterAdLoadFaildListener mInsterAdLoadFaildListener) {
        this.mInsterAdLoadFaildListener = mInsterAdLoadFaildListener;
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void load() {
        baseActivity.debugError("百度请求暂停广告");
    }

    @Override
    public void onDismiss() {
        if (mInsterAdLoadFaildListener != null) {
            mInsterAdLoadFaildListener.onDismiss();
        }
    }
}
