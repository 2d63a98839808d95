/*
 * Loads native ads for one ad slot, downloads their images into a local cache, and reports shows,
 * clicks and win notices to the ad server. Construction starts ConfigTask. It stores the retry
 * interval, space limit and surplus file count in PrefsStore, reschedules the class-wide
 * ReportTimerTask, trims the cache, and then starts AdFetchTask. AdFetchTask turns the parsed
 * response into ZmtNativeResponse objects and queues one FileDownloadThread per image. The handler
 * starts the queued downloads one at a time and calls onZmtNativeLoad when the queue is drained.
 * Reports that fail are saved in PrefsStore under "LOG" and "WINNOTICE" so the timer can resend
 * them, and every load-change-save of those lists synchronizes on PrefsStore.class.
 */
package com.obmevia.zmtappadsdk.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.obmevia.zmtappadsdk.common.AdConfig2;
import com.obmevia.zmtappadsdk.common.AdCounter;
import com.obmevia.zmtappadsdk.common.AdResponse;
import com.obmevia.zmtappadsdk.common.DeviceUtils;
import com.obmevia.zmtappadsdk.common.LogItem;
import com.obmevia.zmtappadsdk.common.PrefsStore;
import com.obmevia.zmtappadsdk.common.WinNoticeItem;
import com.obmevia.zmtappadsdk.common2.ZmtNativeResponse;
import com.obmevia.zmtappadsdk.d.FileDownloadThread;
import com.obmevia.zmtappadsdk.d.FileUtils;
import com.obmevia.zmtappadsdk.listener.ZmtNativeListener;
import com.obmevia.zmtappadsdk.request.AdApi;
import com.obmevia.zmtappadsdk.request.AdItem;
import com.obmevia.zmtappadsdk.request.AdResponseParser;
import com.obmevia.zmtappadsdk.request.ConfigParser;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ZmtNative {
    /**
     * Overwritten by the constructor, which also passes it to PrefsStore as its test mode before
     * any request is made.
     */
    private boolean isTest = true;
    private Context context;
    private String accessToken;
    private String adslotId;
    private int duration;
    private int width;
    private int height;
    private AdResponse adResult;
    private List<ZmtNativeResponse> adResponses;
    /**
     * Key of the most recent showZmtAd call; showZmtAd compares against it to skip a repeated show
     * report.
     */
    private String lastAdKey = "";
    /**
     * Index in pendingDownloads of the next download to start; the handler's message 2 raises it
     * by one.
     */
    private int loadedCount = 0;
    /**
     * Count of downloads queued by every fetch of this instance; it is only ever incremented, and
     * the handler treats a queue longer than it as finished.
     */
    private int totalCount = 0;
    /**
     * Images are saved here by the download threads, and ConfigTask trims this directory once it
     * passes the configured size.
     */
    private String adCacheDir = Environment.getExternalStorageDirectory() + "/ZmtAd/";
    private PrefsStore prefs;
    private AdApi adApi;
    // One retry timer and task for the class: the task resends the stored logs of every instance.
    private static Timer timer;
    /**
     * The task currently on the shared timer; each config with a positive retry interval cancels
     * it and schedules a new one.
     */
    private static ReportTimerTask reportTask;
    private ZmtNativeListener listener;
    /**
     * Taken around each read or change of pendingDownloads and loadedCount in AdFetchTask and the
     * handler.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Downloads in queue order; entries are appended by AdFetchTask and never removed in this
     * class, so loadedCount indexes across fetches.
     */
    List<FileDownloadThread> pendingDownloads = new ArrayList<FileDownloadThread>();

    /**
     * The listener may be null, and every callback checks for that. The config request starts at
     * once, so creating the object is enough to begin loading ads.
     */
    public ZmtNative(Context context, String access_token, String adslot_id, int duration, int width, int height, boolean isTest, ZmtNativeListener zmtNativeListener) {
        this.isTest = isTest;
        this.context = context;
        this.accessToken = access_token;
        this.adslotId = adslot_id;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.listener = zmtNativeListener;

        adResponses = new ArrayList<ZmtNativeResponse>();
        prefs = PrefsStore.getInstance(this.context);
        prefs.setTestMode(this.isTest);

        adApi = new AdApi();

        // Its onPostExecute starts AdFetchTask, so ads load without any further call.
        new ConfigTask().execute();
    }

    /**
     * Callbacks read the field only when they fire, so a listener set before a fetch completes
     * still receives that fetch's result.
     */
    public void setZmtNativeListener(ZmtNativeListener zmtNativeListener) {
        this.listener = zmtNativeListener;
    }

    /**
     * Accepts a name only when its canonical form sits directly in the cache directory. For
     * example, "a.png" gives true, while "../a.png" (parent is the storage root) and "sub/a.png"
     * (parent is a subdirectory) give false. Any IOException during resolution gives false.
     */
    private boolean isInCacheDir(String fileName) {
        try {
            File base = new File(adCacheDir).getCanonicalFile();
            File parent = new File(base, fileName).getCanonicalFile().getParentFile();
            return parent != null && parent.equals(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Keeps the surplus_file_num most recently modified entries of a directory and deletes the
     * rest, recursing into deleted subdirectories with the same count. With 3 kept and five files,
     * indexes 3 and 4 of the newest-first list are removed. Any exception, such as listFiles
     * returning null, is logged and swallowed.
     */
    protected void deleteFolderFile(int surplus_file_num, String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {//如果下面还有文件
                    File files[] = file.listFiles();

                    List<File> files_array = new ArrayList<File>();
                    for (int i = 0; i < files.length; i++) {
                        files_array.add(files[i]);
                    }

                    // Newest first, so the indexes below surplus_file_num are the entries that
                    // survive.
                    Collections.sort(files_array, new ModifiedTimeComparator());

                    for (int i = surplus_file_num; i < files_array.size(); i++) {
                        deleteFolderFile(surplus_file_num, files_array.get(i).getAbsolutePath(), true);
                    }
                }
                // The top call passes false so the cache directory itself stays. A subdirectory is
                // removed only when trimming leaves it empty; with 3 kept, a subdirectory holding
                // 2 files keeps both and survives.
                if (deleteThisPath) {
                    if (!file.isDirectory()) {//如果是文件，删除
                        file.delete();
                    } else {//目录
                        if (file.listFiles().length == 0) {//目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ZmtAppAd", "e =" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 广告展现上报,强制上报
     */
    public void showOriginZmtAd(String ad_key, List<String> win_notice_url) {
        new LogReportTask().execute(ad_key, "show");

        for (int i = 0; i < win_notice_url.size(); i++) {
            new WinNoticeTask().execute(ad_key, win_notice_url.get(i));
        }
    }

    /**
     * 广告展现上报，与上次的ad_key相同时不重复上报
     */
    public void showZmtAd(String ad_key, List<String> win_notice_url) {
        // ad_key must be non-null because equals is called on it, and win_notice_url must be
        // non-null when the key differs.
        Log.d("ZmtAppAd", "ad_key =" + ad_key);
        Log.d("ZmtAppAd", "last_ad_key =" + lastAdKey);
        // Suppresses only consecutive repeats. For keys A, A, B, A the first, third and fourth
        // calls report, because lastAdKey is updated after every call.
        if (!ad_key.equals(lastAdKey)) {
            new LogReportTask().execute(ad_key, "show");

            for (int i = 0; i < win_notice_url.size(); i++) {
                new WinNoticeTask().execute(ad_key, win_notice_url.get(i));
            }
        }
        lastAdKey = ad_key;
    }

    /**
     * 打开点击链接并上报点击
     */
    public void clickZmtAd(String ad_key, String click_url) {
        // Devices whose model string contains this marker open the URL inside ZmtClickActivity,
        // passed as the "ad_url" extra. All others get a VIEW intent on the parsed URL.
        if (Build.MODEL.contains("OPPO")) {
            Intent intent = new Intent();
            intent.setClass(context, ZmtClickActivity.class);
            intent.putExtra("ad_url", click_url);//intent传值
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(click_url);
            intent.setData(content_url);
            context.startActivity(intent);
        }

        new LogReportTask().execute(ad_key, "click");
    }

    //需要自定义时间比较器
    public final class ModifiedTimeComparator implements Comparator<Object> {
        @Override
        public final int compare(Object o1, Object o2) {
            // Both arguments must be File objects or the casts throw. With tm1 = 200 and tm2 = 100
            // the result is -1, so o1, the newer file, sorts first.
            long tm1 = ((File) o1).lastModified();
            long tm2 = ((File) o2).lastModified();

            return tm2 < tm1 ? -1 : (tm2 == tm1 ? 0 : 1);//按修改时间从新到旧排序
        }
    }

    //依次启动图片下载线程，全部完成后回调
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // Message 1 starts the download at loadedCount or reports completion. Message 2 counts
            // one finished download and posts a new message 1. This class itself sends only
            // message 1, and the handler is given to every FileDownloadThread.
            switch (msg.what) {
                case 1:
                    lock.lock();
                    // With three queued downloads and totalCount 3, loadedCount 3 ends the queue
                    // and calls onZmtNativeLoad, while loadedCount 1 starts index 1. With nothing
                    // queued, 0 <= 0 reports the load at once.
                    if ((pendingDownloads.size() > totalCount) || (pendingDownloads.size() <= loadedCount)) {//全部下载完
                        if (listener != null) {

                            listener.onZmtNativeLoad(adResponses);
                        }
                    } else {
                        // A second message 1 for the same index finds the thread already started
                        // and does not start it again.
                        if (!pendingDownloads.get(loadedCount).isStarted()) {
                            pendingDownloads.get(loadedCount).start();
                        }
                    }
                    lock.unlock();
                    break;
                case 2:
                    lock.lock();
                    // Moves to the next index and re-enters case 1, which either starts that
                    // download or finishes.
                    if (pendingDownloads.size() >= loadedCount) {
                        loadedCount++;
                        Message downloadMsg = new Message();
                        downloadMsg.what = 1;
                        sendMessage(downloadMsg);
                    }
                    lock.unlock();
                    break;
            }
        }
    };

    /**
     * Fetches the slot config off the main thread, then applies it and starts the ad fetch from
     * onPostExecute.
     */
    final class ConfigTask extends AsyncTask<Void, Void, String> {
        @Override
        protected final void onPreExecute() {

        }

        @Override
        protected final String doInBackground(Void... params) {
            return requestConfig();
        }

        @Override
        protected final void onPostExecute(String result) {
            ConfigParser parser = new ConfigParser();
            AdCounter counter = parser.parseConfig(result);

            if (prefs == null) {
                prefs = PrefsStore.getInstance(context);
            }
            prefs.setRetryInterval(counter.getRetryInterval());
            prefs.setMaxSpace(counter.getMaxSpace());
            prefs.setSurplusFileNum(counter.getSurplusFileNum());
            // The interval is in minutes. For example, 5 gives a first delay and a period of
            // 300000 ms.
            if (counter.getRetryInterval() > 0) {
                if (timer == null) {
                    timer = new Timer();
                }
                // Cancelling the old task first keeps a single ReportTimerTask on the shared
                // timer, whichever instance received the config last.
                if (reportTask != null) {
                    reportTask.cancel();
                }
                reportTask = new ReportTimerTask();
                timer.schedule(reportTask, counter.getRetryInterval() * 60000, counter.getRetryInterval() * 60000);//单位为毫秒，60*1000 即1分钟
            } else {
                // A non-positive interval cancels and drops the shared timer for all instances; a
                // later positive interval creates a new one.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }

            try {
                int max_space = prefs.getMaxSpace();
                int surplus_file_num = prefs.getSurplusFileNum();
                // max_space is in megabytes, and the two shifts multiply it by 1048576, so 10
                // means 10485760 bytes. Trimming happens only when the limit is at least 10 and
                // the directory has reached it. Any exception is swallowed so the ad fetch below
                // still starts.
                if ((max_space >= 10) && (adCacheDir != null) && !adCacheDir.equals("") && FileUtils.getDirectorySize(new File(adCacheDir)) >= (max_space << 10 << 10)) {//10M
                    deleteFolderFile(surplus_file_num, adCacheDir, false);
                }
            } catch (Exception ex) {
            }

            // Runs whatever the config outcome, so ads are requested even when the config request
            // failed.
            new AdFetchTask().execute();
        }

        /**
         * Returns null when getConfig throws.
         */
        private String requestConfig() {
            String line = null;

            try {
                line = adApi.getConfig(context, accessToken, adslotId, duration, width, height, 0);
            } catch (Exception e) {

            }

            return line;
        }
    }

    /**
     * Requests ads in the background, then builds the responses and queues their image downloads
     * on the main thread.
     */
    final class AdFetchTask extends AsyncTask<Object, Void, String> {
        @Override
        protected final void onPreExecute() {

        }

        @Override
        protected final String doInBackground(Object... params) {
            return requestAd();
        }

        @Override
        protected final void onPostExecute(String result) {
            try {

                // A null result comes from requestAd when the request threw, and it is reported
                // with code 56.
                if (result == null && listener != null) {
                    listener.onZmtNativeFailed(56, "网络错误");
                } else {
                    AdResponseParser parser = new AdResponseParser();
                    adResult = parser.parseAd(result);

                    if (adResult == null) {
                        if (listener != null) {
                            listener.onZmtNativeFailed(201000, "暂无广告");
                        }
                    } else if (adResult.getStatus() == 201000 && listener != null) {
                        listener.onZmtNativeFailed(adResult.getStatus(), "暂无广告");
                    } else {
                        List<AdItem> zmtAdList = adResult.getMaterials();
                        Log.d("ZmtAppAd", "zmtAdList =" + zmtAdList);
                        // The earlier responses are cleared only when the new result has items;
                        // otherwise they stay, and the load message below still fires.
                        if (zmtAdList.size() > 0) {
                            adResponses.clear();

                            for (int i = 0; i < zmtAdList.size(); i++) {
                                AdItem adRetInfo = zmtAdList.get(i);
                                ArrayList<AdConfig2> retDatas = adRetInfo.getMaterials();

                                // Items without materials are skipped, and only the first material
                                // of each item is used.
                                if (retDatas.size() > 0) {
                                    ZmtNativeResponse zmtNativeResponse = new ZmtNativeResponse();

                                    AdConfig2 retData = retDatas.get(0);

                                    zmtNativeResponse.ad_title = retData.getAdTitle();
                                    zmtNativeResponse.description = retData.getDescription();
                                    zmtNativeResponse.win_notice_url = retData.getWinNoticeUrls();
                                    zmtNativeResponse.ad_key = adRetInfo.getAdKey();
                                    zmtNativeResponse.click_url = retData.getClickUrl();
                                    zmtNativeResponse.mob_adlogo = adResult.getAdLogoUrl();
                                    zmtNativeResponse.mob_adtext = adResult.getAdTextUrl();
                                    zmtNativeResponse.video_url = retData.getVideoUrl();
                                    zmtNativeResponse.creative_type = retData.getCreativeType();
                                    zmtNativeResponse.interaction_type = retData.getInteractionType();

                                    ArrayList<String> image_icon_urls = retData.getIconSrcs();

                                    // The cache file name is the last path segment, so
                                    // "a/b/logo.png" gives "logo.png". It is queued only if
                                    // isInCacheDir accepts it.
                                    String image_src = "";
                                    String mob_adlogo = adResult.getAdLogoUrl();
                                    String[] mob_adlogos = mob_adlogo.split("/");
                                    if (mob_adlogos.length > 0) {
                                        image_src = mob_adlogos[mob_adlogos.length - 1];
                                    }
                                    // The logo and text URLs come from adResult, not from the
                                    // item, so every item with materials queues them again.
                                    if (isInCacheDir(image_src)) {
                                        ++totalCount;
                                        lock.lock();
                                        // new URL can throw MalformedURLException here. For the
                                        // logo and text images nothing inside the loop catches it,
                                        // so it reaches the outer catch, which ends this result
                                        // with a failure callback.
                                        pendingDownloads.add(new FileDownloadThread(new URL(mob_adlogo), adCacheDir, image_src, handler));
                                        lock.unlock();
                                    }

                                    image_src = "";
                                    String mob_adtext = adResult.getAdTextUrl();
                                    Log.d("ZmtAppAd", "mob_adtext =" + mob_adtext);
                                    String[] mob_adtexts = mob_adtext.split("/");
                                    if (mob_adtexts.length > 0) {
                                        image_src = mob_adtexts[mob_adtexts.length - 1];
                                    }
                                    if (isInCacheDir(image_src)) {
                                        ++totalCount;
                                        lock.lock();
                                        pendingDownloads.add(new FileDownloadThread(new URL(mob_adtext), adCacheDir, image_src, handler));
                                        lock.unlock();
                                    }

                                    // The icon and main image each have their own catch, so a
                                    // malformed URL skips only that download. The URL was already
                                    // stored on the response before the URL object was built.
                                    if (image_icon_urls.size() > 0) {
                                        try {
                                            image_src = "";
                                            String icon_src = image_icon_urls.get(0);
                                            zmtNativeResponse.icon_src = icon_src;
                                            String[] icons = icon_src.split("/");
                                            if (icons.length > 0) {
                                                image_src = icons[icons.length - 1];
                                            }
                                            if (isInCacheDir(image_src)) {
                                                ++totalCount;
                                                lock.lock();
                                                pendingDownloads.add(new FileDownloadThread(new URL(icon_src), adCacheDir, image_src, handler));
                                                lock.unlock();
                                            }
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    ArrayList<String> image_main_urls = retData.getImageSrcs();
                                    if (image_main_urls.size() > 0) {
                                        try {
                                            image_src = "";
                                            String main_src = image_main_urls.get(0);
                                            zmtNativeResponse.image_src = main_src;
                                            String[] mains = main_src.split("/");
                                            if (mains.length > 0) {
                                                image_src = mains[mains.length - 1];
                                            }
                                            if (isInCacheDir(image_src)) {
                                                ++totalCount;
                                                lock.lock();
                                                pendingDownloads.add(new FileDownloadThread(new URL(main_src), adCacheDir, image_src, handler));
                                                lock.unlock();
                                            }
                                        } catch (MalformedURLException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // The response is added even when none of its images passed
                                    // isInCacheDir.
                                    adResponses.add(zmtNativeResponse);
                                }
                            }
                        }

                        // Posts message 1 so the handler starts the first pending download, or
                        // calls onZmtNativeLoad at once when nothing is left to download.
                        lock.lock();
                        if (pendingDownloads.size() >= loadedCount) {
                            Message downloadMsg = new Message();
                            downloadMsg.what = 1;
                            handler.sendMessage(downloadMsg);
                        }
                        lock.unlock();
                    }
                }
            } catch (Exception e){
                if (listener != null) {
                    listener.onZmtNativeFailed(201000, "暂无广告");
                }
            }
        }

        /**
         * Returns null when getAd throws; onPostExecute turns that into failure code 56.
         */
        private String requestAd() {
            String line = null;

            try {
                line = adApi.getAd(context, accessToken, adslotId, duration, width, height);
            } catch (Exception e) {
                Log.d("ZmtAppAd", "e GetAdTask =" + e);
            }

            return line;
        }
    }

    /**
     * Expects two parameters: the ad key, then the win notice URL.
     */
    final class WinNoticeTask extends AsyncTask<String, Void, String> {
        @Override
        protected final void onPreExecute() {
        }

        @Override
        protected final String doInBackground(String... params) {
            return sendWinNotice(params);
        }

        @Override
        protected final void onPostExecute(String result) {
            if ((result != null) && !result.equals("")) {
                new LogReportTask().execute(result, "success");
            }
        }

        /**
         * A non-empty response is replaced by params[0]. An empty or null response is returned as
         * it is but still marks the stored entry complete, because no exception occurred.
         */
        private String sendWinNotice(String... params) {
            String line = null;

            try {
                line = adApi.post(params[1]);
                if ((line != null) && !line.isEmpty()) {
                    line = params[0];
                }

                if (prefs == null) {
                    prefs = PrefsStore.getInstance(context);
                }

                // Holding the class monitor keeps the tasks and the timer thread from interleaving
                // their load-change-save cycles and losing each other's updates.
                synchronized (PrefsStore.class) {
                    List<WinNoticeItem> winNoticeItems = DeviceUtils.loadWinNoticeItems(prefs, "WINNOTICE");
                    for (int j = 0; j < winNoticeItems.size(); j++) {
                        WinNoticeItem currItem = winNoticeItems.get(j);
                        // Only the first stored entry with this URL is updated. If none exists,
                        // nothing is added on success.
                        if (currItem.getWinNoticeUrl().equals(params[1])) {
                            currItem.setComplete(true);
                            currItem.setLoading(false);
                            break;
                        }
                    }
                    DeviceUtils.saveWinNoticeItems(prefs, "WINNOTICE", winNoticeItems);
                }
            } catch (Exception ex) {
                try {
                    synchronized (PrefsStore.class) {
                        List<WinNoticeItem> winNoticeItems = DeviceUtils.loadWinNoticeItems(prefs, "WINNOTICE");
                        boolean isFound = false;
                        for (int i = 0; i < winNoticeItems.size(); i++) {
                            WinNoticeItem currItem = winNoticeItems.get(i);
                            if (currItem.getWinNoticeUrl().equals(params[1])) {
                                currItem.setComplete(false);
                                currItem.setLoading(false);
                                isFound = true;
                                break;
                            }
                        }
                        if (!isFound) {
                            WinNoticeItem item = new WinNoticeItem();
                            item.setComplete(false);
                            item.setWinNoticeUrl(params[1]);
                            item.setAdKey(params[0]);
                            item.setLoading(false);

                            winNoticeItems.add(item);
                        }
                        DeviceUtils.saveWinNoticeItems(prefs, "WINNOTICE", winNoticeItems);
                    }
                } catch (Exception e) {
                }
                line = null;
            }

            return line;
        }
    }

    /**
     * Expects the ad key and the log type, which saveLog uses both to send the log and to match
     * the stored entry.
     */
    final class LogReportTask extends AsyncTask<String, Void, String> {
        @Override
        protected final void onPreExecute() {
        }

        @Override
        protected final String doInBackground(String... params) {
            return saveLog(params);
        }

        @Override
        protected final void onPostExecute(String result) {
        }

        /**
         * params[0] is the ad key and params[1] the log type, such as "show", "click" or
         * "success". A successful send marks the stored entry with that key and type complete.
         */
        private String saveLog(String... params) {
            String line = null;

            try {
                // On success only an existing matching entry is changed; a successful first send
                // stores nothing.
                line = adApi.sendUserLog(context, accessToken, adslotId, duration, width, height, params[0], params[1], 0);
                synchronized (PrefsStore.class) {
                    List<LogItem> logs = DeviceUtils.loadLogItems(prefs, "LOG");
                    for (int i = 0; i < logs.size(); i++) {
                        if (logs.get(i).getAdKey().equals(params[0]) && logs.get(i).getLogType().equals(params[1])) {
                            logs.get(i).setComplete(true);
                            logs.get(i).setLoading(false);
                            break;
                        }
                    }
                    DeviceUtils.saveLogItems(prefs, "LOG", logs);
                }
            } catch (Exception ex) {
                try {
                    synchronized (PrefsStore.class) {
                        List<LogItem> logs = DeviceUtils.loadLogItems(prefs, "LOG");
                        boolean isFound = false;
                        for (int i = 0; i < logs.size(); i++) {
                            LogItem currItem = logs.get(i);
                            if (currItem.getAdKey().equals(params[0]) && currItem.getLogType().equals(params[1])) {
                                currItem.setComplete(false);
                                currItem.setLoading(false);
                                isFound = true;
                                break;
                            }
                        }
                        try {
                            if (!isFound) {
                                LogItem item = new LogItem();
                                item.setComplete(false);
                                item.setAdKey(params[0]);
                                item.setLogType(params[1]);
                                item.setLoading(false);

                                logs.add(item);
                            }
                        } catch (Exception e) {

                        }

                        DeviceUtils.saveLogItems(prefs, "LOG", logs);
                    }
                } catch (Exception e) {

                }
            }

            return line;
        }
    }

    //TimerTask的子类，定时重发未完成的上报
    final class ReportTimerTask extends TimerTask {
        @Override
        public final void run() {
            Log.d("ZmtAppAd", "MyTimerTask");

            // Catching everything keeps an exception from ending the Timer's thread, which would
            // stop every later run.
            try {

                if (prefs == null) {
                    prefs = PrefsStore.getInstance(context);
                }

                // The resend tasks synchronize on the same monitor in the background, so their
                // stored updates wait until this block exits.
                synchronized (PrefsStore.class) {
                    //log
                    List<LogItem> logs = DeviceUtils.loadLogItems(prefs, "LOG");
                    List<LogItem> failed_list = new ArrayList<LogItem>();
                    for (int i = 0; i < logs.size(); i++) {
                        LogItem currItem = logs.get(i);
                        if (!currItem.getComplete()) {
                            failed_list.add(currItem);
                        }
                    }
                    DeviceUtils.saveLogItems(prefs, "LOG", failed_list);
                    for (LogItem currItem : failed_list) {
                        if (!currItem.getComplete()) {
                            if (!currItem.getLoading()) {
                                currItem.setLoading(true);
                                new LogReportTask().execute(currItem.getAdKey(), currItem.getLogType());
                            } else {
                                // One entry already marked loading ends the whole run, which skips
                                // the remaining logs and all win notices until the next tick.
                                return;
                            }
                        }
                    }

                    //WINNOTICE
                    List<WinNoticeItem> winNoticeItems = DeviceUtils.loadWinNoticeItems(prefs, "WINNOTICE");
                    List<WinNoticeItem> failed_list2 = new ArrayList<WinNoticeItem>();
                    for (int j = 0; j < winNoticeItems.size(); j++) {
                        WinNoticeItem currItem = winNoticeItems.get(j);
                        if (!currItem.getComplete()) {
                            failed_list2.add(currItem);
                        }
                    }
                    // Same pruning as for the logs: completed win notices are dropped from storage
                    // before the remaining ones are resent.
                    DeviceUtils.saveWinNoticeItems(prefs, "WINNOTICE", failed_list2);
                    for (WinNoticeItem currItem : failed_list2) {
                        if (!currItem.getComplete()) {
                            if (!currItem.getLoading()) {
                                currItem.setLoading(true);
                                new WinNoticeTask().execute(currItem.getAdKey(), currItem.getWinNoticeUrl());
                            } else {
                                return;
                            }
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }
    }
}
