/*
 * Pause-ad variant in which init, load and onDismiss do nothing. show is overridden to only clear
 * isReady, replacing the base dialog, so after one show call isReady returns false until something
 * sets the flag again.
 */
package com.lorvinex.ad;

import com.lorvinex.ttkvod.BaseActivity;

/**
 * 百度暂停广告
 * */
public class BaiduPauseAd extends BaseInsterAd {

    InsterAdLoadFaildListener insterAdLoadFaildListener;

    public BaiduPauseAd(BaseActivity mContext, String POSITION_ID) {
        super(mContext, "", POSITION_ID);
    }

    @Override
    public void init() {

    }

    @Override
    public void setInsterAdLoadFaildListener(InsterAdLoadFaildListener insterAdLoadFaildListener) {
        this.insterAdLoadFaildListener = insterAdLoadFaildListener;
    }


    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void show() {
        isReady = false;
    }

    @Override
    public void load() {

    }

    @Override
    public void onDismiss() {

    }
}
