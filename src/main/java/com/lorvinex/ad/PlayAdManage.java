/*
 * Plays a short run of native feed ads over a container, shows a countdown, and tells a listener
 * when the run ends. The constructor inflates the overlay and registers the SDK listener. loadAds
 * either requests ads through load or replays queued ones through play. Loaded ads go onto a
 * stack, and play starts a one-second Timer whose background thread posts messages to the handler,
 * which makes every view change. setAdsContainer must be called before ads are shown, because the
 * handler adds and removes views in container. onPause and onResume freeze and resume the
 * countdown through isPause.
 */
package com.lorvinex.ad;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

public class PlayAdManage {
    private RelativeLayout topLayout;
    private FrameLayout container;
    TextView timeText;
    View goBack;
	
	private final int MSG_AD_SHOW		= 11;
    private final int MSG_AD_STOP		= 12;
    private final int MSG_AD_START		= 13;
    private final int MSG_AD_ERROR      = 14;
    private final int MSG_AD_UPTIME		    = 15;
	
    /**
     * Ads waiting to be shown. The handler pops one per switch, so ads appear in reverse of load
     * order and the stack is empty after a full run.
     */
    private Stack<NativeADDataRef>      adDataRefStack;
    Timer               timer;
    NativeAD            nativeAD;
    /**
     * Read on the timer thread. While it is true, each tick does nothing, so the countdown holds
     * without cancelling the timer.
     */
    boolean             isPause;
    BaseActivity        baseActivity;
    AdInfo              adInfo;
	/**
	 * Set by play to five seconds per queued ad and decremented once per unpaused tick.
	 */
	int currentTime;//当前播放广告时间
	
