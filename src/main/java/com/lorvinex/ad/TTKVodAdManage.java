/*
 * Builds and places ad views for an activity, choosing an ad SDK by the type string of an AdInfo.
 * showNativiAd is the main entry for inline ads: it either adds a view that a builder returns at
 * once (GDTADView, baiduNativeView, GDTNativeModel, qhNativeAd) or hands the container to a method
 * that adds its own view (quadNative, showTTNativeAd, showTTkAd). Several builders inflate a
 * layout, size its image area from the screen width, start an asynchronous load and fill or hide
 * the view in the SDK callback, so a returned view can stay empty until then. showInsterAd does
 * the same kind of dispatch for interstitials, and a static TTAdManager is shared by all
 * instances.
 */
package com.lorvinex.ad;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ad4.quad.ad.QUAD;
import cn.com.ad4.quad.base.QuadNativeAd;
import cn.com.ad4.quad.listener.QuadNativeAdLoadListener;
import cn.com.ad4.quad.loader.QuadNativeAdLoader;

import com.ak.android.engine.nav.NativeAd;
import com.ak.android.engine.nav.NativeAdLoaderListener;
import com.ak.android.engine.navbase.NativeAdLoader;
import com.ak.android.shell.AKAD;
import com.mivolor.mobads.AdView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.soulgame.sgsdk.tgsdklib.TGSDK;
import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.http.CodeUtil;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.BaseActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TTKVodAdManage {
	/**
	 * The activity that inflates layouts, supplies screen metrics and image options, logs through
	 * debugError and schedules delayed tasks for every method here.
	 */
	BaseActivity baseActivity;
	
	public TTKVodAdManage(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}
	
	/**
	 * Uses 0 as layoutId, which selects R.layout.native_home_ad and turns on the screen-based
	 * sizing and title handling below.
	 */
	public View GDTADView(final AdInfo adInfo, String title, boolean isShowTitle) {
		return GDTADView(adInfo, title, isShowTitle, 0);
	}
	
	/**
	 * Returns the inflated view at once; the NativeAD load runs afterwards, and its callback fills
	 * the title, images and description or hides the whole view. title feeds the banner text above
	 * the ad, and isShowTitle decides whether that banner shows and, once loaded, whether the ad's
	 * own title moves into it. A non-zero layoutId skips all sizing and banner setup, so custom
	 * layouts must already carry their sizes.
	 */
	public View GDTADView(final AdInfo adInfo, String title, boolean isShowTitle, int layoutId) {
		final View rootView = baseActivity.getLayoutView(layoutId==0?R.layout.native_home_ad:layoutId);
		final TextView titleText = (TextView) rootView.findViewById(R.id.native_title);
		final ImageView imageView = (ImageView) rootView.findViewById(R.id.native_main_image);
		final ImageView iconImageView = (ImageView) rootView.findViewById(R.id.native_icon_image);
		final TextView appName = (TextView) rootView.findViewById(R.id.appName);
		final TextView adtitle = (TextView) rootView.findViewById(com.ttk.dlna.R.id.title);
		
		View nativeTitleLayout = rootView.findViewById(R.id.nativeTitleLayout);
		// Only the default layout is known to hold these views, so sizing and banner logic is
		// limited to it.
		if (layoutId == 0) {
			// The exception handler keeps a layout without gdtIconImage or adTitle from aborting
			// setup; the rest still runs.
			try {
				View gdtIconImage = rootView.findViewById(R.id.gdtIconImage);
				View adTitle = rootView.findViewById(R.id.adTitle);
				gdtIconImage.setVisibility(View.VISIBLE);
				adTitle.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			View titleLayout = rootView.findViewById(R.id.titleLayout);
			View adImageLayout = rootView.findViewById(R.id.adImageLayout);
			DisplayMetrics metric = new DisplayMetrics();
			baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
			int maxwidth = metric.widthPixels;
			// The image area keeps a 0.56 height-to-width ratio of the screen width less a 20 dp
			// margin; for example, a 1080 px screen with 60 px for the margin gives (1080 - 60) *
			// 0.56 = 571.2, truncated to 571 px.
			int adImageHeight = (int) ((maxwidth - BitmapCondense.DIPtoPX(baseActivity, 20))*0.56f);
			adImageLayout.getLayoutParams().height = adImageHeight;
			if (titleLayout != null) {
				if (isShowTitle) {
					titleLayout.setVisibility(View.VISIBLE);
				} else {
					titleLayout.setVisibility(View.GONE);
				}
			}
			ImageView adtitleBg = (ImageView) rootView.findViewById(R.id.titleBg);
			// With no title the background image shows instead of text; otherwise the text is set
			// and the background is hidden.
			if (TextUtils.isEmpty(title)) {
				adtitleBg.setVisibility(View.VISIBLE);
			} else {
				adtitleBg.setVisibility(View.GONE);
				if (adtitle != null) {
					adtitle.setText(title);
				}
			}
		}
		final NativeAD nativeAD = new NativeAD(baseActivity, adInfo.getApp_id(), adInfo.getPosition_id(), new NativeAD.NativeAdListener() {
			@Override
			public void onNoAD(AdError adError) {
				baseActivity.debugError("onNoAD  = " + adError);
				rootView.setVisibility(View.GONE);
			}
			@Override
			public void onADLoaded(final List<NativeADDataRef> list) {
				if (list.size()>0) {
					titleText.setText(list.get(0).getTitle());
					ImageLoader.getInstance().displayImage(list.get(0).getImgUrl(), imageView,baseActivity.application.imageOption());
					if (iconImageView != null) {
						ImageLoader.getInstance().displayImage(list.get(0).getIconUrl(), iconImageView,baseActivity.application.imageOption());
					}
					// Exposure is reported here, when the data is bound, without checking whether
					// rootView is on screen.
					list.get(0).onExposured(rootView);//自行完成曝光统计
					if (appName != null) {
						appName.setText(list.get(0).getDesc());
					}
					// When the banner is shown, the ad title goes there and the inner title text
					// is hidden so it does not appear twice.
					if (isShowTitle) {
						adtitle.setText(list.get(0).getTitle());
						titleText.setVisibility(View.GONE);
					}
					// Clicks anywhere on rootView are reported to the first ad item, with rootView
					// as the clicked view.
					rootView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							list.get(0).onClicked(rootView);
						}
					});
					rootView.setVisibility(View.VISIBLE);
				} else {
					rootView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

			}

			@Override
			public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
				// An error on one item hides the whole view, the same as having no ad.
				baseActivity.debugError("onADError  = "+adError);
				rootView.setVisibility(View.GONE);
			}
		});
		nativeAD.loadAD(1);
		return rootView;
	}
	
	/**
	 * Callback for template and feed ads: modelCall receives the loaded template views, and onNoAd
	 * is raised on no fill, on template render failure or on a feed load error.
	 */
	public interface OnNativeModelCallback {
		public void modelCall(List<NativeExpressADView> list);
		public void onNoAd();
	}
	/**
	 * Same as the three-argument form with no media listener.
	 */
	public View GDTNativeModel(final AdInfo adInfo, final OnNativeModelCallback onNativeModelCallback) {
		return GDTNativeModel(adInfo, onNativeModelCallback, null);
		}
	/**
	 * Returns an empty vertical LinearLayout at once; on load the first template view is added to
	 * it and rendered, so the container stays empty if nothing arrives. When a media listener is
	 * given, it is attached before rendering so that view's video events reach it.
	 */
	public View GDTNativeModel(final AdInfo adInfo, final OnNativeModelCallback onNativeModelCallback, NativeExpressMediaListener nativeExpressMediaListener) {
		ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
		final LinearLayout adLayout = new LinearLayout(baseActivity);
		adLayout.setOrientation(LinearLayout.VERTICAL);
		NativeExpressAD nativeTemplate = new NativeExpressAD(baseActivity, adSize, adInfo.getApp_id(), adInfo.getPosition_id(), new NativeExpressAD.NativeExpressADListener() {
			
			@Override
			public void onADLoaded(List<NativeExpressADView> views) {
				baseActivity.debugError(adInfo.getPosition_id()+" = "+"onADLoaded");
				if (views.size()>0) {
					baseActivity.debugError(adInfo.getPosition_id()+" = "+"获取到了模板广告");
					NativeExpressADView v = views.get(0);
					if (nativeExpressMediaListener != null) {
						v.setMediaListener(nativeExpressMediaListener);
					}
					adLayout.addView(v);
					// render is called after the view is in the layout; success or failure arrives
					// later in onRenderSuccess or onRenderFail.
					v.render();
				}
				// The callback receives the whole list even though only the first view was added
				// to adLayout.
				if (onNativeModelCallback != null && views.size()>0) {
					onNativeModelCallback.modelCall(views);
				}
			}
			
			@Override
			public void onRenderSuccess(NativeExpressADView adView) {
				baseActivity.debugError(adInfo.getPosition_id()+" = "+"onRenderSuccess");
			}
			
			@Override
			public void onRenderFail(NativeExpressADView adView) {
				baseActivity.debugError(adInfo.getPosition_id()+" = "+"onRenderFail");
				// A render failure reaches the caller as onNoAd, the same as no fill, while the
				// failed view remains in adLayout.
				if (onNativeModelCallback != null) {
					onNativeModelCallback.onNoAd();
				}
			}
			
			@Override
			public void onNoAD(AdError adError) {
				if (onNativeModelCallback != null) {
					onNativeModelCallback.onNoAd();
				}
				baseActivity.debugError(adInfo.getPosition_id()+" = "+"onNoAD = "+adError.getErrorMsg()+
						" code = "+adError.getErrorCode());
			}
			
			@Override
			public void onADExposure(NativeExpressADView adView) {
				baseActivity.debugError(adInfo.getPosition_id()+" = "+"onADExposure");
			}
			
			@Override
			public void onADClosed(NativeExpressADView adView) {
				baseActivity.debugError(adInfo.getPosition_id()+" = "+"onADClosed");
			}
			
			@Override
			public void onADClicked(NativeExpressADView adView) {
				baseActivity.debugError(adInfo.getPosition_id()+" = "+"onADClicked");
			}
			
			@Override
			public void onADCloseOverlay(NativeExpressADView adView) {
				
			}
			
			@Override
			public void onADLeftApplication(NativeExpressADView adView) {
				baseActivity.debugError(adInfo.getPosition_id()+" = "+"onADLeftApplication");
			}
			
			@Override
			public void onADOpenOverlay(NativeExpressADView adView) {
				baseActivity.debugError(adInfo.getPosition_id()+" = "+"onADOpenOverlay");
			}
		});
		// Video templates are set to play with sound; the option is set before loadAD so it
		// applies to this request.
		VideoOption option = new VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(false).build();
		nativeTemplate.setVideoOption(option);
		nativeTemplate.loadAD(1);
		return adLayout;
	}
	
	/**
	 * Uses 0 as layoutId, the default layout with sizing and title handling.
	 */
	public View baiduNativeView(final AdInfo adInfo, String title, boolean isShowTitle) {
		return baiduNativeView(adInfo, title, isShowTitle, 0);
	}
	
	/**
	 * Inflates and lays out the same layout as GDTADView, but shows adTitle instead of
	 * gdtIconImage, and returns it without starting any ad request. titleLayout and the title text
	 * view are used without null checks, so the default layout must contain them.
	 */
	public View baiduNativeView(final AdInfo adInfo, String title, boolean isShowTitle, int layoutId) {
		final View rootView = baseActivity.getLayoutView(layoutId==0?R.layout.native_home_ad:layoutId);
		final TextView titleText = (TextView) rootView.findViewById(R.id.native_title);
		final ImageView imageView = (ImageView) rootView.findViewById(R.id.native_main_image);
		final ImageView iconImageView = (ImageView) rootView.findViewById(R.id.native_icon_image);
		final TextView appName = (TextView) rootView.findViewById(R.id.appName);
		// Empty handler: a layout missing these views simply keeps its own visibility for them.
		try {
			View adTitle = rootView.findViewById(R.id.adTitle);
			View gdtIconImage = rootView.findViewById(R.id.gdtIconImage);
			gdtIconImage.setVisibility(View.GONE);
			adTitle.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		if (layoutId == 0) {
			View titleLayout = rootView.findViewById(R.id.titleLayout);
			View adImageLayout = rootView.findViewById(R.id.adImageLayout);
			DisplayMetrics metric = new DisplayMetrics();
			baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
			int maxwidth = metric.widthPixels;
			// Same 0.56 ratio as GDTADView: a 1080 px screen with a 60 px margin gives 571 px.
			int adImageHeight = (int) ((maxwidth - BitmapCondense.DIPtoPX(baseActivity, 20))*0.56f);
			adImageLayout.getLayoutParams().height = adImageHeight;
			if (isShowTitle) {
				titleLayout.setVisibility(View.VISIBLE);
			} else {
				titleLayout.setVisibility(View.GONE);
			}
			ImageView adtitleBg = (ImageView) rootView.findViewById(R.id.titleBg);
			TextView adtitle = (TextView) rootView.findViewById(com.ttk.dlna.R.id.title);
			if (TextUtils.isEmpty(title)) {
				adtitleBg.setVisibility(View.VISIBLE);
			} else {
				adtitleBg.setVisibility(View.GONE);
				adtitle.setText(title);
			}
		}
		return rootView;
	}

	/**
	 * Converts dp to pixels with the BitmapCondense helper for this activity.
	 */
	public int dipToPx(int dip) {
		return BitmapCondense.DIPtoPX(baseActivity, dip);
	}
	
	public void baiduUiLunBoAd(String adId, ViewGroup adsParent) {
		DisplayMetrics metrics = new DisplayMetrics();
		baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float dHeight = metrics.density;//这个就是密度
		int ScreenWidth = metrics.widthPixels;
	}
	
	/**
	 * Unlike the builders, nothing is added to viewGroup until the load succeeds; only then is the
	 * view inflated, filled from the ad's JSON content and appended. Failure only logs and leaves
	 * viewGroup unchanged.
	 */
	public void quadNative(final AdInfo adInfo, final ViewGroup viewGroup) {
        QuadNativeAdLoader loader =QUAD.getNativeAdLoader(baseActivity, adInfo.getPosition_id(),new QuadNativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(final QuadNativeAd ad) {
                baseActivity.debugError("QuadNativeAd = 获取到广告");
                JSONObject json=ad.getContent();
				final View rootView = baseActivity.getLayoutView(R.layout.native_home_ad);
				final TextView titleText = (TextView) rootView.findViewById(R.id.native_title);
				final ImageView imageView = (ImageView) rootView.findViewById(R.id.native_main_image);
				View adImageLayout = rootView.findViewById(R.id.adImageLayout);
				final TextView adTitle = (TextView) rootView.findViewById(R.id.adTitle);
				final ImageView gdtIconImage = (ImageView) rootView.findViewById(R.id.gdtIconImage);
				final ImageView logoImage = (ImageView) rootView.findViewById(R.id.logoImage);
				final ImageView logoTextImage = (ImageView) rootView.findViewById(R.id.logoTextImage);
				final View adLogoLayout = rootView.findViewById(R.id.adLogoLayout);
                // A missing JSON key ("desc", "contentimg" or its first entry) throws inside this
                // block, and because addView is its last step, the ad is then not shown at all.
                try {
    				DisplayMetrics metric = new DisplayMetrics();
    				baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
    				int maxwidth = metric.widthPixels;
    				int adImageHeight = (int) ((maxwidth - BitmapCondense.DIPtoPX(baseActivity, 20))*0.56f);
    				adImageLayout.getLayoutParams().height = adImageHeight;
                titleText.setText(json.getString("desc"));
                ImageLoader.getInstance().displayImage(json.getJSONArray("contentimg").getString(0), imageView,baseActivity.application.imageOption());
                // A non-empty "adtext" image URL replaces the adTitle text with the logo layout;
                // "logo" below does the same with the logo image, so either one is enough to
                // switch the layout.
                if (json.isNull("adtext") || TextUtils.isEmpty(json.getString("adtext")))
				{
				}else
				{
					adTitle.setVisibility(View.GONE);
					adLogoLayout.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(json.getString("adtext"), logoTextImage,baseActivity.application.imageOption());
				}
                if (json.isNull("logo") || TextUtils.isEmpty(json.getString("logo")))
				{
				}else
				{
					adTitle.setVisibility(View.GONE);
					adLogoLayout.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(json.getString("logo"), logoImage,baseActivity.application.imageOption());
				}
				// This listener only logs; the click report itself is sent from the touch listener
				// below.
				rootView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						baseActivity.debugError("QuadNativeAd = 点击了广告");
					}
				});
                rootView.setTag(ad);
                // Press and release coordinates are captured so the click report carries them; a
                // tap pressed at (120, 40) and released at (122, 41) sends "120", "40", "122",
                // "41". Returning false lets the view's normal click handling still run.
                rootView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							downX = (int) event.getX();
							downY = (int) event.getY();
							break;
						case MotionEvent.ACTION_UP:
							upX = (int) event.getX();
							upY = (int) event.getY();
							ad.onAdClick(baseActivity, rootView, String.valueOf(downX), String.valueOf(downY), String.valueOf(upX), String.valueOf(upY));
							break;
						}
						return false;
					}
				});
                viewGroup.addView(rootView);
                } catch (Exception e) {
                	e.printStackTrace();
				}
            }

            @Override
            public void onAdLoadFailed(int errorCode, String msg) {
                baseActivity.debugError("QuadNativeAd = 广告获取失败 msg"+msg+" errorCode = "+errorCode);
            }
        });
	    // When getNativeAdLoader returns null, no request is made.
	    if(loader!=null) {
	        loader.loadAds();
	    }
	}
	
	/**
	 * Touch coordinates shared by every quad ad view of this instance: ACTION_DOWN writes the
	 * first pair, and the next ACTION_UP reads it together with the second.
	 */
	int downX=0,downY=0,upX=0,upY=0;
	
	
	 /**
	  * Returns the inflated default layout at once; the title, image and click handling are bound
	  * when AKAD reports success, and on failure the view keeps its layout contents.
	  */
	 public View qhNativeAd(final AdInfo adInfo)
	 {
		 final View rootView = baseActivity.getLayoutView(R.layout.native_home_ad);
		 final TextView titleText = (TextView) rootView.findViewById(R.id.native_title);
		 	final ImageView imageView = (ImageView) rootView.findViewById(R.id.native_main_image);
		 	View adImageLayout = rootView.findViewById(R.id.adImageLayout);
			DisplayMetrics metric = new DisplayMetrics();
			baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
			int maxwidth = metric.widthPixels;
			float aaswith = maxwidth - BitmapCondense.DIPtoPX(baseActivity, 20);
			// An isSmall of 1 selects a 0.33 ratio for a shorter banner, and anything else selects
			// 0.56; with 1020 px of usable width that is 336 or 571 px.
			int adImageHeight = (int) (adInfo.getIsSmall()==1?aaswith*0.33f:aaswith*0.56f);
			adImageLayout.getLayoutParams().height = adImageHeight;
		 final NativeAdLoader mNativeLoader = AKAD.getNativeAdLoader(baseActivity, adInfo.getPosition_id(), new NativeAdLoaderListener() {
	            @Override
	            public void onAdLoadSuccess(ArrayList<com.ak.android.engine.nav.NativeAd> NativeAdList) {
	             try {
					 if(NativeAdList.size()>0) {
						 baseActivity.debugError("qhNativeAd 获取广告成功");
						 // Only the first ad is bound; if the "title" or "contentimg" key is
						 // missing, the exception handler skips the rest, including the click
						 // listener.
						 final NativeAd nativeAd = NativeAdList.get(0);
						 JSONObject json=nativeAd.getContent();
						titleText.setText(json.getString("title"));
						ImageLoader.getInstance().displayImage(json.getString("contentimg"), imageView,baseActivity.application.imageOption());
						rootView.setTag(nativeAd);
						rootView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								nativeAd.onAdClick(baseActivity, view);
							}
						 });
					 }
				} catch (Exception e) {
					 e.printStackTrace();
				}
	            }

	            @Override
	            public void onAdLoadFailed(int i, final String s) {
	            	baseActivity.debugError("qhNativeAd 获取广告失败 i = "+i);
	            	baseActivity.debugError("qhNativeAd 获取广告失败 s = "+s);
	            }
	        });
	        mNativeLoader.loadAds();
			return rootView;
	 }
	 
    /**
     * Dispatches an interstitial by type; a null adInfo or an unmatched type does nothing. The
     * loader-based branches load and then check readiness once, 2000 ms later, and show the ad
     * only if it is ready at that moment; an ad that becomes ready later is not shown by this
     * code.
     */
    public void showInsterAd(final AdInfo adInfo) {
    	if (adInfo != null) {
    		if (adInfo.getType().equals("baidu")) {
    			final BaiduInsterAd insterAdManager = new BaiduInsterAd(baseActivity, adInfo.getPosition_id());
    			insterAdManager.setInsterAdLoadFaildListener(new InsterAdLoadFaildListener() {
					
					@Override
					public void onFaild() {
					}

					@Override
					public void onDismiss() {
					}
				});
    			insterAdManager.setOrientation(1);
    			insterAdManager.load();
    			baseActivity.postDelayed(new Runnable() {
    				
    				@Override
    				public void run() {
    					if (insterAdManager.isReady()) {
    						insterAdManager.show();
    					}
    				}
    			}, 2000);
    		} else if (adInfo.getType().equals("gdt")) {
    			final InsterAdManager insterAdManager = new InsterAdManager(baseActivity, adInfo.getApp_id(), adInfo.getPosition_id());
    			insterAdManager.setInsterAdLoadFaildListener(new InsterAdLoadFaildListener() {
					
					@Override
					public void onFaild() {
					}

					@Override
					public void onDismiss() {
					}
				});
    			insterAdManager.setOrientation(1);
    			insterAdManager.load();
    			baseActivity.postDelayed(new Runnable() {
    				
    				@Override
    				public void run() {
    					if (insterAdManager.isReady()) {
    						insterAdManager.show();
    					}
    				}
    			}, 2000);
    		} else if (adInfo.getType().equals("inmobi")) {
    			InMobiAdManger inMobiAdManger = new InMobiAdManger(baseActivity, adInfo.getApp_id());
    			// The position id must be a decimal number; a non-numeric id makes Long.parseLong
    			// throw NumberFormatException out of this method.
    			inMobiAdManger.requestInster(Long.parseLong(adInfo.getPosition_id()));
    		} else if (adInfo.getType().equals("gdt_inster")) {
    			// This branch shows the ad directly from onADReceive instead of polling after a
    			// delay.
    			final InterstitialAD interstitialAD = new InterstitialAD(baseActivity, adInfo.getApp_id(), adInfo.getPosition_id());
    			interstitialAD.setADListener(new InterstitialADListener() {

					@Override
					public void onADReceive() {
						baseActivity.debugError(adInfo.getPosition_id()+" = "+"onADReceive");
						interstitialAD.show();
					}

					@Override
					public void onNoAD(AdError adError) {
						baseActivity.debugError(adInfo.getPosition_id()+" = "+"onNoAD");
					}

					@Override
					public void onADOpened() {
						baseActivity.debugError(adInfo.getPosition_id()+" = "+"onADOpened");
					}

					@Override
					public void onADExposure() {
						baseActivity.debugError(adInfo.getPosition_id()+" = "+"onADExposure");
					}

					@Override
					public void onADClicked() {
						baseActivity.debugError(adInfo.getPosition_id()+" = "+"onADClicked");
					}

					@Override
					public void onADLeftApplication() {
						baseActivity.debugError(adInfo.getPosition_id()+" = "+"onADLeftApplication");
					}

					@Override
					public void onADClosed() {
						baseActivity.debugError(adInfo.getPosition_id()+" = "+"onADClosed");
					}
    			});
    			interstitialAD.loadAD();
    		} else if (adInfo.getType().equals("gdt_inster_model")) {
    			final InsterAdModel insterAdManager = new InsterAdModel(baseActivity, adInfo.getApp_id(), adInfo.getPosition_id());
    			insterAdManager.setInsterAdLoadFaildListener(new InsterAdLoadFaildListener() {
					
					@Override
					public void onFaild() {
					}

					@Override
					public void onDismiss() {
					}
				});
    			// Inverts the stored orientation: 0 becomes 1, and any other value becomes 0.
    			insterAdManager.setOrientation(adInfo.getOrientation()==0?1:0);
    			insterAdManager.load();
    			baseActivity.postDelayed(new Runnable() {
    				
    				@Override
    				public void run() {
    					if (insterAdManager.isReady()) {
    						insterAdManager.show();
    					}
    				}
    			}, 2000);
    		}
    	}
	}
    
    
    /**
     * One manager per process, created on first use.
     */
    private static TTAdManager ttAdManager;
    /**
     * The appID of the first call configures the shared manager; later calls return it unchanged,
     * whatever appID they pass.
     */
    public static TTAdManager getTTAdManager(final BaseActivity baseActivity, String appID) {
    	if (ttAdManager == null) {
    		ttAdManager = TTAdManagerFactory.getInstance(baseActivity);
    		ttAdManager.setAppId(appID).setName("天天看");
    	}
    	return ttAdManager;
    }
    
    /**
     * Adds rootView to viewGroup at once, before the feed ad loads. On success the first ad's
     * first image, title and source are bound; on error only the callback's onNoAd is raised, and
     * the unfilled view stays in place. With the default layout the title banner is hidden
     * regardless of settings, and adTitle and gdtIconImage must exist in any layout passed in.
     */
    public void showTTNativeAd(final ViewGroup viewGroup, final AdInfo adInfo, int layoutId, final OnNativeModelCallback onNativeModelCallback) {
    	final View rootView = baseActivity.getLayoutView(layoutId==0?R.layout.native_home_ad:layoutId);
		final TextView titleText = (TextView) rootView.findViewById(R.id.native_title);
		final ImageView imageView = (ImageView) rootView.findViewById(R.id.native_main_image);
		ImageView iconImageView = (ImageView) rootView.findViewById(R.id.native_icon_image);
		final TextView appName = (TextView) rootView.findViewById(R.id.appName);
		TextView adtitle = (TextView) rootView.findViewById(com.ttk.dlna.R.id.title);
		View nativeTitleLayout = rootView.findViewById(R.id.nativeTitleLayout);
		View gdtIconImage = rootView.findViewById(R.id.gdtIconImage);
		rootView.findViewById(R.id.adTitle).setVisibility(View.VISIBLE);
		gdtIconImage.setVisibility(View.GONE);
		if (layoutId == 0) {
			View titleLayout = rootView.findViewById(R.id.titleLayout);
			View adImageLayout = rootView.findViewById(R.id.adImageLayout);
			DisplayMetrics metric = new DisplayMetrics();
			baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
			int maxwidth = metric.widthPixels;
			int adImageHeight = (int) ((maxwidth - BitmapCondense.DIPtoPX(baseActivity, 20))*0.56f);
			adImageLayout.getLayoutParams().height = adImageHeight;
			if (titleLayout != null) {
				titleLayout.setVisibility(View.GONE);
			}
		}
		
		TTAdNative mTTAdNative = getTTAdManager(baseActivity, adInfo.getApp_id()).createAdNative(baseActivity);
		// Requests feed creatives sized 320 by 280 for the given code id.
		AdSlot adSlot = new AdSlot.Builder()
                .setImageAcceptedSize(320, 280)
                .setCodeId(adInfo.getPosition_id())
                .build();
		mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
			
			@Override
			public void onFeedAdLoad(List<TTFeedAd> feedAds) {
				if (feedAds.size()>0) {
					TTFeedAd ttFeedAd = feedAds.get(0);
					ImageLoader.getInstance().displayImage(((TTImage) ttFeedAd.getImageList().get(0)).getImageUrl(), imageView);
					titleText.setText(ttFeedAd.getTitle());
					appName.setText(ttFeedAd.getSource());
					// viewGroup is registered as the container and rootView as the interactive
					// view for the SDK's tracking; the listener methods here are empty.
					feedAds.get(0).registerViewForInteraction(viewGroup, rootView, new TTFeedAd.AdInteractionListener() {
						
						@Override
						public void onAdShow(TTFeedAd ad) {
							
						}
						
						@Override
						public void onAdCreativeClick(View view, TTFeedAd ad) {
							
						}
						
						@Override
						public void onAdClicked(View view, TTFeedAd ad) {
							
						}
					});
				}
			}
			
			@Override
			public void onError(int code, String message) {
				if (onNativeModelCallback != null) {
					onNativeModelCallback.onNoAd();
				}
			}
		});
		viewGroup.addView(rootView);
    }
    
    /**
     * Same dispatch, without a no-ad callback.
     */
    public void showNativiAd(final ViewGroup viewGroup, final AdInfo adInfo, final int layoutId) {
    	showNativiAd(viewGroup, adInfo, layoutId, null);
    }
    
    /**
     * Shows an ad described entirely by AdInfo: a picture, title, description and gold reward. An
     * empty position id makes a click open a web URL; otherwise the click plays the TGSDK ad for
     * that position when one is ready. The layout is added to viewGroup at once, and a null adInfo
     * adds nothing.
     */
    public void showTTkAd(final ViewGroup viewGroup, final AdInfo adInfo, int layoutId, final OnTTKAdClickListener onTTKAdClickListener) {
    	if (adInfo != null)  {
    		View view = baseActivity.getLayoutView(layoutId==0?R.layout.item_watch_ad_layout:layoutId);
    		ImageView adImage = (ImageView) view.findViewById(R.id.adImage);
    		TextView titleText = (TextView) view.findViewById(R.id.titleText);
    		TextView goldNumText = (TextView) view.findViewById(R.id.goldNumText);
    		TextView desText = (TextView) view.findViewById(R.id.desText);
    		View adImageLayout = view.findViewById(R.id.adImageLayout);
    		View playIconLayout = view.findViewById(R.id.playIconLayout);
    		if (TextUtils.isEmpty(adInfo.getPosition_id())) {
    			playIconLayout.setVisibility(View.GONE);
    		} else {
    			playIconLayout.setVisibility(View.VISIBLE);
    		}
    		int itemWidth = baseActivity.getScreenWidth()-BitmapCondense.DIPtoPX(baseActivity, 20);
			// The image area is 3/8 of the item width, with the integer division done first: an
			// itemWidth of 1020 gives 1020/8 = 127, times 3 = 381 px rather than 382.
			adImageLayout.getLayoutParams().height=(itemWidth/8)*3;
			ImageLoader.getInstance().displayImage(adInfo.getPic(), adImage, baseActivity.application.imageOption());
			titleText.setText(adInfo.getTitle());
			desText.setText(adInfo.getDesc());
			goldNumText.setText("+"+adInfo.getGold()+"金币");
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View clickedView) {
    				if (TextUtils.isEmpty(adInfo.getPosition_id())) {
	    				try {
	    					String url = "";
	    					// An is_need_check of 0 opens the URL as given; any other value
	    					// requires a logged-in user and appends the user id, encoded with
	    					// CodeUtil and a fixed key string and then URL-encoded as UTF-8.
	    					if (adInfo.getIs_need_check() == 0) {
	    						url = adInfo.getUrl();
	    					} else {
	    						if (!UserHelper.isLogin(baseActivity,true)) {
	    							// Returning here also skips onTTKAdClickListener below, so the
	    							// listener is not told about clicks that the login check
	    							// blocked.
	    							return;
	    						}
	    						url= adInfo.getUrl()+URLEncoder.encode(CodeUtil.encode("SALT_PLACEHOLDER", String.valueOf(TTKVodConfig.getUserId())),"utf-8");
							}
	    					baseActivity.goWeb(url);
						} catch (Exception e) {
							e.printStackTrace();
						}
    				} else {
    					// If no ad is ready, the click is only logged; no load is started here.
    					if (TGSDK.couldShowAd(adInfo.getPosition_id())) {
	            		    baseActivity.debugError("playAd if");
	            		    TGSDK.showAd(baseActivity, adInfo.getPosition_id());
	            		} else {
	            			baseActivity.debugError("playAd else");
	            		}
    				}
    				// The listener is notified after the web or video action, whether or not the
    				// video could be shown.
    				if (onTTKAdClickListener != null) {
    					onTTKAdClickListener.onClick(adInfo);
    				}
				}
			});
			viewGroup.addView(view);
    	}
    }
    
    /**
     * Main entry for inline ads: picks the builder by adInfo's type string and adds its result to
     * viewGroup, or lets builders that add their own view do so. A null adInfo or viewGroup, or an
     * unknown type, adds nothing. The callback reaches only the "gdt_model" and "ttAd" paths.
     */
    public void showNativiAd(final ViewGroup viewGroup, final AdInfo adInfo, final int layoutId, final OnNativeModelCallback onNativeModelCallback) {
    	if (adInfo != null) {
    		if (viewGroup == null) {
    			return;
    		}
    		if (adInfo.getType().equals("baidu")) {
    			viewGroup.addView(baiduNativeView(adInfo,adInfo.getTitle(),adInfo.isShowTitle(),layoutId));
    		} else if (adInfo.getType().equals("gdt")) {
    			viewGroup.addView(GDTADView(adInfo,adInfo.getTitle(),adInfo.isShowTitle(), layoutId));
    		} else if (adInfo.getType().equals("inmobi")) {
    		} else if (adInfo.getType().equals("baidu_lunbo")) {
    			baiduUiLunBoAd(adInfo.getPosition_id(), viewGroup);
    		} else if (adInfo.getType().equals("gdt_model")) {
    			// Only onNoAd is forwarded; the loaded template list is not passed on.
    			View view = GDTNativeModel(adInfo, new OnNativeModelCallback() {

					@Override
					public void onNoAd() {
						if (onNativeModelCallback != null) {
							onNativeModelCallback.onNoAd();
						}
					}

					@Override
					public void modelCall(List<NativeExpressADView> list) {
					}
    			});
    			viewGroup.addView(view);
    		} else if (adInfo.getType().equals("bi_yi")) {
    			quadNative(adInfo,viewGroup);
    		} else if (adInfo.getType().equals("qh360")) {
    			viewGroup.addView(qhNativeAd(adInfo));
    		} else if (adInfo.getType().equals("szrAd")) {
    			// The AdView is added directly, and viewGroup gets 5 dp of side padding, which
    			// stays on the container afterwards.
    			AdView adView=new AdView(baseActivity, adInfo.getApp_id(), adInfo.getPosition_id());
    			viewGroup.addView(adView);
    			viewGroup.setPadding(BitmapCondense.DIPtoPX(baseActivity, 5), 0, BitmapCondense.DIPtoPX(baseActivity, 5), 0);
    		} else if (adInfo.getType().equals("ttAd")) {
    			showTTNativeAd(viewGroup, adInfo, layoutId, onNativeModelCallback);
    		} else if (adInfo.getType().equals("ttkvodAd")) {
    			// Self-hosted ads are shown on this path without a click listener.
    			showTTkAd(viewGroup, adInfo, layoutId, null);
    		}
    	}
	}
    
    /**
     * Receives the AdInfo of a clicked self-hosted ad after its action has run.
     */
    public interface OnTTKAdClickListener {
    	public void onClick(AdInfo adInfo);
	}
}
