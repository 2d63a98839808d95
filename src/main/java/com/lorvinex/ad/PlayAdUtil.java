/*
 * Loads ads from several networks and keeps the results in static fields shared across the app.
 * loadAd picks a loader by the type string in AdInfo. Each loader clears or replaces nativeList,
 * whose elements differ by loader: feed ad data, template ad views, or a single AdView. Most
 * results arrive asynchronously through SDK listeners, so callers read nativeList or
 * searchNativeExpressADView only after a load finishes. A later load of any type overwrites what
 * an earlier one stored.
 */
package com.lorvinex.ad;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.mivolor.mobads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayAdUtil {

	/**
	 * Shared by every loader. It holds NativeADDataRef items after loadGDTAd, NativeExpressADView
	 * items after loadGdtModel, and one AdView after loadShiZhiRen, so readers must know which
	 * loader ran last.
	 */
	public static List<Object> nativeList;
    /**
     * Reassigned on each loadGDTAd call, holding the SDK object of the latest request.
     */
    public static NativeAD nativeAD;
    /**
     * Set by loadSearchAd to the first template view of a successful load. It keeps its previous
     * value when a load returns nothing.
     */
    public static NativeExpressADView searchNativeExpressADView;

    /**
     * Requests one full-width, auto-height template ad and stores it in searchNativeExpressADView.
     * Every other callback only logs.
     */
    public static void loadSearchAd(final BaseActivity baseActivity, AdInfo adInfo) {

        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        LinearLayout adLayout = new LinearLayout(baseActivity);
        adLayout.setOrientation(LinearLayout.VERTICAL);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(baseActivity, adSize, adInfo.getApp_id(), adInfo.getPosition_id(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
                baseActivity.debugError("GDTNativeModel onADLoaded");
                if (nativeExpressADViews != null && nativeExpressADViews.size() != 0) {
                    // Only the first view is kept; any others in the list are dropped.
                    searchNativeExpressADView = nativeExpressADViews.get(0);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError adError) {
                baseActivity.debugError("GDTNativeModel onNoAD = " + adError.getErrorMsg() + " code = " + adError.getErrorCode());
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }
        });
        // Video options are applied before loadAD so they cover this request's ads, with autoplay
        // muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();
        nativeExpressAD.setVideoOption(videoOption);

        nativeExpressAD.loadAD(1);
    }

	/**
	 * A null AdInfo is ignored, as is any type string other than the four listed. loadNum is used
	 * only by the two GDT loaders.
	 */
	public static void loadAd(BaseActivity baseActivity,AdInfo adInfo,int loadNum) {
		if (adInfo == null) {
			return;
		}
		if(adInfo.getType().equals("baidu")){
            loadBaiDuAd(baseActivity,adInfo.getPosition_id());
        }else if(adInfo.getType().equals("gdt")){
		    loadGDTAd(baseActivity,adInfo,loadNum);
        }else if(adInfo.getType().equals("szrAd")){
            loadShiZhiRen(baseActivity,adInfo);
        }else if(adInfo.getType().equals("gdt_model")){
            loadGdtModel(baseActivity,adInfo,loadNum);
        }
	}

	public static void loadGDTAd(final BaseActivity baseActivity,
                                 AdInfo adInfo, final int loadNum ) {
		// Clearing changes the existing list object, so anyone holding that reference sees it
		// empty at once, before the new result arrives.
		if(nativeList != null)
			nativeList.clear();
		nativeAD = new NativeAD(baseActivity, adInfo.getApp_id(),
				adInfo.getPosition_id(), new NativeAD.NativeAdListener() {
					@Override
					public void onADLoaded(List<NativeADDataRef> list) {
					    if(list != null) {
                            baseActivity.debugError("广点通贴片广告加载成功");
                            // A fresh list replaces the cleared one on success. On a null result
                            // or onNoAD, nativeList stays as the emptied list.
                            nativeList = new ArrayList<>();
                            nativeList.addAll(list);
                            for(NativeADDataRef nativeADDataRef : list){
								// Starts fetching each cover image ahead of display; the listener
								// ignores every outcome.
								ImageLoader.getInstance().loadImage(nativeADDataRef.getImgUrl(),baseActivity.application.imageOption(), new ImageLoadingListener() {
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
                        }


					}

					@Override
					public void onNoAD(AdError adError) {
                        baseActivity.debugError("广点通贴片广告加载失败 onNoAD");
					}

					@Override
					public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

					}

					@Override
					public void onADError(NativeADDataRef nativeADDataRef,
							AdError adError) {
                        baseActivity.debugError("广点通贴片广告加载失败 onADError");
					}
				});
		nativeAD.loadAD(loadNum);
	}

	/**
	 * Same template request as loadSearchAd, but for loadNum ads, and all views are stored in
	 * nativeList.
	 */
	public static void loadGdtModel(final BaseActivity baseActivity,
							   AdInfo adInfo, final int loadNum ) {
        baseActivity.debugError("广点通贴片模板广告 loadGdtModel =" + adInfo.getPosition_id());


        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        LinearLayout adLayout = new LinearLayout(baseActivity);
        adLayout.setOrientation(LinearLayout.VERTICAL);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(baseActivity, adSize, adInfo.getApp_id(), adInfo.getPosition_id(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
                baseActivity.debugError("GDTNativeModel onADLoaded");
                // Nothing is cleared beforehand, so after an empty or failed load nativeList keeps
                // the previous loader's contents.
                if (nativeExpressADViews != null && nativeExpressADViews.size() != 0) {
                    nativeList = new ArrayList<>();
                    nativeList.addAll(nativeExpressADViews);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError adError) {
                baseActivity.debugError("GDTNativeModel onNoAD = " + adError.getErrorMsg() + " code = " + adError.getErrorCode());
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                baseActivity.debugError("GDTNativeModel onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }
        });
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();
        nativeExpressAD.setVideoOption(videoOption);

        nativeExpressAD.loadAD(loadNum);

	}

	/**
	 * Only clears nativeList; no request is made for this type.
	 */
	public static void loadBaiDuAd(BaseActivity baseActivity,  String POSITION_AD_ID) {
		if(nativeList != null)
			nativeList.clear();
	}

    /**
     * Builds the view synchronously, so nativeList holds exactly one AdView as soon as this
     * returns, with no listener involved.
     */
    public static void loadShiZhiRen(BaseActivity baseActivity,AdInfo adInfo) {
        if(nativeList != null)
            nativeList.clear();
        AdView adView = null;
        adView = new AdView(baseActivity, adInfo.getApp_id(),
                adInfo.getPosition_id());
        if (adView != null) {
            nativeList = new ArrayList<>();
            nativeList.add(adView);
        }
    }

}