	/**
	 * Built with no Looper argument, so it runs on the thread that constructs this object; all UI
	 * updates from the timer thread arrive here.
	 */
	Handler handler    	= new Handler() {
        @Override
        public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == MSG_AD_SHOW) {
				if(!adDataRefStack.empty()) {
					NativeADDataRef nativeADDataRef = adDataRefStack.pop();
					// The container holds the overlay plus at most one ad. With two children, the
					// old ad at index 0 is removed first, and the new ad goes in at index 0 so the
					// overlay stays drawn above it.
					if(container.getChildCount() == 2){
						container.removeViewAt(0);
					}
					container.addView(createAdView(nativeADDataRef),0);
				}
			} else if(msg.what == MSG_AD_STOP) {
				// Clears the countdown and removes the last ad, leaving only the overlay, before
				// the listener is told.
				timeText.setText("");
				if(container.getChildCount() == 2){
					container.removeViewAt(0);
				}
				if(mOnPlayAdListener != null) {
					mOnPlayAdListener.onStop();
				}
			} else if(msg.what == MSG_AD_START) {
				if(mOnPlayAdListener != null) {
					mOnPlayAdListener.onShow();
				}
			} else if(msg.what == MSG_AD_ERROR) {
				if(mOnPlayAdListener != null) {
					mOnPlayAdListener.onError();
				}

			} else if(msg.what == MSG_AD_UPTIME) {
				timeText.setText(msg.arg1 + "秒");
			}
		}

        private void removeAdFrame() {

        }
    };
	
	public PlayAdManage(final BaseActivity baseActivity, AdInfo adInfo) {
        this.baseActivity = baseActivity;
        this.adInfo = adInfo;
		adDataRefStack = new Stack<NativeADDataRef>();
		topLayout = (RelativeLayout)baseActivity.getLayoutView(R.layout.play_ad_layout);
		timeText = (TextView)topLayout.findViewById(R.id.timeText);
		goBack = topLayout.findViewById(R.id.goBack);
		goBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baseActivity.finish();
			}
		});
        nativeAD = new NativeAD(baseActivity, adInfo.getApp_id(), adInfo.getPosition_id(),new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                // Each image load only starts fetching ahead of display, and its callbacks do
                // nothing. Playback starts once every ad of the batch is queued.
                if(list != null) {
                    for (NativeADDataRef nativeADDataRef : list) {
                        ImageLoader.getInstance().loadImage(nativeADDataRef.getImgUrl(), baseActivity.application.imageOption(), new ImageLoadingListener() {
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
                        adDataRefStack.push(nativeADDataRef);
                    }
                    play();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // No-fill and per-ad errors both go through the handler, so onError runs on the
                // handler's thread.
                handler.sendEmptyMessage(MSG_AD_ERROR);
            }

            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

            }

            @Override
            public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                handler.sendEmptyMessage(MSG_AD_ERROR);
            }
        });
    }
	
    OnPlayAdListener mOnPlayAdListener;
    public void setOnPlayAdListener(OnPlayAdListener onPlayAdListener) {
        this.mOnPlayAdListener = onPlayAdListener;
    }
	
	public interface OnPlayAdListener {
		void onStop();
		void onShow();
        void onError();
	}

    /**
     * Inflates one ad card and fills its title and cover image. It reports the exposure to the SDK
     * when the card is built, so each call counts as one exposure; clicks are passed to the SDK
     * along with the card view.
     */
    private View createAdView(final NativeADDataRef nativeADDataRef) {
        final View adView = baseActivity.getLayoutView(R.layout.native_home_ad);
        TextView titleText = (TextView) adView.findViewById(R.id.native_title);
        ImageView coverImage = (ImageView) adView.findViewById(R.id.native_main_image);
        ImageView iconImage = (ImageView) adView.findViewById(R.id.native_icon_image);
        ImageView titleBg = (ImageView) adView.findViewById(R.id.titleBg);
        titleBg.setVisibility(View.GONE);
        TextView pausetTitle = (TextView) adView.findViewById(com.ttk.dlna.R.id.title);
        titleText.setText(nativeADDataRef.getTitle());
        ImageLoader.getInstance().displayImage(nativeADDataRef.getImgUrl(), coverImage, baseActivity.application.imageOption());
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseActivity.debugError("nativeADDataRef 被点击");
                nativeADDataRef.onClicked(adView);
            }
        });
        nativeADDataRef.onExposured(adView);
        adView.setVisibility(View.VISIBLE);
        return adView;
    }

    private void load() {
        // Asks for three ads per load. The result arrives in onADLoaded, which queues the ads and
        // calls play.
        nativeAD.loadAD(3);
    }

    private void play() {
        if(!adDataRefStack.empty()) {
			// Example: three queued ads give 15. The ticks at 15, 10 and 5 each show an ad, and
			// the tick at 0 stops, so a run lasts 16 ticks with five seconds per ad.
			currentTime = adDataRefStack.size() * 5;//5秒钟播放一条广告
			// Cancels any earlier timer so two countdowns never run at once on the shared
			// currentTime.
			if(timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if(!isPause) {
						Message msg = new Message();//更新播放时间
						msg.what = MSG_AD_UPTIME;
						msg.arg1 = currentTime;
					    handler.sendMessage(msg);
					    if(currentTime <= 0) {//停止播放广告
							// cancel() here stops this TimerTask, so no tick runs after the stop
							// message.
							cancel();
							Message message = new Message();
						    message.what = MSG_AD_STOP;
						    handler.sendMessage(message);
						} else if(currentTime % 5 == 0) {//切换广告
							Message message = new Message();
						    message.what = MSG_AD_SHOW;
						    message.arg1 = currentTime / 5 - 1;
						    handler.sendMessage(message);
						}
                        currentTime--;
                    }
				}
			},0,1000);
            // Sent only when ads are queued. With an empty stack, play does nothing and no
            // listener callback fires.
            handler.sendEmptyMessage(MSG_AD_START);
        }
    }
	
	/**
	 * Stops the countdown and drops the timer. Ads not yet shown stay on the stack, so a later
	 * loadAds replays them instead of loading new ones.
	 */
	public void onDestory() {
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
	}

    public void onPause() {
        isPause = true;
    }

    public void onResume() {
        isPause = false;
    }
	
	public void setAdsContainer(FrameLayout container) {
		// Passing the same container again does nothing.
		if(this.container != container) {
			this.container = container;
			// A view can have only one parent, so the overlay's old parent is emptied first. This
			// removes every child of that parent, not just the overlay.
			if(topLayout.getParent() != null){
				((ViewGroup)topLayout.getParent()).removeAllViews();
			}
			this.container.addView(topLayout);
		}
	}

    public void loadAds() {
        // An empty stack means nothing is queued, so ads are fetched from the SDK. Otherwise the
        // ads left over from an earlier interrupted run are replayed.
        if(adDataRefStack.empty()) {
            load();
        } else {
            play();
        }
    }
}
