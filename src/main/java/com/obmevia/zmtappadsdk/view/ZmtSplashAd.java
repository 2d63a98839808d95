/*
 * Builds a splash-ad view that fetches a slot config, then an ad, lays out text and image views
 * for the first ad material, and reports show, click, close and win-notice events. Construction
 * starts a chain of background tasks: ConfigFetchTask stores config values and schedules
 * ReportTask, then starts AdLoadTask, which fills the views and starts ImageDownloadTask for image
 * creatives. The show event is reported once per view, guarded by isShown, by whichever of
 * attachment, loadZmtAd or load completion first finds a parsed ad. Event and win-notice requests
 * that fail are queued in PrefsStore under the "LOG" and "WINNOTICE" keys, and ReportTask resends
 * incomplete entries at the configured interval; every queue edit locks on PrefsStore.class.
 */
package com.obmevia.zmtappadsdk.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevia.zmtappadsdk.common.AdConfig2;
import com.obmevia.zmtappadsdk.common.AdCounter;
import com.obmevia.zmtappadsdk.common.AdResponse;
import com.obmevia.zmtappadsdk.common.DeviceUtils;
import com.obmevia.zmtappadsdk.common.LogItem;
import com.obmevia.zmtappadsdk.common.PrefsStore;
import com.obmevia.zmtappadsdk.common.WinNoticeItem;
import com.obmevia.zmtappadsdk.request.AdApi;
import com.obmevia.zmtappadsdk.request.AdResponseParser;
import com.obmevia.zmtappadsdk.request.ConfigParser;
import com.obmevia.zmtappadsdk.d.FileDownloadThread;
import com.obmevia.zmtappadsdk.d.FileUtils;
import com.obmevia.zmtappadsdk.d.IdGenerator;
import com.obmevia.zmtappadsdk.d.ResourceDownloader;
import com.obmevia.zmtappadsdk.common2.ZmtSplashCustomStyle;
import com.obmevia.zmtappadsdk.listener.ZmtSplashAdListener;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shares its fields with the inner task classes: adResponse is written by AdLoadTask and read by
 * click handling, reportShow, ImageDownloadTask and EventReportTask, while storage is set in init
 * and fetched again by tasks that find it null.
 */
public class ZmtSplashAd extends AdBaseLayout {

    private Context context;
    private String accessToken;
    private String adSlotId;
    private int duration, adWidth, adHeight;
    /**
     * Passed to PrefsStore in init; the initializer is always replaced by the constructor argument
     * before init runs.
     */
    private boolean testMode = true;
    /**
     * Set just before reportShow is called, so the countdown, show event and win notices run at
     * most once for each view.
     */
    private boolean isShown = false;
    private AdApi requester;
    private PrefsStore storage;
    private TextView titleView, descView;
    private ImageView adImage;
    /**
     * Null until AdLoadTask parses a response; readers use only the first material group and the
     * first AdConfig2 inside it.
     */
    private AdResponse adResponse;
    private ZmtSplashCustomStyle style;
    /**
     * Created only when style is not style_none, so each use of it sits behind that same style
     * check.
     */
    private CountdownTextView closeButton;
    /**
     * Timer and its current task for periodic queue retries; created in ConfigFetchTask and
     * cancelled on detach or when the retry interval is not positive.
     */
    private Timer reportTimer;
    private ReportTask reportTask;

    private ZmtSplashAdListener adListener;
    /**
     * Set on detach so that a config result arriving later does not schedule a new retry timer.
     */
    private boolean detached = false;

    /**
     * Copies every argument before calling init, because init reads testMode and style, and the
     * background requests read the token, slot, duration and size fields.
     */
    public ZmtSplashAd(Context context, String accessToken, String adSlotId, int duration, int adWidth, int adHeight, ZmtSplashCustomStyle style, boolean testMode) {
        super(context);
        this.testMode = testMode;
        this.style = style;
        this.context = context;
        this.accessToken = accessToken;
        this.adSlotId = adSlotId;
        this.duration = duration;
        this.adWidth = adWidth;
        this.adHeight = adHeight;

        init();
    }

