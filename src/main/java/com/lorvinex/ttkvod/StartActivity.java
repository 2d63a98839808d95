/*
 * Runs the launch splash screen. initialize seeds stored app and ad config from bundled asset
 * files, and initView either passes a launching link to InvokeTTKControler or shows a splash ad.
 * Ads are tried in fallback order across the GDT, InMobi and shiZhiRen loaders, and every route
 * ends in MainActivity. A 10-second runnable on mHandler is the last-resort exit. isClick, set in
 * onPause and cleared in onResume, makes finish() do nothing while the user is away on an ad. Once
 * the user returns, a Timer started in onPause closes the splash.
 */
package com.lorvinex.ttkvod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivolor.mobads.AdView;
import com.baidu.mobstat.StatService;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.briterex.ttkvod.R;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.InMobiAdManger;
import com.lorvinex.ad.PlayAdUtil;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.ConfigManage;
import com.lorvinex.tools.AdManage;
import com.lorvinex.tools.InvokeTTKControler;
import com.lorvinex.tools.ReadTextFile;
import com.lorvinex.tools.UserHelper;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class StartActivity extends BaseActivity {
	/**
	 * Data URI of the launching intent. When it is non-null, initView hands it to
	 * InvokeTTKControler instead of showing an ad.
	 */
	private Uri mIntentData;
	View skipBtn;
	ImageView imageAdView;
	DisplayImageOptions options;
	ImageLoader loader;
	/**
	 * Fallback exit that initView posts with a 10-second delay. Paths that leave the splash some
	 * other way remove it first, so MainActivity is not opened a second time.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			goTargetAndFinish(MainActivity.class);
		}
	};

	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_start;
	}

	@Override
	protected void initialize() {
		ConfigManage.getInstance().requestIp();
		mIntentData = getIntent().getData();
		loader = ImageLoader.getInstance();
		 options = application.imageOption();
		MobclickAgent.setDebugMode(false);
		AnalyticsConfig.enableEncrypt(true);
		MobclickAgent.updateOnlineConfig(this);
		// The asset file is copied in only when the stored value is empty, so a value stored
		// earlier is kept. A read failure is only logged and leaves the value empty.
		if(TextUtils.isEmpty(TTKVodConfig.getStringByKey(TTKVodConfig.getConfigKey()))){
			try {
				InputStream inputStream = getAssets().open("config.txt");
				TTKVodConfig.setStringByKey(TTKVodConfig.getConfigKey(), ReadTextFile.readTextFile(inputStream));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(TextUtils.isEmpty(TTKVodConfig.getStringByKey(TTKVodConfig.getAdConfigKey()))){
			try {
				InputStream inputStream = getAssets().open("adconfig.txt");
				TTKVodConfig.setStringByKey(TTKVodConfig.getAdConfigKey(), ReadTextFile.readTextFile(inputStream));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		StatService.setDebugOn(true);
	}

	/**
	 * 获取应用程序签名的 SHA1 值
	 */
	public static String sha1(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			byte[] cert = info.signatures[0].toByteArray();
			MessageDigest md = MessageDigest.getInstance("SHA1");
			byte[] publicKey = md.digest(cert);
			StringBuffer hexString = new StringBuffer();
			// Each digest byte becomes two upper-case hex digits and a colon. For example, bytes
			// 0x0A and 0xFF give "0A:FF:", and the substring below drops the final colon to give
			// "0A:FF".
			for (int i = 0; i < publicKey.length; i++) {
				String appendString = Integer.toHexString(0xFF & publicKey[i])
						.toUpperCase(Locale.US);
				if (appendString.length() == 1)
					hexString.append("0");
				hexString.append(appendString);
				hexString.append(":");
			}
			String result = hexString.toString();
			return result.substring(0, result.length() - 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached when the package lookup or the SHA1 digest throws.
		return null;
	}

	@Override
	protected void initView() {
		AdInfo adInfo = TTKVodConfig.getAdConfig().getPlay_before_gdt();
		PlayAdUtil.loadAd(that, adInfo,5);
		imageAdView = (ImageView) findViewById(R.id.imageAdView);
		mHandler.postDelayed(runnable, 10 * 1000);
		skipBtn = findViewById(R.id.skipBtn);
		if (mIntentData == null) {
			if (application.getActivityMap().get(MainActivity.class.getSimpleName()) != null) {
				// super.finish() skips this class's finish() override, so an existing MainActivity
				// is reused and no new one is started.
				super.finish();
				mHandler.removeCallbacks(runnable);
				return;
			}
		} else {
			try {
				InvokeTTKControler.InvokeTTKVOD(this, mIntentData, true);
				super.finish();
			} catch (Exception e) {
				// On failure the override runs instead. Since isClick is still false here, it
				// opens MainActivity before closing.
				finish();
			}
			mHandler.removeCallbacks(runnable);
			return;
		}

		// These requests get empty callbacks, and nothing below waits for them.
		ConfigManage.getInstance().reuqestConfig(new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object result, boolean isCache) {
			}
		});
		ConfigManage.getInstance().reuqestAdConfig(new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object result, boolean isCache) {
			}
		});
		ConfigManage.getInstance().requestVersion();
		UserHelper.autoLogin();

		// Stays empty if reading the manifest meta-data throws.
		String msg = "";
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			msg = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
		} catch (Exception e) {
		}

		// The splash goes straight to MainActivity when ads are switched off, when
		// TTKVodConfig.checkInServer() is true, or when the channel is one of the four listed.
		if (!TTKVodConfig.isShowAd || TTKVodConfig.checkInServer()
				|| msg.equals("wo") || msg.equals("samsung")
				|| msg.equals("oppo") || msg.equals("anzhi")) {
			mHandler.removeCallbacks(runnable);
			goTargetAndFinish(MainActivity.class);
		} else {
			skipBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mHandler.removeCallbacks(runnable);
					goTargetAndFinish(MainActivity.class);
				}
			});
			RelativeLayout adsParent = (RelativeLayout) this
					.findViewById(R.id.adsRl);
			// The type of the launch_gdt entry picks which network is tried first.
			showSplashAd(TTKVodConfig.getAdConfig().getLaunch_gdt(), adsParent);
		}
	}

	Timer timer = new Timer();
	int curIndex = 0;
	/**
	 * Created on the main thread during construction, so finish() runs there even though timerTask
	 * fires on the Timer's own thread.
	 */
	Handler tHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			isClick = false;
			finish();
		};
	};
	boolean isClick = false;
	/**
	 * A TimerTask can be scheduled only once, so onPause uses this flag to start timerTask a
	 * single time.
	 */
	boolean timerStarted = false;
	/**
	 * Ticks once a second from the pause onward and closes only when the user is back and at least
	 * two ticks have gone by. For example, after a return within the first second, tick 0 sets
	 * curIndex to 1, tick 1 sets it to 2, and tick 2 finishes about two seconds after the pause.
	 */
	TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {
			debugError("curIndex = " + curIndex);
			if (!isClick && curIndex >= 2) {
				if (timer != null) {
					cancel();
					timer.cancel();
				}
				tHandler.sendEmptyMessage(0);
			} else {
				curIndex++;
			}
		}
	};
	/**
	 * A null config goes straight on. Each network type hands its failure to the next loader
	 * through SplashLoadFaidListener, and the last failure leads to MainActivity. A type that
	 * matches no branch leaves only the 10-second runnable to move on.
	 */
	public void showSplashAd(final AdInfo adInfo, final RelativeLayout relativeLayout) {
		if (adInfo == null) {
			skipBtn.setVisibility(View.GONE);
			mHandler.removeCallbacks(runnable);
			goTargetAndFinish(MainActivity.class);
		}else  if (adInfo.getType().equals("gdt")) {
			gdt(adInfo,relativeLayout, new SplashLoadFaidListener() {
				@Override
				public void onFaid() {
					inmobi(TTKVodConfig.getAdConfig().getLaunch_inmobi(),relativeLayout,new SplashLoadFaidListener() {
						@Override
						public void onFaid() {
							shiZhiRen(TTKVodConfig.getAdConfig().getLaunch_szr(),relativeLayout,new SplashLoadFaidListener() {
								@Override
								public void onFaid() {
									skipBtn.setVisibility(View.GONE);
									mHandler.removeCallbacks(runnable);
									goTargetAndFinish(MainActivity.class);
								}
							});
						}
					});
				}
			});
			
		}else if(adInfo.getType().equals("inmobi")){
			inmobi(adInfo, relativeLayout,new SplashLoadFaidListener() {
				@Override
				public void onFaid() {
					gdt(TTKVodConfig.getAdConfig().getLaunch_gdt(),relativeLayout,new SplashLoadFaidListener() {
						@Override
						public void onFaid() {
							shiZhiRen(TTKVodConfig.getAdConfig().getLaunch_szr(),relativeLayout,new SplashLoadFaidListener() {
								@Override
								public void onFaid() {
									skipBtn.setVisibility(View.GONE);
									mHandler.removeCallbacks(runnable);
									goTargetAndFinish(MainActivity.class);
								}
							});
						}
					});
				}
			});
			
		} else if (adInfo.getType().equals("bi_yi")) {
			skipBtn.setVisibility(View.VISIBLE);
			// Math.random() lies in [0,1), so the index lies in [0, urls.size()-1]. For example,
			// three URLs and x = 0.7 give index 2. The same index is used for pics, so pics needs
			// at least as many entries as urls.
			final double x = Math.random();
			final int whatUrl = (int) (adInfo.getUrls().size()* x);
			debugError("whatUrl = " +whatUrl);
			String imageUrl = adInfo.getPics().get(whatUrl);
			loader.displayImage(imageUrl, imageAdView, options);
			imageAdView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// AdManage.isBackGround is set to false one second after the click, while
					// goWeb opens the chosen URL.
					postDelayed(new Runnable() {
						@Override
						public void run() {
							AdManage.isBackGround = false;
						}
					},1000);
				goWeb(adInfo.getUrls().get(whatUrl));
				}
			});

		}else if (adInfo.getType().equals("szrSplashAd")) {
			shiZhiRen(adInfo,relativeLayout, new SplashLoadFaidListener() {
				@Override
				public void onFaid() {
					gdt(TTKVodConfig.getAdConfig().getLaunch_gdt(),relativeLayout,new SplashLoadFaidListener() {
						@Override
						public void onFaid() {
							skipBtn.setVisibility(View.GONE);
							mHandler.removeCallbacks(runnable);
							goTargetAndFinish(MainActivity.class);
						}
					});
				}
			});
			
		}
	}
	/**
	 * Adds a new AdView built from the config's app and position ids to the parent.
	 */
	public void shiZhiRen(AdInfo adInfo,RelativeLayout adsParent,SplashLoadFaidListener splashLoadFaidListener) {
		AdView adView = new AdView(this,adInfo.getApp_id(),adInfo.getPosition_id());
		if(adView!=null){
			adsParent.addView(adView);
		}else if(splashLoadFaidListener!=null){
			splashLoadFaidListener.onFaid();
		}
	}
	public void baidu(AdInfo adInfo,RelativeLayout adsParent,SplashLoadFaidListener splashLoadFaidListener) {
		
	}
	/**
	 * Set when InMobi shows its full-screen view. After that, onAdFullScreenDismissed returns
	 * early and does not destroy the ad or finish.
	 */
	boolean isSecondScreenDisplayed;
	public void inmobi(AdInfo adInfo,final RelativeLayout viewGroup,final SplashLoadFaidListener splashLoadFaidListener) {
		long position=0;
		try{
			// A position id that is missing or not numeric leaves position at 0.
			position = Long.parseLong(adInfo.getPosition_id());
		}catch (Exception e){};
		new InMobiAdManger(that, adInfo.getApp_id());
		final InMobiNative inMobiNative = new InMobiNative(that,position, new InMobiNative.NativeAdListener() {
			@Override
			public void onAdLoadSucceeded(@NonNull final InMobiNative inMobiNative) {
					// The primary view is sized to the container's current width, so a layout that
					// has not been measured yet gives width 0.
					View adView = getLayoutView(R.layout.inmobi_splash_layout);
					ImageView splashImage = (ImageView) adView.findViewById(R.id.splashImage);
					View primaryView = inMobiNative.getPrimaryViewOfWidth(adView, viewGroup, viewGroup.getWidth());
					ImageLoader.getInstance().displayImage(inMobiNative.getAdIconUrl(), splashImage);
					viewGroup.addView(primaryView);
			}

			@Override
			public void onAdLoadFailed(@NonNull InMobiNative inMobiNative,
									   @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
				if(splashLoadFaidListener!=null){
					splashLoadFaidListener.onFaid();
				}
			}

			@Override
			public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
				if (isSecondScreenDisplayed) {
					Log.d("StartActivity", "DO NOT DISMISS THE AD WHILE THE SCREEN IS BEING DISPLAYED");
					return;
				}
				// Once the full-screen view closes, the ad is destroyed and the timeout removed.
				// The splash closes unless the user is away.
				inMobiNative.destroy();
				mHandler.removeCallbacks(runnable);
				if(!isClick){
					finish();
				}
			}

			@Override
			public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {

			}

			@Override
			public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
				isSecondScreenDisplayed = true;

			}

			@Override
			public void onUserWillLeaveApplication(InMobiNative inMobiNative) {

			}

			@Override
			public void onAdImpressed(@NonNull InMobiNative inMobiNative) {


			}

			@Override
			public void onAdClicked(@NonNull final InMobiNative inMobiNative) {
				postDelayed(new Runnable() {
					@Override
					public void run() {
						AdManage.isBackGround = false;
					}
				},1000);
				Log.i("RSplashActivity", "onAdClick");
			}

			@Override
			public void onMediaPlaybackComplete(@NonNull InMobiNative inMobiNative) {

			}

			@Override
			public void onAdStatusChanged(@NonNull InMobiNative inMobiNative) {

			}
		});
		inMobiNative.load();
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if(inMobiNative.isReady()){
				}
			}
		},2000);


	}

	public interface SplashLoadFaidListener{
		void onFaid();
	}
	/**
	 * Constructing SplashAD with adsParent and this listener is what starts the GDT splash. onNoAD
	 * passes control to the next loader, and onADDismissed closes the splash unless the user is
	 * away.
	 */
	public void gdt(AdInfo adInfo,RelativeLayout adsParent, final SplashLoadFaidListener splashLoadFaidListener) {
		SplashAD splashAD = new SplashAD(this, adsParent,
				adInfo.getApp_id(), adInfo.getPosition_id(), new SplashADListener() {
					@Override
					public void onADDismissed() {
						mHandler.removeCallbacks(runnable);
						if(!isClick){
							finish();
						}

					}


					@Override public void onNoAD(AdError error) {
						debugError("广告加载失败 = "+error);
						if(splashLoadFaidListener!=null){
							splashLoadFaidListener.onFaid();
						}

					}

					@Override
					public void onADPresent() {
						// The SDK-shown ad replaces this screen's own skip button.
						skipBtn.setVisibility(View.GONE);

					}

					@Override
					public void onADClicked() {
						Log.i("RSplashActivity", "onAdClick");
					}

					@Override
					public void onADTick(long millisUntilFinished) {
					}

					@Override
					public void onADExposure() {

					}
				});
		
		

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the Timer and its task so ticks cannot call finish() after the activity is
		// destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is not passed to super.onKeyDown, so it never reaches the default back handling and
		// the splash stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void finish() {
		// While isClick is true, because the activity is paused, every call is ignored. Otherwise
		// the timer is stopped and MainActivity is opened before closing.
		if (!isClick) {
			if (timer != null) {
				timer.cancel();
				timer = null;
				if (timerTask != null) {
					timerTask.cancel();
					timerTask = null;
				}
			}
			goTargetActivity(MainActivity.class);
			super.finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag lets the next timer tick, or an ad's dismiss callback, close the
		// splash.
		isClick = false;
	}

	/**
	 * Cancels the 10-second timeout and sets isClick. On the first pause it then starts a
	 * one-second timer that closes the splash once the user is back.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			mHandler.removeCallbacks(runnable);
			isClick = true;
			if (timerStarted) {
				return;
			}
			// The Timer created with the field is dropped and a fresh one schedules timerTask,
			// starting at once and repeating every second.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			timer = new Timer();
			debugError("timer = " + timer);
			debugError("timerTask = " + timerTask);
			timer.schedule(timerTask, 0, 1000);
			timerStarted = true;
		} catch (Exception e) {
		}
	}
}
