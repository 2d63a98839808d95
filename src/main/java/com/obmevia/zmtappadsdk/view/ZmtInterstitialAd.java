/*
 * Shows one interstitial ad inside a caller-supplied RelativeLayout and reports its life to a
 * ZmtInterstitialListener. The constructor starts ConfigTask, which stores the server's retry
 * interval and cache limits in PrefsStore, prunes the download folder and starts PollTimerTask.
 * loadZmtInterstitialAd runs AdRequestTask, which lays out the first creative and, for image
 * creatives, chains ImageDownloadTask before reporting ready. showZmtInterstitialAd logs "show"
 * and posts win notices through EventLogTask and WinNoticeTask. Reports that fail are kept in the
 * shared "LOG" and "WINNOTICE" lists, and PollTimerTask resends them once per retry interval.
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
import com.obmevia.zmtappadsdk.request.AdApi;
import com.obmevia.zmtappadsdk.request.AdResponseParser;
import com.obmevia.zmtappadsdk.request.ConfigParser;
import com.obmevia.zmtappadsdk.listener.ZmtInterstitialListener;
import com.obmevia.zmtappadsdk.d.FileDownloadThread;
import com.obmevia.zmtappadsdk.d.FileUtils;
import com.obmevia.zmtappadsdk.d.ResourceDownloader;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZmtInterstitialAd extends AdBaseLayout {
	/**
	 * The constructor overwrites this with isTest before anything reads it, and passes the value
	 * to PrefsStore.
	 */
	private boolean testMode = true; // 测试模式，默认开启

	private Context context;
	private PrefsStore adPrefs;
	private Timer timer;
	private PollTimerTask pollTask;
	private String accessToken;
	private String adslotId;
	/**
	 * duration, width and height go with every config, ad and log request; loadZmtInterstitialAd
	 * replaces width and height.
	 */
	private int duration;
	private int width;
	private int height;
	/**
	 * True only after onZmtAdReady has been delivered. Config arrival, each load and each
	 * dismissal reset it, and it stays false while no listener is set.
	 */
	private boolean adReady = false;

	private ZmtInterstitialListener listener;
	private AdApi adRequestUtil;
	/**
	 * Guards each read-modify-write of the stored "LOG" and "WINNOTICE" lists. Every ad unit
	 * shares them, so all of them lock on PrefsStore.class.
	 */
	private static final Object STORE_LOCK = PrefsStore.class;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param adslot_id
	 *            广告位id
	 * @param isTest
	 *            是否测试模式
	 */
	public ZmtInterstitialAd(Context context, String access_token,
			String adslot_id, int duration, int width, int height,
			boolean isTest) {
		super(context);
		this.testMode = isTest; // 是否测试模式
		this.context = context;
		this.accessToken = access_token;
		this.adslotId = adslot_id;
		this.duration = duration;
		this.width = width;
		this.height = height;
		initBaseView(context);
		adPrefs = PrefsStore.getInstance(this.context);
		// 设置测试
		adPrefs.setTestMode(testMode);
		adRequestUtil = new AdApi();
		setGravity(Gravity.CENTER);
		// 获取配置信息
		new ConfigTask().execute();
	}

	/**
	 * 获取配置信息的异步回调
	 * 
	 */
	final class ConfigTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object... params) {
			return fetchConfig();
		}

		@Override
		protected void onPostExecute(Object str) {
			ConfigParser cParser = new ConfigParser();
			// fetchConfig returns null on any exception, and that null is what gets parsed here.
			AdCounter mobAdCounter = cParser.parseConfig((String) str);
			if (adPrefs == null) {
				adPrefs = PrefsStore.getInstance(context);
			}
			adPrefs.setRetryInterval(mobAdCounter.getRetryInterval());
			adPrefs.setMaxSpace(mobAdCounter.getMaxSpace());
			adPrefs.setSurplusFileNum(mobAdCounter.getSurplusFileNum());

			// The interval is in minutes and sets both the delay and the period. For example, 5
			// gives 5 * 1000 * 60 = 300000 ms, so the first resend comes one full interval after
			// config arrives.
			if (mobAdCounter.getRetryInterval() > 0) {
				if (timer == null) {
					timer = new Timer();
				}
				// Cancelling the previous task keeps at most one periodic PollTimerTask per
				// instance on the reused Timer.
				if (pollTask != null) {
					pollTask.cancel();
				}
				pollTask = new PollTimerTask();
				timer.schedule(pollTask,
						mobAdCounter.getRetryInterval() * 1000 * 60,
						mobAdCounter.getRetryInterval() * 1000 * 60);
			} else {
				// An interval of zero or less stops polling altogether; a later run would build a
				// new Timer.
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			}

			// 删除文件
			try {
				int maxSpace = adPrefs.getMaxSpace();
				int surplusFileNum = adPrefs.getSurplusFileNum();
				// maxSpace is in megabytes and pruning only runs for limits of 10 or more. For
				// example, 20 gives a threshold of 20 * 1024 * 1024 = 20971520 bytes. Any failure
				// here is swallowed so the stored config values still apply.
				if (maxSpace >= 10 && path != null && !path.equals("")) {
					File pathFile = new File(path);
					long directorySize = FileUtils.getDirectorySize(pathFile);
					if (directorySize >= maxSpace * 1024 * 1024) {
						deleteFolderFile(surplusFileNum, path, false);
					}
				}
			} catch (Exception e) {
			}
			adReady = false;

		}

		/** 获取服务器广告配置信息 **/
		private String fetchConfig() {
			try {
				return adRequestUtil.getConfig(context, accessToken, adslotId,
						duration, width, height, 0);
			} catch (Exception e) {
				return null;
			}
		}
	}

	/**
	 * 下载广告数据和下载背景图的异步回调
	 * 
	 */
	final class AdRequestTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object... params) {
			return downloadAd();
		}

		@Override
		protected void onPostExecute(Object obj) {
			String str = (String) obj;
			boolean laidOut = false;
			// An exception before the ad is laid out is reported as 201000. A later one, such as
			// a malformed logo URL, fires no further callback.
			try {
				// A null response means downloadAd caught an exception, which is reported as code
				// 56.
				if (str == null && listener != null) {
					listener.onZmtAdFailed(56, "网络错误");
				} else {
					AdResponseParser adResponseParser = new AdResponseParser();
					zmtAdDataBean = adResponseParser.parseAd(str);

					if (zmtAdDataBean == null) {
						if (listener != null) {
							listener.onZmtAdFailed(201000, "暂无广告");
						}
						return;
					} else {
						// A parsed response whose status is 201000 is also treated as having no
						// ad.
						if (zmtAdDataBean.getStatus() == 201000 && listener != null) {
							listener.onZmtAdFailed(
									zmtAdDataBean.getStatus(), "暂无广告");
							return;
						}
					}

					// Only the first material group and its first creative are ever used.
					ArrayList<AdConfig2> configs = zmtAdDataBean
							.getMaterials().get(0).getMaterials();
					// 判断广告数量
					if (configs.size() > 0) {
						AdConfig2 config = configs.get(0);
						// type
						int type = config.getCreativeType();
						// Type 1 is text only, so it is ready at once with no image download.
						if (type == 1) {
							removeAllViews();
							tv_title.setText(config.getAdTitle());
							tv_description.setText(config.getDescription());
							addView(closeTxt);
							addView(tv_title);
							addView(tv_description);
							if (listener != null) {
								listener.onZmtAdReady();
								adReady = true;
							}
						} else if (type == 3) {
							// Type 3 puts a 90x90 image under the close text, with 30-pixel
							// margins, above the title and description. Any other type shows the
							// banner image and close text only. Both report ready later, from
							// ImageDownloadTask.
							removeAllViews();
							// 添加关闭按钮
							addView(closeTxt);
							RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(
									90, 90);
							lay.addRule(RelativeLayout.BELOW, closeTxt.getId());
							lay.topMargin = 30;
							lay.addRule(RelativeLayout.CENTER_VERTICAL);// 居中
							lay.leftMargin = 30;
							lay.rightMargin = 30;
							iv_banner.setLayoutParams(lay);
							iv_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
							addView(iv_banner);
							tv_title.setText(config.getAdTitle());
							addView(tv_title);
							tv_description.setText(config.getDescription());
							addView(tv_description);
							new ImageDownloadTask().execute();
						} else {
							removeAllViews();
							addView(iv_banner);
							addView(closeTxt);
							new ImageDownloadTask().execute();
						}
						laidOut = true;
						addView(iv_mob_adlogo);
						addView(iv_mob_adtext);

						// 下载文件
						String mob_adlogo = zmtAdDataBean.getAdLogoUrl();
						// The file name is the last path segment, so a URL ending in
						// "/img/logo.png" stores "logo.png" in path.
						String[] split = mob_adlogo.split("/");
						if (split.length > 0)
							fileName = split[split.length - 1];

						count++;
						// threads is only touched while lock is held, both for each add and for
						// the size check below.
						lock.lock();
						threads.add(new FileDownloadThread(new URL(mob_adlogo),
								path, fileName, myHandler));
						lock.unlock();
						// 文字
						String mob_adtext = zmtAdDataBean.getAdTextUrl();
						Log.d("ZmtAppAd", "mob_adtext =" + mob_adtext);
						String[] split2 = mob_adtext.split("/");
						if (split2.length > 0)
							txtfileName = split2[split2.length - 1];
						count++;
						lock.lock();
						threads.add(new FileDownloadThread(new URL(mob_adtext),
								path, txtfileName, myHandler));
						lock.unlock();
						lock.lock();
						// Once threads holds at least threadFinishedCount entries, a message with
						// what = 1 is posted to myHandler.
						if (threads.size() >= threadFinishedCount) {
							Message message = new Message();
							message.what = 1;
							myHandler.sendMessage(message);
						}
						lock.unlock();
					}
				}
			} catch (Exception e) {
				if (!laidOut && listener != null) {
					listener.onZmtAdFailed(201000, "暂无广告");
				}
			}
		}

		/** 向服务器请求广告数据 **/
		private String downloadAd() {
			// Any exception becomes null, which onPostExecute reports as code 56.
			try {
				return adRequestUtil.getAd(context, accessToken, adslotId,
						duration, width, height);
			} catch (Exception e) {
				// 广告读取异常
				Log.d("ZmtAppAd", "e GetAdTask =" + e);
				return null;
			}
		}
	}

	/**
	 * 下载广告图片的异步线程
	 * 
	 */
	final class ImageDownloadTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object... params) {
			return downloadBanner();
		}

		@Override
		protected void onPostExecute(Object o) {
			try {
				String str = (String) o;
				if (str != null && !str.equals("")) {
					// An empty path, a file that does not decode and any exception thrown while
					// decoding are all reported as 201001.
					Bitmap bmp = BitmapFactory.decodeFile(str);
					if (bmp == null) {
						if (listener != null) {
							listener.onZmtAdFailed(201001, "下载失败");
						}
						return;
					}
					iv_banner.setBackgroundDrawable(new BitmapDrawable(bmp));
					// Ready is reported only here for image creatives, after the banner bitmap is
					// set.
					if (listener != null) {
						listener.onZmtAdReady();
						adReady = true;
					}
				} else {
					if (listener != null) {
						listener.onZmtAdFailed(201001, "下载失败");
					}
				}
			} catch (Exception e) {
				if (listener != null) {
					listener.onZmtAdFailed(201001, "下载失败");
				}
			}

		}

		/** 下载广告图片 **/
		private String downloadBanner() {
			String fileName = "";
			try {
				// A missing ad yields null, which onPostExecute reports as code 201001.
				if (zmtAdDataBean == null) {
					return null;
				}
				ArrayList<AdConfig2> configs = zmtAdDataBean
						.getMaterials().get(0).getMaterials();
				String imgUrl = "";
				// imgUrl stays empty when the creative has no image URLs, and that empty value is
				// still passed to fetchToFile.
				if (configs.size() > 0) {
					ArrayList<String> urls = configs.get(0)
							.getImageSrcs();
					if (urls.size() > 0) {
						imgUrl = urls.get(0);
					}
				}
				String split[] = imgUrl.split("/");
				if (split.length > 0)
					fileName = split[split.length - 1];
				// The value returned by fetchToFile is what onPostExecute decodes as a file path.
				fileName = new ResourceDownloader().fetchToFile(imgUrl, path,
						fileName);
			} catch (Exception e) {
				return null;
			}
			return fileName;
		}
	}

	/**
	 * 广告记录日志的异步线程
	 * 
	 */
	final class EventLogTask extends AsyncTask<Object, Object, Object> {
		/**
		 * Set in doInBackground, so currentAdKey reads it only on the worker thread.
		 */
		private String adKey;

		/** Stored ad key when one was passed, otherwise the current ad's key. */
		private String currentAdKey() {
			return adKey != null ? adKey : zmtAdDataBean
					.getMaterials().get(0).getAdKey();
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object... params) {
			// params[0] is the event type. An optional params[1] is the ad key of a stored entry;
			// without it the key comes from the current zmtAdDataBean.
			adKey = params.length > 1 ? (String) params[1] : null;
			return logEvent((String) params[0]);
		}

		@Override
		protected void onPostExecute(Object obj) {
		}

		/** 记录广告日志，上报成功后把库里同一日志标记为完成 **/
		private String logEvent(String str) {
			// On success the matching stored entry is marked complete, so PollTimerTask drops it
			// on its next run. An entry matches when it has the same ad key and event type, and
			// only the first match is changed.
			try {
				String str2 = adRequestUtil.sendUserLog(context, accessToken,
						adslotId, duration, width, height, currentAdKey(), str, 0);
				synchronized (STORE_LOCK) {
				List<LogItem> list = DeviceUtils.loadLogItems(adPrefs, "LOG");
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getAdKey().equals(currentAdKey())
							&& list.get(i).getLogType().equals(str)) {
						list.get(i).setComplete(true);
						list.get(i).setLoading(false);
						break;
					}
				}
				DeviceUtils.saveLogItems(adPrefs, "LOG", list);
				}
				return str2;
			} catch (Exception e) {
				// 将数据存库
				synchronized (STORE_LOCK) {
				// When sending fails, the matching entry is reset to pending and not loading, or a
				// new pending entry is added. PollTimerTask then resends it on a later tick.
				try {
					List<LogItem> list = DeviceUtils.loadLogItems(adPrefs,
							"LOG");
					boolean isFound = false;
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i)
								.getAdKey()
								.equals(currentAdKey())
								&& list.get(i).getLogType().equals(str)) {
							list.get(i).setComplete(false);
							list.get(i).setLoading(false);
							isFound = true;
							break;
						}
					}
					if (!isFound) {

						try {
							LogItem holder = new LogItem();
							holder.setComplete(false);
							holder.setAdKey(currentAdKey());
							holder.setLogType(str);
							holder.setLoading(false);
							list.add(holder);
						} catch (Exception e2) {
						}
					}
					DeviceUtils.saveLogItems(adPrefs, "LOG", list);
				} catch (Exception e2) {
				}
				}
				// onPostExecute ignores the result, so a failed log gives no callback.
				return null;

			}
		}
	}

	/**
	 * 上报通知地址的异步回调
	 * 
	 */
	final class WinNoticeTask extends AsyncTask<String, Object, Object> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(String... params) {
			return reportWinNotice(params);
		}

		@Override
		protected void onPostExecute(Object obj) {
			String str = (String) obj;
			// A non-empty reply to a win notice is logged as a "success" event under the current
			// ad's key, since no stored key is passed.
			if (str != null && !str.equals("")) {
				new EventLogTask()
						.execute("success");
			}
		}

		/** 上报通知地址 **/
		private String reportWinNotice(String... str) {
			try {
				// Entries match by notice URL, and on success only the first matching entry is
				// marked complete.
				String str2 = adRequestUtil.post(str[0]);
				if (adPrefs == null) {
					adPrefs = PrefsStore.getInstance(context);
				}
				synchronized (STORE_LOCK) {
				List<WinNoticeItem> list = DeviceUtils.loadWinNoticeItems(
						adPrefs, "WINNOTICE");
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getWinNoticeUrl().equals(str[0])) {
						list.get(i).setComplete(true);
						list.get(i).setLoading(false);
						break;
					}
				}
				DeviceUtils.saveWinNoticeItems(adPrefs, "WINNOTICE", list);
				}
				return str2;
			} catch (Exception e) {
				// 将数据存库
				synchronized (STORE_LOCK) {
				List<WinNoticeItem> list = DeviceUtils.loadWinNoticeItems(
						adPrefs, "WINNOTICE");
				boolean isFound = false;
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getWinNoticeUrl().equals(str[0])) {
						list.get(i).setComplete(false);
						list.get(i).setLoading(false);
						isFound = true;
						break;
					}
				}
				if (!isFound) {
					WinNoticeItem holder = new WinNoticeItem();
					holder.setComplete(false);
					holder.setWinNoticeUrl(str[0]);
					holder.setLoading(false);
					list.add(holder);
				}
				DeviceUtils.saveWinNoticeItems(adPrefs, "WINNOTICE", list);
				}
				return null;
			}
		}
	}

	/**
	 * 设置点击
	 */
	@Override
	protected void setClickLog() {
		// The click is logged before the listener hears of it.
		new EventLogTask().execute("click");
		if (listener != null)
			listener.onZmtAdClick();
	}

	public boolean isZmtAdReady() {
		return adReady;
	}

	public void loadZmtInterstitialAd(int width, int height) {
		this.width = width;
		this.height = height;
		// 加载广告
		initBaseView(context);
		adReady = false;
		AdRequestTask task = new AdRequestTask();
		task.execute();
	}

	public void showZmtInterstitialAd(final RelativeLayout rl_content) {
		// The container's existing children are removed so the ad is its only child.
		rl_content.removeAllViews();
		rl_content.addView(this);
		// isClose is shared with onDetachedFromWindow. Whichever of them runs first logs "close"
		// and calls onZmtAdDismissed, so this happens once per show.
		isClose = false;
		// 展示后的回调监听
		new EventLogTask().execute("show");
		if (listener != null)
			listener.onZmtAdShow();
		if (zmtAdDataBean != null) {
			ArrayList<AdConfig2> configs = zmtAdDataBean.getMaterials()
					.get(0).getMaterials();
			if (configs.size() > 0) {
				AdConfig2 configs2 = configs.get(0);
				ArrayList<String> winNoticeUrls = configs2.getWinNoticeUrls();
				// One WinNoticeTask is started per notice URL of the first creative.
				for (int i = 0; i < winNoticeUrls.size(); i++) {
					new WinNoticeTask().execute(winNoticeUrls.get(i));
				}
			}
		}
		final ZmtInterstitialAd ad = this;
		Log.d("ZmtAppAd", "closeTxt =" + closeTxt);
		closeTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("ZmtAppAd", "onClick ");
				Log.d("ZmtAppAd", "isClose =" + isClose);
				rl_content.removeAllViews();
				if (!isClose) {
					new EventLogTask().execute("close");
					Log.d("ZmtAppAd",
							"zmtInterstitialListener =" + listener);
					if (listener != null) {
						listener.onZmtAdDismissed();
					}
					isClose = true;
					adReady = false;
				}
			}
		});

		// A tap anywhere on the ad view is passed to setClick with this view's context.
		ad.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setClick(context);
			}
		});
	}

	public void setZmtInterstitialListener(
			ZmtInterstitialListener zmtInterstitialListener) {
		this.listener = zmtInterstitialListener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Leaving the window without using the close text still counts as a close.
		if (!isClose) {
			new EventLogTask().execute("close");
			if (listener != null) {
				listener.onZmtAdDismissed();
			}
			isClose = true;
			adReady = false;
		}
		// ConfigTask runs only from the constructor, so once detached this instance no longer
		// resends stored reports.
		if (pollTask != null)
			pollTask.cancel();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 
	 * 轮询方法,每 interval 分钟上报一次本地广告
	 */
	final class PollTimerTask extends TimerTask {
		PollTimerTask() {
		}

		@Override
		public void run() {
			Log.d("ZmtAppAd", "MyTimerTask");
			// Runs on the Timer thread and holds STORE_LOCK for the whole pass, so the log and
			// win-notice tasks cannot save their lists in the middle of it.
			synchronized (STORE_LOCK) {
				// 本地上报的逻辑
				if (adPrefs == null) {
					adPrefs = PrefsStore.getInstance(context);
				}
				List<LogItem> list = DeviceUtils.loadLogItems(adPrefs,
						"LOG");
				List<LogItem> tempList = new ArrayList<LogItem>();
				for (int i = 0; i < list.size(); i++) {
					LogItem holder = list.get(i);
					if (!holder.getComplete()) {
						tempList.add(holder);
					}
				}
				// Completed entries are removed from storage before anything is resent.
				DeviceUtils.saveLogItems(adPrefs, "LOG", tempList);
				for (LogItem entity : tempList) {
					if (!entity.getComplete()) {
						if (!entity.getLoading()) {
							entity.setLoading(true);
							// The stored ad key is passed so the retry is logged under the ad that
							// produced it, not the ad shown now.
							new EventLogTask().execute(
									entity.getLogType(), entity.getAdKey());

						} else {
							// An entry found still loading ends the whole run. Later log entries
							// and every win-notice entry then wait for the next tick.
							return;
						}
					}
				}

				List<WinNoticeItem> list2 = DeviceUtils.loadWinNoticeItems(
						adPrefs, "WINNOTICE");
				List<WinNoticeItem> tempList2 = new ArrayList<WinNoticeItem>();
				for (int i = 0; i < list2.size(); i++) {
					WinNoticeItem holder = list2.get(i);
					if (!holder.getComplete()) {
						tempList2.add(holder);
					}
				}
				DeviceUtils.saveWinNoticeItems(adPrefs, "WINNOTICE",
						tempList2);
				for (WinNoticeItem entity : tempList2) {
					if (!entity.getComplete()) {
						if (!entity.getLoading()) {
							entity.setLoading(true);
							// Each pending notice URL is posted again; on success WinNoticeTask
							// marks it complete for the next run to drop.
							new WinNoticeTask().execute(
									entity.getWinNoticeUrl());
						} else {
							return;
						}
					}
				}
			}
		}
	}

}
