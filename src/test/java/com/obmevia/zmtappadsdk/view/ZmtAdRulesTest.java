/*
 * Robolectric tests run banner, splash, native, buoy and video ad units against a stub server.
 * They check how failed logs and win notices are kept in preferences and sent again. They also
 * check how failures reach listeners, that three instances of one ad type add at most one thread
 * named Timer-, and two device helpers. Before each test, setUp starts the stub server, resets the
 * ad stub and writes empty strings under LOG and WINNOTICE, so list sizes and counts start from a
 * known point. The tests poll with waitFor, and use awaitQueuedTasks to let background tasks
 * finish before asserting that nothing more was sent.
 */
package com.obmevia.zmtappadsdk.view;

import static com.obmevia.zmtappadsdk.ZmtAdExampleTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.stubserver.ZmtAdServer;
import com.obmevia.zmtappadsdk.ZmtAdExampleTest;
import com.obmevia.zmtappadsdk.common.DeviceUtils;
import com.obmevia.zmtappadsdk.common.LogItem;
import com.obmevia.zmtappadsdk.common.PrefsStore;
import com.obmevia.zmtappadsdk.common.WinNoticeItem;
import com.obmevia.zmtappadsdk.common2.ZmtAdSize;
import com.obmevia.zmtappadsdk.common2.ZmtBuoyAdKind;
import com.obmevia.zmtappadsdk.common2.ZmtNativeResponse;
import com.obmevia.zmtappadsdk.d.ResourceDownloader;
import com.obmevia.zmtappadsdk.common2.ZmtSplashCustomStyle;
import com.obmevia.zmtappadsdk.listener.ZmtAdViewListener;
import com.obmevia.zmtappadsdk.listener.ZmtNativeListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The retry, failure and device rules that the ad units rest on. */
@RunWith(RobolectricTestRunner.class)
public class ZmtAdRulesTest {
    private Activity activity;
    private PrefsStore prefs;

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        ZmtAdServer.reset();
        activity = Robolectric.setupActivity(Activity.class);
        // The tests read kept logs and win notices back from this store through DeviceUtils.
        prefs = PrefsStore.getInstance(activity);
        // Overwriting both keys keeps a log or notice left by an earlier test from being sent
        // again and shifting the counts asserted below.
        prefs.putString("LOG", "");
        prefs.putString("WINNOTICE", "");
    }

    @Test
    public void failedLogIsKeptThenRetriedWithItsLogType() {
        // Only the next user-log.do request fails, so the banner still loads while its show log is
        // refused and kept.
        ZmtAdServer.failNext("user-log.do", 1);
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        ZmtAdView banner = new ZmtAdView(activity, "token", "zmt-banner", 0, 640, 400, true);
        banner.loadZmtAd(container);
        waitFor(() -> ZmtAdServer.count("banner-ad", "success") == 1);
        // The refused show log is kept under LOG with its type, and the server has counted no show
        // for the banner yet.
        List<LogItem> kept = DeviceUtils.loadLogItems(prefs, "LOG");
        assertEquals(1, kept.size());
        assertEquals("show", kept.get(0).getLogType());
        assertEquals(0, ZmtAdServer.count("banner-ad", "show"));

        // Running the refresh task by hand, instead of waiting for the timer, sends the kept log
        // again, and the server then counts one show.
        banner.new RefreshTimerTask().run();
        waitFor(() -> ZmtAdServer.count("banner-ad", "show") == 1);
        // Once the first resend has drained, a second run must not send the log again; the count
        // stays at 1.
        awaitQueuedTasks();
        banner.new RefreshTimerTask().run();
        awaitQueuedTasks();
        assertEquals(1, ZmtAdServer.count("banner-ad", "show"));
    }

    @Test
    public void storedLogOfAnotherAdIsResentUnderItsOwnKey() {
        // A click log for a different ad key is already stored under LOG before the banner exists.
        LogItem stored = new LogItem();
        stored.setAdKey("other-ad");
        stored.setLogType("click");
        DeviceUtils.saveLogItems(prefs, "LOG", Collections.singletonList(stored));
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        ZmtAdView banner = new ZmtAdView(activity, "token", "zmt-banner", 0, 640, 400, true);
        banner.loadZmtAd(container);
        waitFor(() -> ZmtAdServer.count("banner-ad", "success") == 1);

        banner.new RefreshTimerTask().run();
        waitFor(() -> ZmtAdServer.count("other-ad", "click") == 1);
        awaitQueuedTasks();
        banner.new RefreshTimerTask().run();
        awaitQueuedTasks();
        // The stored log goes out once under other-ad, and never under the banner's own key.
        assertEquals(1, ZmtAdServer.count("other-ad", "click"));
        assertEquals(0, ZmtAdServer.count("banner-ad", "click"));
    }

    @Test
    public void splashWithNoAdReportsNoShowWhenPlaced() {
        ZmtAdExampleTest.Events events = new ZmtAdExampleTest.Events();
        // The stub doesn't know no-such-space, so the request made from the constructor fails with
        // 201000 before any container is given.
        ZmtSplashAd splash = new ZmtSplashAd(activity, "token", "no-such-space", 5, 640, 960,
                ZmtSplashCustomStyle.style_close_countdown, true);
        splash.setZmtAdViewListener(events);
        waitFor(() -> events.has("failed 201000"));
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        // Placing the failed splash afterwards must not report a show; awaitQueuedTasks lets
        // queued work run first, so a late show would be caught.
        splash.loadZmtAd(container);
        awaitQueuedTasks();
        assertTrue(!events.has("show"));
    }

    @Test
    public void nativeInstancesShareOneRetryTimer() {
        // Timer threads already alive are counted first, so timers left by earlier tests don't
        // fail the check.
        long before = timerThreads();
        int[] loaded = new int[1];
        ZmtNativeListener listener = new ZmtNativeListener() {
            public void onZmtNativeLoad(List<ZmtNativeResponse> responses) {
                loaded[0]++;
            }

            public void onZmtNativeFailed(int reason, String msg) {
            }
        };
        // Three native instances of one space: a timer for each would raise the count by 3 instead
        // of at most 1.
        for (int i = 0; i < 3; i++) {
            new ZmtNative(activity, "token", "zmt-native", 0, 300, 200, true, listener);
        }
        waitFor(() -> loaded[0] == 3);
        assertTrue(timerThreads() <= before + 1);
    }

    @Test
    public void buoyAdsShareOneRetryTimer() {
        long before = timerThreads();
        String[] keys = new String[3];
        for (int i = 0; i < 3; i++) {
            int n = i;
            // Each listener stores its ad key, and the wait ends only when all three instances
            // have loaded.
            new ZmtBuoyAd(activity, "token", "zmt-buoy", 0, 80, 80, ZmtBuoyAdKind.zmt_egg, true)
                    .setZmtBuoyAdListenr((icon, url, key) -> keys[n] = key);
        }
        waitFor(() -> keys[0] != null && keys[1] != null && keys[2] != null);
        assertTrue(timerThreads() <= before + 1);
    }

    @Test
    public void videoAdsLoadedButNotShownShareOneRetryTimer() {
        long before = timerThreads();
        for (int i = 0; i < 3; i++) {
            // Each video ad is loaded and waited on until ready but never shown; this is the state
            // whose retry timer is checked.
            ZmtInterstitialForVideoAd ad = new ZmtInterstitialForVideoAd(activity, "token", "zmt-video", 15, 640, 360,
                    ZmtAdSize.InterstitialForVideoBeforePlay, ZmtSplashCustomStyle.style_close_countdown, true);
            ad.loadZmtInterstitialAdForVideo(640, 360);
            waitFor(ad::isZmtAdReady);
        }
        assertTrue(timerThreads() <= before + 1);
    }

    /** The live threads of java.util.Timer, which names them "Timer-" and a number. */
    private static long timerThreads() {
        // The filter goes by name only, so any thread whose name starts with Timer- is counted.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /** Waits until every AsyncTask queued so far has run: execute() queues them one after another. */
    private static void awaitQueuedTasks() {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so the latch counts down only
        // after every task queued ahead of it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        waitFor(() -> done.getCount() == 0);
    }

    @Test
    public void failedBuoyLogIsKeptUnderItsKeyAndType() {
        // With the log request failing once, the close log from closeZmtBuoyAd is kept under LOG
        // with the key passed in, buoy-ad, and type close.
        ZmtAdServer.failNext("user-log.do", 1);
        ZmtBuoyAd buoy = new ZmtBuoyAd(activity, "token", "zmt-buoy", 0, 80, 80, ZmtBuoyAdKind.zmt_egg, true);
        buoy.closeZmtBuoyAd("buoy-ad");
        waitFor(() -> DeviceUtils.loadLogItems(prefs, "LOG").size() == 1);
        LogItem kept = DeviceUtils.loadLogItems(prefs, "LOG").get(0);
        assertEquals("buoy-ad", kept.getAdKey());
        assertEquals("close", kept.getLogType());
    }

    @Test
    public void nativeWinNoticeFailsOnceThenIsMarkedComplete() {
        // The stub's success count below is taken under native-ad, the ad_key in this URL.
        String win = "http://ads.example/zmtmobads/win?ad_key=native-ad";
        ZmtNative zmtNative = new ZmtNative(activity, "token", "zmt-native", 0, 300, 200, true, null);
        // The first win request fails, so the notice is stored under WINNOTICE; the second
        // showOriginZmtAd call sends it again.
        ZmtAdServer.failNext("win", 1);
        zmtNative.showOriginZmtAd("native-ad", Collections.singletonList(win));
        waitFor(() -> DeviceUtils.loadWinNoticeItems(prefs, "WINNOTICE").size() == 1);
        zmtNative.showOriginZmtAd("native-ad", Collections.singletonList(win));
        waitFor(() -> ZmtAdServer.count("native-ad", "success") == 1);
        // After two calls with the same URL there is still one stored notice, now marked complete,
        // so the repeat updated it rather than adding a second.
        List<WinNoticeItem> notices = DeviceUtils.loadWinNoticeItems(prefs, "WINNOTICE");
        assertEquals(1, notices.size());
        assertTrue(notices.get(0).getComplete());
    }

    @Test
    public void unknownAdSpaceCallsTheFailure() {
        ZmtAdExampleTest.Events events = new ZmtAdExampleTest.Events();
        // The failure comes from the constructor's request alone; loadZmtAd is never called here.
        ZmtAdView banner = new ZmtAdView(activity, "token", "no-such-space", 0, 640, 96, true);
        banner.setZmtAdViewListener((ZmtAdViewListener) events);
        waitFor(() -> events.has("failed 201000"));
    }

    @Test
    public void failedDownloadReturnsNullAndLeavesNoFile() throws Exception {
        // In a fresh temp directory, missing.png can only exist if fetchToFile wrote it, so the
        // stub's missing resource must give null and leave no partial file.
        String dir = Files.createTempDirectory("zmt").toString() + "/";
        assertNull(new ResourceDownloader().fetchToFile("http://ads.example/zmtmobads/v1/missing.png", dir, "missing.png"));
        assertFalse(new File(dir + "missing.png").exists());
    }

    @Test
    public void macIsReadFromTheSystemFile() throws Exception {
        // The expected value is the trimmed text of the first readable address file, checking eth0
        // before wlan0.
        String expected = "";
        for (String name : new String[] {"eth0", "wlan0"}) {
            File file = new File("/sys/class/net/" + name + "/address");
            if (file.canRead()) {
                expected = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
                break;
            }
        }
        assertEquals(expected, DeviceUtils.readMacFromFile());
    }
}
