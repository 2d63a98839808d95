/*
 * Loads, shows and tracks an interstitial ad laid out over a video area, on top of the views
 * AdBaseLayout provides. The constructor starts FetchSettingsTask, which stores retry and cache
 * limits, schedules the shared PollTask and trims the cache folder. loadZmtInterstitialAdForVideo
 * then runs FetchAdTask, which parses the ad and lays out text or image views; image ads also pass
 * through BannerLoadTask before ready turns true. showZmtInterstitialAdForVideo puts this view
 * into the caller's container, reports the show, sends win notices and wires the countdown or
 * close control, with isClose keeping the close report to one per show. TrackingTask and
 * WinNoticeTask send events, failed ones are stored in the LOG and WINNOTICE lists of PrefsStore,
 * and PollTask resends them on the timer.
 */
package com.obmevia.zmtappadsdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obmevia.zmtappadsdk.common.AdConfig2;
import com.obmevia.zmtappadsdk.common.AdCounter;
import com.obmevia.zmtappadsdk.common.DeviceUtils;
import com.obmevia.zmtappadsdk.common.LogItem;
import com.obmevia.zmtappadsdk.common.PrefsStore;
import com.obmevia.zmtappadsdk.common.WinNoticeItem;
import com.obmevia.zmtappadsdk.common2.ZmtAdSize;
import com.obmevia.zmtappadsdk.common2.ZmtSplashCustomStyle;
import com.obmevia.zmtappadsdk.d.FileDownloadThread;
import com.obmevia.zmtappadsdk.d.FileUtils;
import com.obmevia.zmtappadsdk.d.ResourceDownloader;
import com.obmevia.zmtappadsdk.listener.ZmtInterstitialAdForVideoListener;
import com.obmevia.zmtappadsdk.request.AdApi;
import com.obmevia.zmtappadsdk.request.AdItem;
import com.obmevia.zmtappadsdk.request.AdResponseParser;
import com.obmevia.zmtappadsdk.request.ConfigParser;
import com.obmevia.zmtappadsdk.view.CountdownTextView.CountdownListener;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 此类为插屏视频贴片广告类
 * */
public class ZmtInterstitialForVideoAd extends AdBaseLayout {
	/**
	 * Receives the ready, failure, show, click and dismiss callbacks; every call site checks it
	 * for null, so leaving it unset only silences them.
	 */
	private ZmtInterstitialAdForVideoListener listener;
	
	/**
	 * Handed to PrefsStore.setTestMode in the constructor.
	 */
	private boolean isTest = true;
	/**
	 * Set true by FetchAdTask for text ads and by BannerLoadTask once the banner bitmap decodes;
	 * loading, closing, detaching and newly arrived settings set it back to false.
	 */
	private boolean ready = false;

	private Context context;
	private String accessToken;
	private String adslotId;
	private int duration;
	private int width;
	private int height;
	/**
	 * Int value of the ZmtAdSize. InterstitialForVideoBeforePlay selects the
	 * background-plus-countdown layout, and any other size selects the close-text layout.
	 */
	private int adSize;
	private PrefsStore adPrefs;
    private AdApi adRequester;
    // One poll timer and task for the class: the task works only on the shared stored lists.
    private static Timer timer;
	private static PollTask pollTask;
	private ZmtSplashCustomStyle customStyle;
	// The stored LOG and WINNOTICE lists are shared by every ad unit, so all of them lock on
	// PrefsStore.class.
	private static final Object logLock = PrefsStore.class;
	
	/**
	 * zmtAdSize must be non-null because it is read here; zmtSplashCustomStyle is dereferenced
	 * later, whenever the before-play size is laid out or shown.
	 */
	public ZmtInterstitialForVideoAd(Context context, String access_token, String adslot_id, int duration, int width, int height, ZmtAdSize zmtAdSize, ZmtSplashCustomStyle zmtSplashCustomStyle, boolean isTest) 
	{
		super(context);
		this.isTest = isTest;
		this.context = context;
		this.accessToken = access_token;
		this.adslotId = adslot_id;
		this.duration = duration;
		this.width = width;
		this.height = height;
		this.adSize = zmtAdSize.getValue();
		this.customStyle = zmtSplashCustomStyle;
		this.initBaseView(context);
		this.adPrefs = PrefsStore.getInstance(this.context);
		this.adPrefs.setTestMode(this.isTest);
        this.adRequester = new AdApi();
		this.setGravity(Gravity.CENTER);
		// Only the settings are requested here; the ad itself is fetched by
		// loadZmtInterstitialAdForVideo.
		new FetchSettingsTask().execute();
	}
	