    /**
     * Each callback is skipped when no listener is set, so attach it right after construction,
     * since the tasks started by init can report ready or failure as soon as their results return.
     */
    public void setZmtAdViewListener(ZmtSplashAdListener listener) {
        adListener = listener;
    }

    /**
     * Starts the config request first, then builds the default view tree: a title centred near the
     * top, a description below it, a full-size image, and the logo and ad-text images, which get
     * layout params here but are added only after an ad is laid out.
     */
    private void init() {

        // The view starts enabled; both close paths disable it, which stops its click listener
        // from firing again.
        this.setEnabled(true);
        storage = PrefsStore.getInstance(context);
        // The test flag goes into the shared PrefsStore, not only into this view.
        storage.setTestMode(testMode);

        requester = new AdApi();
        ConfigFetchTask task = new ConfigFetchTask();
        task.execute();

        titleView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams1.topMargin = 100;
        // Ids come from IdGenerator so that RelativeLayout rules such as BELOW can refer to these
        // views.
        titleView.setId(IdGenerator.nextId());
        titleView.setLayoutParams(layoutParams1);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.parseColor("#333333"));
        this.addView(titleView);

        descView = new TextView(context);
        descView.setId(IdGenerator.nextId());
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.addRule(RelativeLayout.BELOW, titleView.getId());
        layoutParams2.leftMargin = 30;
        layoutParams2.topMargin = 20;
        descView.setLayoutParams(layoutParams2);
        descView.setTextSize(14);
        descView.setTextColor(Color.parseColor("#999999"));
        this.addView(descView);

        adImage = new ImageView(context);
        adImage.setId(IdGenerator.nextId());
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        adImage.setLayoutParams(layoutParams4);
        this.addView(adImage);

        // iv_mob_adtext and iv_mob_adlogo are fields of AdBaseLayout; AdLoadTask adds them to this
        // view once the ad is laid out.
        iv_mob_adtext = new ImageView(context);
        // Sizes and margins in this layout are raw pixels and are not scaled by screen density.
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(50, 26);
        layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams6.leftMargin = 10;
        layoutParams6.topMargin = 10;
        iv_mob_adtext.setLayoutParams(layoutParams6);

