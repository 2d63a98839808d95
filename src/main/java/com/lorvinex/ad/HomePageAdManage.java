/*
 * Loads native ads for a home list when adInfo's type is "gdt" and reports them through
 * OnLoadAdSuccListener; for any other type, load reports onNoAd at once. Results arrive as two
 * lists in the same order: the raw NativeADDataRef objects, and MovieInfo placeholder rows flagged
 * as native ads. A row's adIndex therefore points at its ad object in the first list.
 */
package com.lorvinex.ad;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告管理类
 * */
public class HomePageAdManage {

    BaseActivity baseActivity;
    AdInfo adInfo=null;
    String POSITION_AD_ID;
    NativeAD nativeAD;
    OnLoadAdSuccListener mOnLoadAdSuccListener;

    public void setOnLoadAdSuccListener(OnLoadAdSuccListener mOnLoadAdSuccListener) {
        this.mOnLoadAdSuccListener = mOnLoadAdSuccListener;
    }

    public HomePageAdManage(BaseActivity baseActivity, AdInfo adInfo) {
        this.baseActivity = baseActivity;
        this.adInfo = adInfo;
        // adInfo and its type must be non-null here. The listener is read only when a callback
        // fires, so it must be set before load results arrive.
        init();
    }

    private void init() {
        if (adInfo.getType().equals("gdt")) {
            NativeAD.NativeAdListener nativeAdListener = new NativeAD.NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeADDataRef> adList) {
                    if (adList == null || adList.size() == 0) {
                        // An empty or null list is routed through onNoAD with a null error, so the
                        // listener sees onNoAd in both cases.
                        onNoAD(null);
                    } else {
                        List<MovieInfo> nativeList = new ArrayList<>();
                        List<Object> nativeADDataRefList =new ArrayList<>();
                        for (NativeADDataRef nativeADDataRef : adList) {
                            MovieInfo tMovieInfo = new MovieInfo();
                            tMovieInfo.setName(nativeADDataRef.getTitle());
                            tMovieInfo.setIsNativeAd(1);
                            // indexOf returns the first equal element, so for distinct refs
                            // adIndex equals the loop position; for example, the third ad gets 2.
                            tMovieInfo.setAdIndex(adList.indexOf(nativeADDataRef));
                            nativeList.add(tMovieInfo);
                            nativeADDataRefList.add(nativeADDataRef);
                        }
                        // Exceptions thrown by the listener's onSucc are caught and printed, so
                        // they do not propagate into the SDK callback.
                        try {
                            if(mOnLoadAdSuccListener!=null){
                                mOnLoadAdSuccListener.onSucc(nativeADDataRefList,nativeList);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    System.out.println("onNoAD AdError = " + (adError == null ? null : adError.getErrorMsg()));
                    if (mOnLoadAdSuccListener != null) {
                        mOnLoadAdSuccListener.onNoAd();
                    }
                }

                @Override
                public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

                }

                @Override
                public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                    System.out.println("onADError AdError = " + adError.getErrorMsg());
                }
            };
            nativeAD = new NativeAD(baseActivity, adInfo.getApp_id(), adInfo.getPosition_id(), nativeAdListener);
        }
    }


    public void load() {
        if (adInfo.getType().equals("gdt")) {
            // Requests a single ad. nativeAD exists only when init saw type "gdt", so this branch
            // depends on the type being unchanged since construction.
            nativeAD.loadAD(1);
        } else if (mOnLoadAdSuccListener != null) {
            mOnLoadAdSuccListener.onNoAd();
        }
    }

    public static interface OnLoadAdSuccListener{
        void onSucc(List<Object> objects,List<MovieInfo> movieInfos);
        void onNoAd();
    }
}
