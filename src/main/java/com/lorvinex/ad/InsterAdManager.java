/*
 * Loads up to three self-rendered GDT native ads and records them for display. init builds the
 * NativeAD with a listener, load asks for ads, and the listener fills the inherited
 * nativeADDataRefList and sets the inherited isReady flag. init must have run before load, since
 * load uses the NativeAD it creates. Failures clear isReady and call the registered listener's
 * onFaild, while onDismiss forwards to its onDismiss. The stored items are NativeADDataRef
 * objects, which InsterDialog turns into image pages.
 */
package com.lorvinex.ad;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class InsterAdManager extends BaseInsterAd {

    NativeAD nativeAD ;

    InsterAdLoadFaildListener mInsterAdLoadFaildListener;


    public InsterAdManager(BaseActivity baseActivity, String appid, String POSITIONID) {
        super(baseActivity,appid,POSITIONID);
    }

    @Override
    public void init() {
        NativeAD.NativeAdListener nativeAdListener = new NativeAD.NativeAdListener() {

            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                baseActivity.debugError("插屏广告 数据请求成功");
                // An empty list changes nothing, so isReady and any earlier list stay as they
                // were.
                if (list.size() > 0) {
                    for (NativeADDataRef ref : list) {
                        // Requests each ad image through the shared ImageLoader with the
                        // application's display options before any dialog exists. The listener
                        // ignores every outcome.
                        ImageLoader.getInstance().loadImage(ref.getImgUrl(),baseActivity.application.imageOption(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    }
                    isReady = true;
                    // A fresh list replaces earlier results rather than adding to them, so after
                    // two loads only the latest ads are kept.
                    nativeADDataRefList = new ArrayList<>();
                    nativeADDataRefList.addAll(list);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                isReady = false;
                baseActivity.debugError("插屏广告获取ID失败");
                if (mInsterAdLoadFaildListener != null) {
                    mInsterAdLoadFaildListener.onFaild();
                }
            }

            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

            }

            // This reports an error for a single ad item, yet it clears isReady for the whole
            // manager and signals failure to the listener.
            @Override
            public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                baseActivity.debugError("插屏广告获取ID错误");
                isReady = false;
                if (mInsterAdLoadFaildListener != null) {
                    mInsterAdLoadFaildListener.onFaild();
                }
            }
        };
        nativeAD = new NativeAD(baseActivity, APP_ID, POSITION_ID, nativeAdListener);
    }


    /**
     * 设置广告加载失败与关闭的监听
     *
     * @param mInsterAdLoadFaildListener
     */
    @Override
    public void setInsterAdLoadFaildListener(InsterAdLoadFaildListener mInsterAdLoadFaildListener) {
        this.mInsterAdLoadFaildListener = mInsterAdLoadFaildListener;
    }

    @Override
    public void load() {
        baseActivity.debugError("插屏广告开始加载");
        // The argument is the number of ads requested, so at most three pages come from this
        // source.
        nativeAD.loadAD(3);
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void onDismiss() {
        if (mInsterAdLoadFaildListener != null) {
            mInsterAdLoadFaildListener.onDismiss();
        }
    }
}
