/*
 * Runs the same pre-play ad selection as FullAdFragment, but inside a FrameLayout supplied by the
 * caller instead of a dialog. setBaseActivity picks and wires the manager, and playAd binds the
 * container and loads the ad. The ad callbacks show the container on start and hide it on stop or
 * error. The host must forward onPause, onResume, onDestroy and onCancel itself, because they are
 * plain methods, not lifecycle overrides.
 */
package com.lorvinex.ttkvod.play.ad;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.lorvinex.ad.BasePlayAd;
import com.lorvinex.ad.GDTPlayAd;
import com.lorvinex.ad.GdtModelPlayAdManage;
import com.lorvinex.ad.PlayAdUtil;
import com.lorvinex.ad.ShizhiRenPlayAd;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.ttkvod.BaseActivity;
import com.obmevia.zmtfeeds.util.DialogUtil;

public class FullAdUtils {

    private BasePlayAd cAdManage;
    private FrameLayout cAdContainer;

    private BaseActivity baseActivity;
    private AdLoadListener cLoadListener;

    public FullAdUtils(FrameLayout mAdContainer) {
        this.cAdContainer = mAdContainer;
    }

    public void setBaseActivity(BaseActivity baseActivity) {

        this.baseActivity = baseActivity;

        // The type of the first cached native item chooses the manager, and a null or empty list
        // falls back to GDTPlayAd. Unlike the fragment, there is no fallback ad on error.
        if (PlayAdUtil.nativeList != null && PlayAdUtil.nativeList.size() > 0) {
            if (PlayAdUtil.nativeList.get(0) instanceof NativeADDataRef) {
                cAdManage = new GDTPlayAd(baseActivity, TTKVodConfig.getAdConfig().getPlay_before_gdt());
            } else if (PlayAdUtil.nativeList.get(0) instanceof NativeExpressADView) {
                cAdManage = new GdtModelPlayAdManage(baseActivity, TTKVodConfig.getAdConfig().getPlay_before_gdt());
            } else if (PlayAdUtil.nativeList.get(0) instanceof View) {
                cAdManage = new ShizhiRenPlayAd(baseActivity, TTKVodConfig.getAdConfig().getPlay_before_szr());
            }

        } else {
            cAdManage = new GDTPlayAd(baseActivity, TTKVodConfig.getAdConfig().getPlay_before_gdt());
        }
        cAdManage.setOnPlayAdListener(new BasePlayAd.OnPlayAdListener() {
            @Override
            public void onShow() {
                cLoadListener.onAdStart();
                // The container becomes visible only once the ad shows. It is set to GONE on stop
                // or error, so it takes no space after the ad ends.
                cAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStop() {
                DialogUtil.dismiss();
                cLoadListener.onAdStop();
                cAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                DialogUtil.dismiss();
                cLoadListener.onAdError();
                cAdContainer.setVisibility(View.GONE);
            }
        });
    }

    public void setAdLoadListener(AdLoadListener adLoadListener) {
        this.cLoadListener = adLoadListener;
    }


    /**
     * Without a manager, the listener is told onAdStop at once. Otherwise the container is
     * attached before loadAds so the manager has a place to render.
     */
    public void playAd() {
        if (cAdManage == null) {
            if (cLoadListener != null) {
                cLoadListener.onAdStop();
            }
        } else {
            if (cAdManage != null) {
                cAdManage.setAdsContainer(cAdContainer);
                cAdManage.loadAds();
            }
        }
    }

    /**
     * Runs only when the caller invokes it, and it finishes the whole activity, not just the ad.
     */
    public void onCancel(DialogInterface dialog) {
        if (baseActivity != null) {
            baseActivity.finish();
        }
    }

    public void onPause() {
        if (cAdManage != null) {
            cAdManage.onPause();
        }
    }

    public void onResume() {
        if (cAdManage != null) {
            cAdManage.onResume();
        }
    }

    public void onDestroy() {
        if (cAdManage != null) {
            cAdManage.onDestory();
        }
    }
}