	@Override
	protected void setClickLog()
	{
		new TrackingTask().execute("click");
        
		if(this.listener != null)
		{
			this.listener.onZmtAdClick();
		} 
	}
	
	/*
	 * 广告是否准备就绪（true：准备就绪，可以展示广告;false:未准备就绪）
	 * */
	public boolean isZmtAdReady() {
		return this.ready;
	}
	
	/*
	 * 此函数用于调用接口加载广告数据
	 * */
	public void loadZmtInterstitialAdForVideo(int width, int height) {
		this.width = width;
		this.height = height;
		this.initBaseView(this.context);
		this.ready = false;
		new FetchAdTask().execute();
	}
	/*
	 * 此函数用于展示广告
	 * */
	public void showZmtInterstitialAdForVideo( final RelativeLayout rl_content) {
		// The container's previous children are dropped, so this ad becomes its only content.
		rl_content.removeAllViews();
		rl_content.addView(this);
		// Re-arms the single close report for this showing.
		this.isClose = false;
		new TrackingTask().execute("show");
		if(this.listener != null) {
			this.listener.onZmtAdShow();
		}
		
		// Posts each win-notice URL of the first creative in its own WinNoticeTask. With no parsed
		// ad none are sent, and getMaterials is expected to hold at least one item.
		if (this.zmtAdDataBean != null) {
			ArrayList<AdItem> items = this.zmtAdDataBean.getMaterials();
			AdItem item = items.get(0);
			ArrayList<AdConfig2> configs = item.getMaterials();
			if (configs.size() > 0) {
				AdConfig2 config = configs.get(0);
				ArrayList<String> winNoticeUrls = config.getWinNoticeUrls();
				for (int i = 0; i < winNoticeUrls.size(); i++) {
					new WinNoticeTask().execute(winNoticeUrls.get(i));
				}
			}
		}
		
		Log.d("ZmtAppAd", "zmtAdSize ="+adSize);
		
		if (adSize == ZmtAdSize.InterstitialForVideoBeforePlay.getValue()) {
			// With style_none no countdown is started or wired, so the only handler left is the
			// whole-view click set below.
			if (customStyle.getValue() != ZmtSplashCustomStyle.style_none.getValue()) {
				this.countdownTextView.startCountdown(this.countdownTextView);
				
				this.countdownTextView.setListener(new CountdownListener()
				{
					@Override
		    		public void onCountdownFinish() {
						countdownTextView.setVisibility(View.GONE);
						// If this view is attached to a window, clearing the container detaches
						// it, and onDetachedFromWindow may report the close first; the isClose
						// check then skips a second report.
						rl_content.removeAllViews();
						setEnabled(false);
						if(!isClose)
						{
							new TrackingTask().execute("close");
							if(listener != null) {
								listener.onZmtAdDismissed();
							}
							isClose = true;
							ready = false;
						}
					}

				});
				
				countdownTextView.setOnClickListener(new OnClickListener() {
					@Override	
					public void onClick(View v) {
						// The countdown is stopped before teardown. Whichever of skip or finish
						// runs first, isClose lets only that one report the close.
						countdownTextView.cancelCountdown();
						countdownTextView.setVisibility(View.GONE);
						rl_content.removeAllViews();
						setEnabled(false);
						if(!isClose)
						{
							new TrackingTask().execute("close");
							if(listener != null) {
								listener.onZmtAdDismissed();
							}
							isClose = true;
							ready = false;
						}
		    		}
				});
			}
		} else {
			// Sizes other than before-play dismiss through the close text only; this path has no
			// countdown and does not disable the view.
			closeTxt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					rl_content.removeAllViews();
					if(!isClose)
					{
						new TrackingTask().execute("close");
						if(listener != null) {
							listener.onZmtAdDismissed();
						}
						isClose = true;
						ready = false;
					}
	    		}
			});	
		}
		// A click anywhere on the ad goes to setClick in the base layout.
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View paramView) {
				setClick(context);
			}
		});
	}
	
	/*
	 * 插屏广告监听事件（打开广告、关闭广告、展示广告、广告加载成功、广告加载失败）
	 * */
	public void setZmtInterstitialAdForVideoListener(ZmtInterstitialAdForVideoListener zmtInterstitialAdListener) {
		this.listener = zmtInterstitialAdListener;
	}
	/**
	 * Covers removal by the host as well as by the close controls: an ad that is not yet closed
	 * still reports close and notifies the listener once.
	 */
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (!isClose) {
			new TrackingTask().execute("close");
			isClose = true;
			ready = false;
			Log.d("ZmtAppAd", "isShow =" + ready);
			if (listener != null) {
				listener.onZmtAdDismissed();
			}
		}
		// Polling, shared by every instance, stops when one of them is detached; the settings of
		// the next instance start it again.
		if (pollTask != null) {
			pollTask.cancel();
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	final class WinNoticeTask extends AsyncTask<String, Void, String>
    {
		@Override
		protected void onPreExecute()
    	{

    	}

		@Override
		protected String doInBackground(String... params)
		{
			return updateWinNotice(params);
		}

		@Override
		protected void onPostExecute(String result)
		{
			// A null or empty reply counts as no success, so only a non-empty body leads to a
			// "success" event.
			if (result != null && !result.equals("")) {
				new TrackingTask().execute("success");
			}
		}
    	
	    private String updateWinNotice(String... principal)
		{
			try  
			{
				String result = null;
				// The notice is the first argument only; each task handles one URL.
				result = adRequester.post(principal[0]);
				if (adPrefs == null) {
					adPrefs = PrefsStore.getInstance(context);
				}
				// On success, only an existing entry for this URL is marked complete. A URL that
				// never failed has no entry, and none is added.
				synchronized (logLock) {
				List<WinNoticeItem> winNoticeItems = DeviceUtils.loadWinNoticeItems(adPrefs, "WINNOTICE");
				for (int i = 0; i < winNoticeItems.size(); i++) {
					WinNoticeItem item = winNoticeItems.get(i);
					if (item.getWinNoticeUrl().equals(principal[0])) {
						winNoticeItems.get(i).setComplete(true);
						winNoticeItems.get(i).setLoading(false);
						break;
					}
				}
				DeviceUtils.saveWinNoticeItems(adPrefs, "WINNOTICE", winNoticeItems);
				}
				return result;
			}
			catch(Exception e)
			{
				// A failed post marks the stored entry for this URL incomplete, or adds one, so
				// PollTask resends it. Matching by URL keeps one entry per URL.
				boolean find = false;
				synchronized (logLock) {
				List<WinNoticeItem> winNoticeItems = DeviceUtils.loadWinNoticeItems(adPrefs, "WINNOTICE");
				for (int i = 0; i < winNoticeItems.size(); i++) {
					WinNoticeItem item = winNoticeItems.get(i);
					if (item.getWinNoticeUrl().equals(principal[0])) {
						find = true;
						winNoticeItems.get(i).setComplete(false);
						winNoticeItems.get(i).setLoading(false);
						break;
					}
				}
				if (find == false) {
					WinNoticeItem winNoticeItem = new WinNoticeItem();
					winNoticeItem.setComplete(false);
					winNoticeItem.setWinNoticeUrl(principal[0]);
					winNoticeItem.setLoading(false);
					winNoticeItems.add(winNoticeItem);
				}
				DeviceUtils.saveWinNoticeItems(adPrefs, "WINNOTICE", winNoticeItems);
				}
			}
			// Reached only after a failure, so onPostExecute sends no "success".
			return null;
	    }
    }
	
	final class FetchAdTask extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute() 
    	{
	    	
		}

 		@Override
		protected String doInBackground(Void... params) 
		{
			return fetchAdData();
		}
		
		@Override
	    protected void onPostExecute(String result) 
    	{
        	// Marks the point after which an exception no longer counts as a load failure.
        	boolean laidOut = false;
        	try  
        	{
				// A null body means getAd threw, because fetchAdData swallows the exception and
				// returns null.
				if (result == null && listener != null)
				{
					listener.onZmtAdFailed(56, "网络错误");
				} 
				else 
				{
					AdResponseParser adResponser = new AdResponseParser();
					zmtAdDataBean = adResponser.parseAd(result);
					if (zmtAdDataBean == null) {
						if(listener != null) {
							listener.onZmtAdFailed(201000, "暂无广告");
						}
					} else {
						int status = zmtAdDataBean.getStatus();
						// A status of 201000 is passed to the listener unchanged, and the
						// materials are never read.
						if (status == 201000 && listener != null) {
							listener.onZmtAdFailed(zmtAdDataBean.getStatus(), "暂无广告");
							return;
						}
						// Only the first item and its first creative are used. If that creative
						// list is empty, nothing is laid out and no callback fires.
						ArrayList<AdItem> items = zmtAdDataBean.getMaterials();
						AdItem item = items.get(0);
						ArrayList<AdConfig2> configs = item.getMaterials();
						if (configs.size() > 0) {
							AdConfig2 config = configs.get(0);
							// Creative type 1 is text only, type 3 is an icon with text, and any
							// other value is a full banner image.
							int aType = config.getCreativeType();
							if (aType == 1) {
								ZmtInterstitialForVideoAd.this.removeAllViews();
								tv_title.setText(config.getAdTitle());
								tv_description.setText(config.getDescription());
								if (adSize == ZmtAdSize.InterstitialForVideoBeforePlay.getValue()) {
									addView(rl_bg);
									addView(tv_title);
									addView(tv_description);
									if (customStyle.getValue() != ZmtSplashCustomStyle.style_none.getValue()) {
										addView(countdownTextView);
									}
								} else {
									addView(closeTxt);
									addView(tv_title);
									addView(tv_description);
								}
								// A text ad needs no download, so it is ready as soon as its views
								// are added.
								ready = true;
								if(listener != null) {
									listener.onZmtAdReady();
								}
							} else if (aType == 3) {
								ZmtInterstitialForVideoAd.this.removeAllViews();
								if (adSize == ZmtAdSize.InterstitialForVideoBeforePlay.getValue()) {
									addView(rl_bg);
									// The icon is 90 by 90 pixels with 30-pixel top and side
									// margins, and it is placed relative to closeTxt's id.
									LayoutParams ly = new LayoutParams(90, 90);
									ly.addRule(RelativeLayout.BELOW, closeTxt.getId());
									ly.topMargin = 30;
							    	
									ly.addRule(RelativeLayout.CENTER_VERTICAL);
									ly.leftMargin = 30;
									ly.rightMargin = 30;
									iv_banner.setLayoutParams(ly);
									iv_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
									addView(iv_banner);
									
									tv_title.setText(config.getAdTitle());
									addView(tv_title);
									tv_description.setText(config.getDescription());
									addView(tv_description);
									if (customStyle.getValue() != ZmtSplashCustomStyle.style_none.getValue()) {
										addView(countdownTextView);
									}
								} else {
									addView(closeTxt);
									LayoutParams ly = new LayoutParams(90, 90);
									ly.addRule(RelativeLayout.BELOW, closeTxt.getId());
									ly.topMargin = 30;
							    	
									ly.addRule(RelativeLayout.CENTER_VERTICAL);
									ly.leftMargin = 30;
									ly.rightMargin = 30;
									iv_banner.setLayoutParams(ly);
									iv_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
									addView(iv_banner);
									
									tv_title.setText(config.getAdTitle());
									addView(tv_title);
									tv_description.setText(config.getDescription());
									addView(tv_description);
								}
								// ready waits for BannerLoadTask, which decodes the first image
								// source into iv_banner.
								new BannerLoadTask().execute();
							} else {
								ZmtInterstitialForVideoAd.this.removeAllViews();
								if (adSize == ZmtAdSize.InterstitialForVideoBeforePlay.getValue()) {
									addView(rl_bg);
									addView(iv_banner);
									if (customStyle.getValue() != ZmtSplashCustomStyle.style_none.getValue()) {
										addView(countdownTextView);
									}
								} else {
									addView(iv_banner);
									addView(closeTxt);
								}
								new BannerLoadTask().execute();
							}
							laidOut = true;
							// The logo and logo-text views are added for every creative type,
							// after the type-specific views.
							addView(iv_mob_adlogo);
							addView(iv_mob_adtext);
							String logoAddr = zmtAdDataBean.getAdLogoUrl();
							
				    		// The file name is the text after the last slash; for example, a URL
				    		// ending in /img/logo.png gives logo.png.
				    		String[] logoPath = logoAddr.split("/");
				    		if (logoPath.length > 0) {
				    			fileName = logoPath[logoPath.length - 1];
				    		}
				    		
				    		// count grows by one for each queued download, two per ad here.
				    		++count;
				    		
							lock.lock();
				    		
				    		// threads is only touched while lock is held, because the download
				    		// handler shares it.
				    		threads.add(new FileDownloadThread(new URL(logoAddr), path, fileName, myHandler));
							
				    		lock.unlock();
				    		
				    		logoAddr = zmtAdDataBean.getAdTextUrl();
				    		Log.d("ZmtAppAd", "mob_adtext ="+logoAddr);
				    		
				    		logoPath = logoAddr.split("/");
				    		if (logoPath.length > 0) {
				    			txtfileName = logoPath[logoPath.length - 1];
				    		}
				    		
				    		++count;
				    		
							lock.lock();
				    		
				    		threads.add(new FileDownloadThread(new URL(logoAddr), path, txtfileName, myHandler));
				    		
							lock.unlock();
				    		
				    		lock.lock();
				    		// Once the number of queued threads reaches threadFinishedCount,
				    		// message 1 is sent to myHandler; both fields are inherited from the
				    		// base layout.
				    		if (threads.size() >= threadFinishedCount)
							{
				    			Message msg = new Message();
				            	msg.what = 1;
								myHandler.sendMessage(msg);
							}
				    		lock.unlock();
						}
					}
				}
			} catch(Exception e) {
				// Only an exception before the ad is laid out is a failure; a later one, such as
				// a malformed logo URL, fires no further callback.
				if(!laidOut && listener != null) {
					listener.onZmtAdFailed(201000, "暂无广告");
				}

            }
		}
 		
 		/**
 		 * Returns the raw JSON, or null when the request throws.
 		 */
 		private String fetchAdData()
 		{
 			String json = null;
 			try 
 			{
 				json = adRequester.getAd(context, accessToken, adslotId, duration, width, height);
			} 
 			catch (Exception e) 
 			{
 				Log.d("ZmtAppAd", "e GetAdTask ="+ e);
			}
			return json;
	    }
	}
	
	final class FetchSettingsTask extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute() 
    	{
	    	
		}

 		@Override
		protected String doInBackground(Void... params) 
		{
			return fetchSettings();
		}
		
		@Override
	    protected void onPostExecute(String result) 
    	{
        	ConfigParser configParser = new ConfigParser();
			// Writes the retry interval, cache size limit and surplus file count to PrefsStore,
			// where every instance can read them.
			AdCounter counter = configParser.parseConfig(result);
			if (adPrefs == null) {
				adPrefs = PrefsStore.getInstance(context);
			}
			adPrefs.setRetryInterval(counter.getRetryInterval());
			adPrefs.setMaxSpace(counter.getMaxSpace());
			adPrefs.setSurplusFileNum(counter.getSurplusFileNum());
			// The interval is in minutes and serves as both first delay and period; for example, 5
			// gives 5 × 60 × 1000 = 300000 ms. The product is an int, so it stays correct only up
			// to 35791 minutes.
			if (counter.getRetryInterval() > 0) {
				if (timer == null) {
					timer = new Timer();
				}
				// Cancelling the previous task keeps a single PollTask scheduled on the shared
				// timer.
				if (pollTask != null) {
					pollTask.cancel();
				}
				pollTask = new PollTask();
				timer.schedule(pollTask, counter.getRetryInterval() * 60 * 1000, counter.getRetryInterval() * 60 * 1000);
			} else if (timer != null) {
				timer.cancel();
				//释放此计时器的线程资源
				timer = null;
			}
			try {
			int maxSpace = adPrefs.getMaxSpace();
			int surplusFileNum = adPrefs.getSurplusFileNum();
			// Cache trimming applies only when the limit is at least 10 MB and a cache path is
			// set.
			if (maxSpace >= 10) {
				if (path != null && !path.equals("")) {
					long size = FileUtils.getDirectorySize(new File(path));
					// Shifting left by 10 twice multiplies by 1048576, so a 20 MB limit becomes
					// 20971520 bytes; when the folder reaches that size, deleteFolderFile runs
					// with surplusFileNum.
					if (size >= maxSpace << 10 << 10) {
						deleteFolderFile(surplusFileNum, path, false);
					}
				}
			}
			} catch (Exception e) {

			}
			
			// If the settings arrive after FetchAdTask has already set ready, isZmtAdReady goes
			// back to false.
			ready = false;
		}
 		
 		/**
 		 * Returns null on any failure; the last request argument is always 0.
 		 */
 		private String fetchSettings()
 		{
 			String json = null;
 			try 
 			{
 				json = adRequester.getConfig(context, accessToken, adslotId, duration, width, height, 0);
			} 
 			catch (Exception e) 
 			{

			}
			return json;
	    }
	}
	
	/*
	 * 定时重发未完成的日志和竞价通知
	 * */
	final class PollTask extends TimerTask
	{
	    /**
	     * Runs on the Timer thread, first after one retry interval and then once per interval.
	     */
	    public final void run()
	    {
	    	
	    	Log.d("ZmtAppAd", "MyTimerTask");
	    	
	    	if (adPrefs == null) {
				adPrefs = PrefsStore.getInstance(context);
			}
	    	
	    	List<LogItem> pendingLogItems = new ArrayList<LogItem>();
	    	// Completed entries are pruned from storage under logLock before any resend starts.
	    	synchronized (logLock) {
	    	List<LogItem> logItems = DeviceUtils.loadLogItems(adPrefs, "LOG");
	    	for (int i = 0; i < logItems.size(); i++) {
	    		LogItem logItem = logItems.get(i);
	    		if (!logItem.getComplete()) {
	    			pendingLogItems.add(logItem);
	    		}
	    	}
	    	
	    	DeviceUtils.saveLogItems(adPrefs, "LOG", pendingLogItems);
	    	}
	    	
	    	for (LogItem logItem : pendingLogItems) {
	    		if (!logItem.getComplete()) {
	    			// An entry still marked loading ends the whole run, so later log entries and
	    			// all win notices wait for the next tick.
	    			if (logItem.getLoading()) {
	    				return;
	    			}
	    			// The flag is set on the in-memory copy, after the pruned list has already
	    			// been saved.
	    			logItem.setLoading(true);
	    			// Passing the stored key makes the report use it instead of the key of the ad
	    			// now loaded.
	    			new TrackingTask().execute(logItem.getLogType(), logItem.getAdKey());
	    		} 
	    	}
	    	
	    	List<WinNoticeItem> pendingNoticeItems = new ArrayList<WinNoticeItem>();
	    	synchronized (logLock) {
	    	List<WinNoticeItem> noticeItems = DeviceUtils.loadWinNoticeItems(adPrefs, "WINNOTICE");
	    	for (int i = 0; i < noticeItems.size(); i++) {
	    		WinNoticeItem noticeItem = noticeItems.get(i);
	    		if (!noticeItem.getComplete()) {
	    			pendingNoticeItems.add(noticeItem);
	    		}
	    	}
	    	
	    	DeviceUtils.saveWinNoticeItems(adPrefs, "WINNOTICE", pendingNoticeItems);
	    	}
	    	
	    	for (WinNoticeItem noticeItem : pendingNoticeItems) {
	    		if (!noticeItem.getComplete()) {
	    			if (noticeItem.getLoading()) {
	    				return;
	    			}
	    			noticeItem.setLoading(true);
	    			new WinNoticeTask().execute(noticeItem.getWinNoticeUrl());
	    		}
	    	}
	    }
	}
	
	final class TrackingTask extends AsyncTask<String, Void, String>
	{
    	@Override
		protected void onPreExecute() 
    	{

		}

    	@Override
		protected String doInBackground(String... params) 
		{
			return reportEvent(params);
		}

		@Override
	    protected void onPostExecute(String result) 
	    {
        	
		}
    	
	    private String reportEvent(String... principal)
		{
			try  
			{
				String result = null;
				// Every event ("show", "click", "close", "success") is reported against the first
				// ad item, or against the stored key when PollTask resends it. A successful report
				// marks the stored entry of that event complete, so PollTask drops it.
				String adKey = principal.length > 1 ? principal[1] : zmtAdDataBean.getMaterials().get(0).getAdKey();
				result = adRequester.sendUserLog(context, accessToken, adslotId, duration, width, height, adKey, principal[0], 0);
				synchronized (logLock) {
				List<LogItem> logItems = DeviceUtils.loadLogItems(adPrefs, "LOG");
				for (int i = 0; i < logItems.size(); i++) {
					// Matches on both ad key and event name, so a "show" and a "click" for the
					// same ad are separate entries.
					if (logItems.get(i).getAdKey().equals(adKey) && logItems.get(i).getLogType().equals(principal[0])) {
						logItems.get(i).setComplete(true);
						logItems.get(i).setLoading(false);
						break;
					}
				}
				DeviceUtils.saveLogItems(adPrefs, "LOG", logItems);
				}
				return result;
			}
			catch(Exception e)
			{
				// A failed report is stored for PollTask to retry. Entries are keyed by the ad key
				// plus the event name, so the same event never gets two entries.
				boolean find = false;
				
				try {
					
					// When no key is passed and no ad has been parsed, this line throws, and the
					// event is dropped without being stored.
					String adKey = principal.length > 1 ? principal[1] : zmtAdDataBean.getMaterials().get(0).getAdKey();
					synchronized (logLock) {
					List<LogItem> logItems = DeviceUtils.loadLogItems(adPrefs, "LOG");
					for (int i = 0; i < logItems.size(); i++) {
						LogItem logItem = logItems.get(i);
						if (logItem.getAdKey().equals(adKey) && logItem.getLogType().equals(principal[0])) {
							find = true;
							logItems.get(i).setComplete(false);
							logItems.get(i).setLoading(false);
							break;
						}
					}
					if (find == false) {
						try {
							LogItem logItem = new LogItem();
							logItem.setComplete(false);
							logItem.setAdKey(adKey);
							logItem.setLogType(principal[0]);
							logItem.setLoading(false);
							logItems.add(logItem);
						} catch (Exception ex) {
							
						}
					}
					DeviceUtils.saveLogItems(adPrefs, "LOG", logItems);
					}
					
				} catch (Exception ex) {

				}
			}
			// Reached only after a failed send; onPostExecute ignores the result.
			return null;
	    }
    }
	
	final class BannerLoadTask extends AsyncTask<Void, Void, String>
	{
    	@Override
		protected void onPreExecute() 
    	{

		}

    	@Override
		protected String doInBackground(Void... params) 
		{
			return downloadBanner();
		}

		@Override
	    protected void onPostExecute(String result) 
	    {
        	
			try 
			{
				// A null or empty path means the ad data, the download or the lookup failed; all
				// of these report the same 201001 failure.
				if ((result == null) || result.equals(""))
				{
					if(listener != null) {
						listener.onZmtAdFailed(201001, "下载失败");
					}
				}
				else 
				{
					// A file that exists but is not a decodable image also fails the load, and
					// ready stays false.
					Bitmap bitmap = BitmapFactory.decodeFile(result);
					if (bitmap == null) {
						if(listener != null) {
							listener.onZmtAdFailed(201001, "下载失败");
						}
						return;
					}
	    			iv_banner.setBackgroundDrawable(new BitmapDrawable(bitmap));
	    			// An image ad becomes ready only here, after its bitmap is on iv_banner.
	    			ready = true;
	    			if(listener != null) {
	    				listener.onZmtAdReady();
					}
				}
			} catch (Exception e) {
				if(listener != null) {
					listener.onZmtAdFailed(201001, "下载失败");
				}
			}
		}	
    	
	    /**
	     * Returns null if no ad is parsed or reading it throws, an empty string if the download
	     * throws, and otherwise whatever fetchToFile returns for the file saved under the cache
	     * path.
	     */
	    private String downloadBanner()
		{
			String picPath = null;
			try {
				if (zmtAdDataBean == null) {
					return null;
				}
	    		ArrayList<AdItem> items = zmtAdDataBean.getMaterials();
	    		AdItem item = items.get(0);
	    		ArrayList<AdConfig2> configs = item.getMaterials();
	    		String addr = "";
	    		if (configs.size() > 0) {
	    			AdConfig2 config = configs.get(0);
	    			ArrayList<String> imageSrcs = config.getImageSrcs();
	    			// With no image source, addr stays empty and so does the derived file name.
	    			if (imageSrcs.size() > 0) {
	    				addr = imageSrcs.get(0);
	    			}
	    		}
	    		
	    		// Setting the result to empty before the download makes a failed download return
	    		// "" rather than null; onPostExecute treats both the same way.
	    		picPath = "";
	    		String fileName = "";
	    		String[] fileArr = addr.split("/");
	    		if (fileArr.length > 0) {
	    			fileName = fileArr[fileArr.length - 1];
	    		}
	    		
				ResourceDownloader resourceDownloader = new ResourceDownloader();
				try {
					picPath = resourceDownloader.fetchToFile(addr, path, fileName);
				} catch (Exception e) {

				}
			} catch(Exception e) {

            }
			
			return picPath;
	    }
	}
}
