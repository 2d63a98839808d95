/*
 * Template (express) variant of the interstitial source. init creates a NativeExpressAD for the
 * inherited app and position ids with muted video autoplay, and load requests one ad. The listener
 * stores the returned NativeExpressADView objects in the inherited nativeADDataRefList and sets
 * isReady. A no-ad result clears isReady and calls the listener's onFaild, while render, exposure,
 * click and close events are only logged with the position id. InsterDialog adds these views to
 * its ad layout and calls render on them.
 */
package com.lorvinex.ad;

import android.widget.LinearLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class InsterAdModel extends BaseInsterAd{

    NativeExpressAD nativeExpressAD;
    InsterAdLoadFaildListener mInsterAdLoadFaildListener;

    public InsterAdModel(BaseActivity baseActivity, String APP_ID, String POSITION_ID) {
        super(baseActivity,APP_ID,POSITION_ID);
    }

    @Override
    public void init() {
        ADSize adSize = new ADSize(-1,-2);

        LinearLayout bannerContainer =  new LinearLayout(baseActivity);

        bannerContainer.setOrientation(LinearLayout.VERTICAL);

        // The callbacks read mInsterAdLoadFaildListener at call time, so a listener set after init
        // is still seen by onNoAD.
        nativeExpressAD = new NativeExpressAD(baseActivity,adSize, APP_ID, POSITION_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                isReady = false;
                if (mInsterAdLoadFaildListener != null) {
                    mInsterAdLoadFaildListener.onFaild();
                }
                baseActivity.debugError(POSITION_ID+" = onNoAD = " + error.getErrorMsg() + " code = " + error.getErrorCode());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                baseActivity.debugError(POSITION_ID+" = onADLoaded");

                // An empty result leaves isReady and the previous list untouched, and a non-empty
                // result replaces the list.
                if (list.size() > 0) {
                    baseActivity.debugError(POSITION_ID+" = 获取到了模板广告");
                    isReady = true;
                    nativeADDataRefList = new ArrayList<>();
                    nativeADDataRefList.addAll(list);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError(POSITION_ID+" = onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError(POSITION_ID+" = onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError(POSITION_ID+" = onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError(POSITION_ID+" = onADClicked");
            }

            // Closing the ad only logs. The registered listener hears of a dismissal only when
            // onDismiss below is called.
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError(POSITION_ID+" = onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError(POSITION_ID+" = onADLeftApplication");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError(POSITION_ID+" = onADOpenOverlay");
            }
        });
        // These video options apply to every ad this loader returns: autoplay is muted, and the
        // policy value is passed straight to the SDK.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void load() {
        // Requests one ad, so a dialog built from this source has a single page. Its carousel
        // keeps reselecting page 0: curIndex goes 0, then 1, then is reset to 0.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void setInsterAdLoadFaildListener(InsterAdLoadFaildListener insterAdLoadFaildListener) {
        this.mInsterAdLoadFaildListener = insterAdLoadFaildListener;
    }

    @Override
    public void onDismiss() {
        if(mInsterAdLoadFaildListener!=null){
            mInsterAdLoadFaildListener.onDismiss();
        }
    }
}