        iv_mob_adlogo = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(40, 40);
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams5.leftMargin = 10;
        layoutParams5.bottomMargin = 10;
        iv_mob_adlogo.setLayoutParams(layoutParams5);
        iv_mob_adlogo.setPadding(0, 0, 0, 10);
        // selfView lets the anonymous listeners below reach this view's fields and its inherited
        // method.
        final ZmtSplashAd selfView = this;
        // A click anywhere on the view acts on the first ad only once adResponse is parsed; before
        // that, and for interaction types other than 1 and 2, a click does nothing.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selfView.adResponse != null) {
                    // Like the other readers, this takes get(0) of the materials, so it expects at
                    // least one material group.
                    ArrayList<AdConfig2> ads = selfView.adResponse.getMaterials().get(0).getMaterials();
                    String model = android.os.Build.MODEL;
                    if (ads.size() > 0) {
                        AdConfig2 ad0 = ads.get(0);
                        int linkType = ad0.getInteractionType();
                        String link;
                        // Type 1 opens the ad's click URL, reports a click event and calls
                        // onZmtAdClick.
                        if (linkType == 1) {//跳转页面
                            link = ad0.getClickUrl();
                            // When the device model string contains the checked text, the URL
                            // opens in ZmtClickActivity through the "ad_url" extra; otherwise an
                            // ACTION_VIEW intent hands it to whatever app handles that URL.
                            if (model.contains("OPPO")) {
                                Intent intent = new Intent();
                                intent.setClass(selfView.context, ZmtClickActivity.class);
                                intent.putExtra("ad_url", link);
                                selfView.context.startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(link));
                                selfView.context.startActivity(intent);
                            }
                            //上报点击事件
                            EventReportTask task = new EventReportTask();
                            task.execute(new String[]{"click"});
                            if (selfView.adListener != null) {
                                selfView.adListener.onZmtAdClick();
                            }

                        } else if (linkType == 2) {//跳转应用
                            // Type 2 launches the ad's package through AdBaseLayout's
                            // doStartApplicationWithPackageName when it is installed, and
                            // otherwise opens the click URL exactly as type 1 does; either way the
                            // click is reported.
                            boolean isInstall = DeviceUtils.isPackageInstalled(selfView.context, ad0.getAppPackage());
                            if (isInstall) {
                                selfView.doStartApplicationWithPackageName(selfView.context, ad0.getAppPackage());
                            } else {
                                link = ad0.getClickUrl();
                                if (model.contains("OPPO")) {
                                    Intent intent = new Intent();
                                    intent.setClass(selfView.context, ZmtClickActivity.class);
                                    intent.putExtra("ad_url", link);
                                    selfView.context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(link));
                                    selfView.context.startActivity(intent);
                                }
                            }
                            //上报点击事件
                            EventReportTask task = new EventReportTask();
                            task.execute(new String[]{"click"});
                            if (selfView.adListener != null) {
                                selfView.adListener.onZmtAdClick();
                            }
                        }
                    }
                }
            }
        });

        // Without a style there is no close button and no countdown, so closing then happens only
        // through detaching.
        if (style.getValue() != ZmtSplashCustomStyle.style_none.getValue()) {
            closeButton = new CountdownTextView(context);
            closeButton.setBackgroundColor(Color.parseColor("#66000000"));
            closeButton.setPadding(10, 10, 10, 10);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams3.rightMargin = 10;
            layoutParams3.topMargin = 20;
            closeButton.setId(IdGenerator.nextId());
            closeButton.setLayoutParams(layoutParams3);
            // Countdown end and a tap on the button run the same steps; isClose, an AdBaseLayout
            // field, makes sure the close event and the dismiss and finish callbacks happen at
            // most once, even when both fire or detaching comes first.
            closeButton.setListener(new CountdownTextView.CountdownListener() {
                @Override
                public void onCountdownFinish() {
                    closeButton.setVisibility(View.GONE);
                    // Disabling the view here also stops any further ad clicks after close.
                    selfView.setEnabled(false);
                    if (!isClose) {
                        EventReportTask task = new EventReportTask();
                        task.execute(new String[]{"close"});
                        if (selfView.adListener != null) {
                            selfView.adListener.onZmtAdDismissed();
                            selfView.adListener.onZmtAdFinish();
                        }
                        isClose = true;
                    }
                }
            });
            // A tap closes early with the same once-only rule as the countdown finishing.
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("ZmtAppAd", "onClick ");
                    closeButton.setVisibility(View.GONE);
                    selfView.setEnabled(false);
                    if (!isClose) {
                        EventReportTask task = new EventReportTask();
                        task.execute(new String[]{"close"});
                        if (selfView.adListener != null) {
                            selfView.adListener.onZmtAdDismissed();
                            selfView.adListener.onZmtAdFinish();
                        }
                        isClose = true;
                    }
                }
            });

            this.addView(closeButton);
        }
    }

    /**
     * Reports show on attach only when an ad has already been parsed with a status other than
     * 201000; if the ad is still loading, AdLoadTask reports show itself once the view has a
     * parent.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("ZmtAppAd", "onAttachedToWindow isShow =" + isShown);
        if (!isShown && adResponse != null && adResponse.getStatus() != 201000) {
            isShown = true;

            reportShow();
        }
    }

    /**
     * Adds this view to the host layout; when the host is already in a window, attaching may have
     * reported show already, and isShown keeps the check below from reporting it a second time.
     */
    public void loadZmtAd(RelativeLayout mInterstitialAdLayout) {
        mInterstitialAdLayout.addView(this);
        Log.d("ZmtAppAd", "loadZmtAd isShow =" + isShown);
        if (!isShown && adResponse != null && adResponse.getStatus() != 201000) {
            isShown = true;

            reportShow();
        }
    }

    /**
     * Starts the close countdown, sends the show event, notifies the listener, then starts one
     * WinNoticeTask for each win-notice URL of the first ad; every caller sets isShown first.
     */
    private void reportShow() {
        if (style.getValue() != ZmtSplashCustomStyle.style_none.getValue()) {
            closeButton.startCountdown(closeButton);
        }
        //上报曝光事件
        EventReportTask task = new EventReportTask();
        task.execute(new String[]{"show"});
        if (adListener != null) {
            adListener.onZmtAdShow();
        }

        if (adResponse != null) {
            ArrayList<AdConfig2> ads = adResponse.getMaterials().get(0).getMaterials();
            if (ads.size() > 0) {
                AdConfig2 ad0 = ads.get(0);
                ArrayList<String> winNoticeUrls = ad0.getWinNoticeUrls();
                // Each URL is posted separately, and each one that gets a non-empty response sends
                // its own "success" event.
                for (int i = 0; i < winNoticeUrls.size(); i++) {
                    WinNoticeTask task2 = new WinNoticeTask();
                    task2.execute(new String[]{winNoticeUrls.get(i)});
                }
            }
        }
    }

    /**
     * Sends the close event and onZmtAdDismissed if nothing closed the ad yet, but not
     * onZmtAdFinish as the button paths do, then stops the retry timer.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        if (!isClose) {
            EventReportTask task = new EventReportTask();
            task.execute(new String[]{"close"});
            if (adListener != null) {
                adListener.onZmtAdDismissed();
            }
            isClose = true;
        }

        // Cancelling both the task and the timer stops retries for this view, and the detached
        // flag keeps a later config result from starting them again.
        if (reportTask != null) {
            reportTask.cancel();
        }
        if (reportTimer != null) {
            reportTimer.cancel();
            reportTimer = null;
        }
    }

    /**
     * Background step returns the config response string or null; onPostExecute applies it on the
     * main thread and then starts AdLoadTask.
     */
    final class ConfigFetchTask extends AsyncTask {

        @Override
        protected String doInBackground(Object[] params) {
            return requestConfig();
        }

        @Override
        protected void onPostExecute(Object result) {
            String data = (String) result;
            ConfigParser parser = new ConfigParser();
            // parseConfig receives null when the config request failed, since requestConfig
            // swallows the exception.
            AdCounter config = parser.parseConfig(data);

            if (storage == null) {
                storage = PrefsStore.getInstance(context);
            }

            // These three values are stored in PrefsStore, so they are shared with anything else
            // reading the same store.
            storage.setRetryInterval(config.getRetryInterval());
            storage.setMaxSpace(config.getMaxSpace());
            storage.setSurplusFileNum(config.getSurplusFileNum());
            // The retry interval is in minutes: a value of 5 gives a first run after 5 * 60 * 1000
            // = 300000 ms and the same period after that; a zero or negative value, or a detached
            // view, drops any existing timer instead.
            int time = config.getRetryInterval();
            if (time > 0 && !detached) {
                if (reportTimer == null) reportTimer = new Timer();
                // Cancelling the old task before replacing it keeps only one retry task scheduled
                // on the timer.
                if (reportTask != null) reportTask.cancel();
                reportTask = new ReportTask();
                reportTimer.schedule(reportTask, time * 60 * 1000, time * 60 * 1000);
            } else {
                if (reportTimer != null) {
                    reportTimer.cancel();
                    reportTimer = null;
                }
            }
            try {
                // Trimming runs only when max space is at least 10; the value is in megabytes and
                // two 10-bit shifts turn it into bytes, so 10 gives 10485760, and once the
                // directory at path reaches that size AdBaseLayout's deleteFolderFile is called
                // with the surplus file count.
                int size = storage.getMaxSpace();
                int fileNum = storage.getSurplusFileNum();
                if (size >= 10) {//文件夹最大控制在10M以上才比较文件夹大小
                    if (path != null && !path.equals("")) {
                        long sizeForbyte = FileUtils.getDirectorySize(new File(path));
                        // 控制缓存的大小
                        if (sizeForbyte >= ((size << 10) << 10)) {

                            deleteFolderFile(fileNum, path, false);
                        }
                    }
                }
            } catch (Exception e) {
            }


            // The ad is requested only after the config result has been applied.
            AdLoadTask task = new AdLoadTask();
            task.execute();
        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs on the background thread; any exception becomes a null result for onPostExecute.
         */
        private String requestConfig() {
            String result = null;
            try {
                result = requester.getConfig(context, accessToken, adSlotId, duration, adWidth, adHeight, 0);
            } catch (Exception e) {

            }

            return result;
        }
    }

    /**
     * Requests the ad in the background, then parses it, lays it out and queues the logo and text
     * downloads on the main thread.
     */
    final class AdLoadTask extends AsyncTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestAd();
        }

        @Override
        protected void onPostExecute(Object result) {
            String data = (String) result;
            // Marks that layout finished; any exception after that point, from the download setup
            // or from reporting show, is only logged and not reported as a failed load.
            boolean laidOut = false;
            try {
                // A null response reports failure code 56 only when a listener is set.
                if (data == null && adListener != null) {
                    adListener.onZmtAdFailed(56, "网络错误");
                } else {
                    AdResponseParser parser = new AdResponseParser();
                    adResponse = parser.parseAd(data);

                    // A null parse or status 201000 both report no ad; in the latter case
                    // adResponse stays set, and the show checks skip it because of the same status
                    // test.
                    if (adResponse == null) {
                        if (adListener != null) {
                            adListener.onZmtAdFailed(201000, "暂无广告");
                        }
                    } else if (adResponse.getStatus() == 201000) {
                        if (adListener != null) {
                            adListener.onZmtAdFailed(adResponse.getStatus(), "暂无广告");
                        }
                    } else {
                        ArrayList<AdConfig2> ads = adResponse.getMaterials().get(0).getMaterials();
                        if (ads.size() > 0) {
                            AdConfig2 ad0 = ads.get(0);
                            // Type 1 keeps the default text layout and is ready at once; type 3
                            // rebuilds the view with the image left and text right; any other type
                            // uses the full-size image as a background, and for both image types
                            // onZmtAdReady comes from ImageDownloadTask.
                            int showType = ad0.getCreativeType();
                            if (showType == 1) {//文字
                                titleView.setText(ad0.getAdTitle());
                                descView.setText(ad0.getDescription());
                                if (adListener != null) {
                                    adListener.onZmtAdReady();
                                }
                            } else if (showType == 3) {//文字＋图片
                                // Removing every child also removes the close button, which is
                                // added back below when a style is set.
                                ZmtSplashAd.this.removeAllViews();
                                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams3.topMargin = 100;
                                layoutParams3.leftMargin = 30;
                                layoutParams3.rightMargin = 30;
                                adImage.setLayoutParams(layoutParams3);
                                ZmtSplashAd.this.addView(adImage);

                                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                // The title sits right of the image and keeps the id it got in
                                // init, so the description's BELOW rule still finds it.
                                layoutParams1.addRule(RelativeLayout.RIGHT_OF, adImage.getId());
                                layoutParams1.topMargin = 30;
                                titleView.setLayoutParams(layoutParams1);
                                titleView.setTextSize(18);
                                titleView.setTextColor(Color.parseColor("#333333"));
                                titleView.setText(ad0.getAdTitle());
                                ZmtSplashAd.this.addView(titleView);

                                // The description gets a fresh id; nothing shown here refers to
                                // its old one.
                                descView.setId(IdGenerator.nextId());
                                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams2.addRule(RelativeLayout.RIGHT_OF, adImage.getId());
                                layoutParams2.addRule(RelativeLayout.BELOW, titleView.getId());
                                layoutParams2.topMargin = 20;
                                descView.setLayoutParams(layoutParams2);
                                descView.setTextSize(14);
                                descView.setTextColor(Color.parseColor("#999999"));
                                descView.setText(ad0.getDescription());
                                ZmtSplashAd.this.addView(descView);

                                if (style.getValue() != ZmtSplashCustomStyle.style_none.getValue()) {
                                    ZmtSplashAd.this.addView(closeButton);
                                }
                                ImageDownloadTask task = new ImageDownloadTask();
                                task.execute();
                            } else {//背景图

                                ImageDownloadTask task = new ImageDownloadTask();
                                task.execute();
                            }
                            laidOut = true;
                            // The logo and ad-text images are added last, so they draw above the
                            // ad views.
                            ZmtSplashAd.this.addView(iv_mob_adlogo);
                            ZmtSplashAd.this.addView(iv_mob_adtext);

                            // File names are the last path segment of each URL, so "a/b/logo.png"
                            // yields "logo.png"; fileName and txtfileName are AdBaseLayout fields.
                            String picUrl = adResponse.getAdLogoUrl();
                            String[] getPicTmp = picUrl.split("/");
                            if (getPicTmp.length > 0) {
                                fileName = getPicTmp[getPicTmp.length - 1];
                            }
                            // count, lock, threads, threadFinishedCount and myHandler belong to
                            // AdBaseLayout; each download thread is added to threads while holding
                            // lock.
                            count++;
                            lock.lock();
                            threads.add(new FileDownloadThread(new URL(picUrl), path, fileName, myHandler));
                            lock.unlock();

                            String txt_url = adResponse.getAdTextUrl();
                            Log.d("ZmtAppAd", "mob_adtext =" + txt_url);
                            String[] txtTmp = txt_url.split("/");
                            if (txtTmp.length > 0) {
                                txtfileName = txtTmp[txtTmp.length - 1];
                            }
                            count++;
                            lock.lock();
                            threads.add(new FileDownloadThread(new URL(txt_url), path, txtfileName, myHandler));
                            lock.unlock();
                            lock.lock();
                            // When the thread list has reached threadFinishedCount, a message with
                            // what = 1 is sent to myHandler; the check also runs under lock.
                            if (threads.size() >= threadFinishedCount) {
                                Message msg = new Message();
                                msg.what = 1;
                                myHandler.sendMessage(msg);
                            }
                            lock.unlock();
                            //广告加载完成后才上报曝光（已在窗口中时）
                            if (!isShown && getParent() != null) {
                                isShown = true;
                                reportShow();
                            }


                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ZmtAppAd", "e ... =" + e);
                // 广告布局前出错才算加载失败
                if (!laidOut && adListener != null) {
                    adListener.onZmtAdFailed(201000, "暂无广告");
                }
            }
        }

        /**
         * Runs on the background thread; any exception becomes null, which onPostExecute reports
         * as code 56.
         */
        private String requestAd() {
            String result = null;
            try {
                result = requester.getAd(context, accessToken, adSlotId, duration, adWidth, adHeight);
            } catch (Exception e) {

            }

            return result;
        }
    }

    /**
     * Downloads the first image of the first ad into path, then decodes it on the main thread and
     * sets it on adImage; the ready callback or failure code 201001 for image creatives comes from
     * here.
     */
    final class ImageDownloadTask extends android.os.AsyncTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadImage();
        }

        @Override
        protected void onPostExecute(Object result) {
            String data = (String) result;
            try {
                // A null or empty file path and a file that does not decode both report failure
                // 201001 with the path appended.
                if (data != null && !data.equals("")) {
                    Bitmap bitmap = BitmapFactory.decodeFile(data);
                    if (bitmap == null) {
                        if (adListener != null) {
                            adListener.onZmtAdFailed(201001, "下载失败" + data);
                        }
                        return;
                    }
                    // The bitmap is set as the background, so it stretches to the view's bounds
                    // instead of using ImageView scaling.
                    adImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    if (adListener != null) {
                        adListener.onZmtAdReady();
                    }
                } else {
                    if (adListener != null) {
                        adListener.onZmtAdFailed(201001, "下载失败" + data);
                    }
                }
            } catch (Exception e) {
                if (adListener != null) {
                    adListener.onZmtAdFailed(201001, "下载失败" + e.toString());
                }
            }
        }

        /**
         * Returns null when there is no ad or setup throws, "" when fetchToFile throws, and
         * otherwise fetchToFile's result; without any image URL both picUrl and fileName stay ""
         * and are still passed on.
         */
        private String downloadImage() {
            String filePath = null;
            try {
                if (adResponse == null) {
                    return null;
                } else {
                    String picUrl = "";
                    ArrayList<AdConfig2> ads = adResponse.getMaterials().get(0).getMaterials();
                    if (ads.size() > 0) {
                        AdConfig2 ad0 = ads.get(0);
                        ArrayList<String> imageSrcs = ad0.getImageSrcs();
                        if (imageSrcs.size() > 0) {
                            picUrl = imageSrcs.get(0);
                        }
                    }
                    filePath = "";
                    String[] getPicTmp = picUrl.split("/");
                    String fileName = "";
                    if (getPicTmp.length > 0) {
                        fileName = getPicTmp[getPicTmp.length - 1];
                    }

                    try {
                        ResourceDownloader downloader = new ResourceDownloader();
                        filePath = downloader.fetchToFile(picUrl, path, fileName);
                    } catch (Exception e) {
                        return filePath;
                    }

                    return filePath;
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Sends one event: params[0] is the event type, such as "show", "click", "close" or "success",
     * and the optional params[1] is an ad key taken from the retry queue.
     */
    final class EventReportTask extends AsyncTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return sendEvent((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
        }

        //上报成功，把队列里同一事件标记为完成，重试时不再上报；params[1] 为重试时队列里的广告 key
        private String sendEvent(String... params) {
            String data = "";
            try {
                // Fresh events use the first material's ad key, so an event sent before an ad is
                // parsed throws and takes the failure path.
                String adKey = params.length > 1 ? params[1] : adResponse.getMaterials().get(0).getAdKey();
                data = requester.sendUserLog(context, accessToken, adSlotId, duration, adWidth, adHeight, adKey, params[0], 0);
                // On success the first queue entry with the same key and type, if any, is marked
                // complete and not loading, so ReportTask drops it on its next run.
                synchronized (PrefsStore.class) {
                List<LogItem> logItems = DeviceUtils.loadLogItems(storage, "LOG");
                for (int i = 0; i < logItems.size(); i++) {
                    if (logItems.get(i).getAdKey().equals(adKey) && logItems.get(i).getLogType().equals(params[0])) {
                        logItems.get(i).setComplete(true);
                        logItems.get(i).setLoading(false);
                        break;
                    }
                }
                DeviceUtils.saveLogItems(storage, "LOG", logItems);
                }
            } catch (Exception e) {
                // Reached when the request or the success bookkeeping throws; the entry for this
                // key and type is reset to incomplete, or added when missing, so this path keeps
                // one entry for each pair.
                try {
                    //上报失败，把上报的事件加入队列，重试的时候从队列里取出
                    String adKey = params.length > 1 ? params[1] : adResponse.getMaterials().get(0).getAdKey();
                    synchronized (PrefsStore.class) {
                    List<LogItem> logItems = DeviceUtils.loadLogItems(storage, "LOG");
                    boolean isIn = false;
                    for (int i = 0; i < logItems.size(); i++) {
                        LogItem item = logItems.get(i);
                        if (item.getAdKey().equals(adKey) && item.getLogType().equals(params[0])) {
                            item.setComplete(false);
                            item.setLoading(false);
                            isIn = true;
                            break;
                        }
                    }

                    try {
                        if (!isIn) {
                            LogItem item = new LogItem();
                            item.setComplete(false);
                            item.setAdKey(adKey);
                            item.setLogType(params[0]);
                            item.setLoading(false);
                            logItems.add(item);
                        }
                    } catch (Exception e1) {
                    }
                    DeviceUtils.saveLogItems(storage, "LOG", logItems);
                    }
                } catch (Exception e1) {
                }
                // Failure returns null; the result is not used by onPostExecute either way.
                return null;
            }
            return data;
        }
    }

    /**
     * Posts to one win-notice URL; a non-empty response triggers a "success" event for the current
     * ad.
     */
    final class WinNoticeTask extends AsyncTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return updateWinNotice((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            String data = (String) result;
            Log.d("ZmtAppAd", "data =" + data);
            // A null result means the post failed and was queued, and an empty one is ignored;
            // neither sends "success".
            if (data == null || data.equals("")) {

            } else {
                Log.d("ZmtAppAd", "success ");
                EventReportTask task = new EventReportTask();
                task.execute(new String[]{"success"});
            }
        }

        /**
         * The win-notice queue is keyed only by URL, so a URL shared by two ads has a single
         * entry.
         */
        private String updateWinNotice(String... params) {
            String data = "";
            try {
                data = requester.post(params[0]);
                if (storage == null) {
                    storage = PrefsStore.getInstance(context);
                }
                synchronized (PrefsStore.class) {
                List<WinNoticeItem> wins = DeviceUtils.loadWinNoticeItems(storage, "WINNOTICE");
                for (int i = 0; i < wins.size(); i++) {
                    if (wins.get(i).getWinNoticeUrl().equals(params[0])) {
                        wins.get(i).setComplete(true);
                        wins.get(i).setLoading(false);
                        break;
                    }
                }
                DeviceUtils.saveWinNoticeItems(storage, "WINNOTICE", wins);
                }
            } catch (Exception e) {
                // On failure the entry for this URL is reset to incomplete, or added when missing,
                // for ReportTask to retry.
                synchronized (PrefsStore.class) {
                List<WinNoticeItem> logItems = DeviceUtils.loadWinNoticeItems(storage, "WINNOTICE");
                boolean isIn = false;
                for (int i = 0; i < logItems.size(); i++) {
                    WinNoticeItem item = logItems.get(i);
                    if (item.getWinNoticeUrl().equals(params[0])) {
                        item.setComplete(false);
                        item.setLoading(false);
                        isIn = true;
                        break;
                    }
                }
                if (!isIn) {
                    WinNoticeItem item = new WinNoticeItem();
                    item.setComplete(false);
                    item.setWinNoticeUrl(params[0]);
                    item.setLoading(false);
                    logItems.add(item);
                }
                DeviceUtils.saveWinNoticeItems(storage, "WINNOTICE", logItems);
                }
                return null;
            }

            return data;
        }
    }

    /**
     * Runs on the timer's thread: prunes completed entries from both queues, saves the pruned
     * lists, then starts a resend for each incomplete entry not marked loading.
     */
    final class ReportTask extends TimerTask {

        @Override
        public void run() {
            if (storage == null) {
                storage = PrefsStore.getInstance(context);
            }
            List<LogItem> newLogItems = new ArrayList<LogItem>();
            // Holding PrefsStore.class makes each load-filter-save step atomic with the updates
            // made by the send tasks.
            synchronized (PrefsStore.class) {
            List<LogItem> logItems = DeviceUtils.loadLogItems(storage, "LOG");
            for (int i = 0; i < logItems.size(); i++) {
                LogItem item = logItems.get(i);
                if (!item.getComplete()) {
                    newLogItems.add(item);
                }
            }
            DeviceUtils.saveLogItems(storage, "LOG", newLogItems);
            }
            // An entry still marked loading ends the whole run, so any later log entries and the
            // entire win-notice pass wait for the next tick.
            for (LogItem item : newLogItems) {
                if (!item.getComplete()) {
                    if (!item.getLoading()) {
                        item.setLoading(true);
                        EventReportTask task = new EventReportTask();
                        // Retries pass the stored ad key as params[1], so they report against the
                        // queued ad rather than the current adResponse.
                        task.execute(new String[]{item.getLogType(), item.getAdKey()});
                    } else {
                        return;//正在加载，不进行
                    }
                }
            }
            List<WinNoticeItem> newWins = new ArrayList<WinNoticeItem>();
            // Win notices are pruned the same way as log entries, under the same lock.
            synchronized (PrefsStore.class) {
            List<WinNoticeItem> wins = DeviceUtils.loadWinNoticeItems(storage, "WINNOTICE");
            for (int i = 0; i < wins.size(); i++) {
                WinNoticeItem item = wins.get(i);
                if (!item.getComplete()) {
                    newWins.add(item);
                }
            }
            DeviceUtils.saveWinNoticeItems(storage, "WINNOTICE", newWins);
            }
            for (WinNoticeItem item : newWins) {
                if (!item.getComplete()) {
                    if (!item.getLoading()) {
                        item.setLoading(true);
                        WinNoticeTask task = new WinNoticeTask();
                        // Each retry posts to the stored URL; success marks it complete and sends
                        // a "success" event for the current ad.
                        task.execute(new String[]{item.getWinNoticeUrl()});
                    } else {
                        return;//正在加载，不进行
                    }
                }
            }
        }

    }

}
