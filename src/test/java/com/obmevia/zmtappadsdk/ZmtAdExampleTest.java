/*
 * Robolectric tests that place each kind of ad (banner, splash, interstitial, video pre-roll,
 * native, buoy) in a plain Activity. They wait for listener callbacks and for ZmtAdServer's per-ad
 * event counts, then check the click screen's WebView. setUp starts ReplacementServer, calls
 * ZmtAdServer.reset(), sets "LOG" and "WINNOTICE" in PrefsStore to empty strings, and installs a
 * fresh RelativeLayout as the content view. waitFor runs the main looper while it polls a
 * condition, and Events records callbacks as strings.
 */
package com.obmevia.zmtappadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.stubserver.ZmtAdServer;
import com.obmevia.zmtappadsdk.common.PrefsStore;
import com.obmevia.zmtappadsdk.common2.ZmtAdSize;
import com.obmevia.zmtappadsdk.common2.ZmtBuoyAdKind;
import com.obmevia.zmtappadsdk.common2.ZmtNativeResponse;
import com.obmevia.zmtappadsdk.common2.ZmtSplashCustomStyle;
import com.obmevia.zmtappadsdk.listener.ZmtAdViewListener;
import com.obmevia.zmtappadsdk.listener.ZmtBuoyAdListenr;
import com.obmevia.zmtappadsdk.listener.ZmtInterstitialAdForVideoListener;
import com.obmevia.zmtappadsdk.listener.ZmtInterstitialListener;
import com.obmevia.zmtappadsdk.listener.ZmtNativeListener;
import com.obmevia.zmtappadsdk.listener.ZmtSplashAdListener;
import com.obmevia.zmtappadsdk.view.ZmtAdView;
import com.obmevia.zmtappadsdk.view.ZmtBuoyAd;
import com.obmevia.zmtappadsdk.view.ZmtClickActivity;
import com.obmevia.zmtappadsdk.view.ZmtInterstitialAd;
import com.obmevia.zmtappadsdk.view.ZmtInterstitialForVideoAd;
import com.obmevia.zmtappadsdk.view.ZmtNative;
import com.obmevia.zmtappadsdk.view.ZmtSplashAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example of the ad SDK: each of the six ads placed in an Activity, served by the stand-in ad
 * server (stubs/server/com/lorvinex/stubserver/ZmtAdServer.java), and the click screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmtAdExampleTest {
    private static final String TOKEN = "example-token";
    /**
     * Each ad's landing URL is this prefix plus the ad's kind, for example LANDING + "banner".
     */
    private static final String LANDING = "http://ads.example/zmtmobads/landing/";

    private Activity activity;
    private RelativeLayout container;
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty
     * Events.
     */
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        ZmtAdServer.reset();
        activity = Robolectric.setupActivity(Activity.class);
        container = new RelativeLayout(activity);
        activity.setContentView(container);
        PrefsStore.getInstance(activity).putString("LOG", "");
        PrefsStore.getInstance(activity).putString("WINNOTICE", "");
    }

    @Test
    public void banner() {
        ZmtAdView banner = new ZmtAdView(activity, TOKEN, "zmt-banner", 0, 640, 96, true);
        banner.setZmtAdViewListener(events);
        banner.loadZmtAd(container);
        // The ready callback and the server's success count are awaited together because they
        // arrive separately.
        waitFor(() -> events.has("ready") && ZmtAdServer.count("banner-ad", "success") == 1);
        assertTrue(((ImageView) banner.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        assertEquals(1, ZmtAdServer.count("banner-ad", "show"));
        assertEquals(1, ZmtAdServer.count("banner-ad", "win"));

        // The ACTION_VIEW start happens synchronously and is asserted at once. The click count
        // reaches the server later, so it is awaited.
        banner.performClick();
        assertOpened(LANDING + "banner");
        waitFor(() -> ZmtAdServer.count("banner-ad", "click") == 1);
    }

    @Test
    public void splash() {
        ZmtSplashAd splash = new ZmtSplashAd(activity, TOKEN, "zmt-splash", 5, 640, 960,
                ZmtSplashCustomStyle.style_close_countdown, true);
        splash.setZmtAdViewListener(events);
        splash.loadZmtAd(container);
        waitFor(() -> events.has("ready") && ZmtAdServer.count("splash-ad", "show") == 1);
        // Child 3 of the splash is the countdown text, which must start with the skip label.
        assertTrue(((TextView) splash.getChildAt(3)).getText().toString().startsWith("跳过广告"));

        // Seven seconds of main-looper time lets the countdown finish, after which both the
        // dismissed and finish callbacks must have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(events.has("dismissed") && events.has("finish"));
        waitFor(() -> ZmtAdServer.count("splash-ad", "close") == 1);
    }

    @Test
    public void interstitial() {
        ZmtInterstitialAd ad = new ZmtInterstitialAd(activity, TOKEN, "zmt-interstitial", 0, 600, 500, true);
        ad.setZmtInterstitialListener(events);
        ad.loadZmtInterstitialAd(600, 500);
        // isZmtAdReady serves as the BooleanSupplier; the interstitial is shown only once it
        // returns true.
        waitFor(ad::isZmtAdReady);
        ad.showZmtInterstitialAd(container);
        waitFor(() -> ZmtAdServer.count("interstitial-ad", "success") == 1);
        assertEquals(1, ZmtAdServer.count("interstitial-ad", "show"));

        ad.performClick();
        assertOpened(LANDING + "interstitial");
    }

    @Test
    public void videoPreRoll() {
        ZmtInterstitialForVideoAd ad = new ZmtInterstitialForVideoAd(activity, TOKEN, "zmt-video", 15, 640, 360,
                ZmtAdSize.InterstitialForVideoBeforePlay, ZmtSplashCustomStyle.style_close_countdown, true);
        ad.setZmtInterstitialAdForVideoListener(events);
        ad.loadZmtInterstitialAdForVideo(640, 360);
        waitFor(ad::isZmtAdReady);
        ad.showZmtInterstitialAdForVideo(container);
        waitFor(() -> ZmtAdServer.count("video-ad", "show") == 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // When the video's countdown ends, the ad removes itself from the container.
        assertEquals(0, container.getChildCount());
        waitFor(() -> events.has("dismissed") && ZmtAdServer.count("video-ad", "close") == 1);
    }

    @Test
    public void videoPreRollWithoutListenerIsReady() {
        // No listener is set, and loading must still reach ready without one.
        ZmtInterstitialForVideoAd ad = new ZmtInterstitialForVideoAd(activity, TOKEN, "zmt-video", 15, 640, 360,
                ZmtAdSize.InterstitialForVideoBeforePlay, ZmtSplashCustomStyle.style_close_countdown, true);
        ad.loadZmtInterstitialAdForVideo(640, 360);
        waitFor(ad::isZmtAdReady);
    }

    @Test
    public void nativeAd() {
        List<ZmtNativeResponse> loaded = new ArrayList<>();
        ZmtNative zmtNative = new ZmtNative(activity, TOKEN, "zmt-native", 0, 300, 200, true, new ZmtNativeListener() {
            public void onZmtNativeLoad(List<ZmtNativeResponse> responses) {
                loaded.addAll(responses);
            }

            public void onZmtNativeFailed(int reason, String msg) {
            }
        });
        waitFor(() -> !loaded.isEmpty());
        ZmtNativeResponse ad = loaded.get(0);
        assertEquals("Native ad", ad.ad_title);
        // showZmtAd is called twice for the same key, yet success and show are each counted once.
        zmtNative.showZmtAd(ad.ad_key, ad.win_notice_url);
        zmtNative.showZmtAd(ad.ad_key, ad.win_notice_url);
        waitFor(() -> ZmtAdServer.count("native-ad", "success") == 1);
        assertEquals(1, ZmtAdServer.count("native-ad", "show"));

        zmtNative.clickZmtAd(ad.ad_key, ad.click_url);
        assertOpened(LANDING + "native");
        waitFor(() -> ZmtAdServer.count("native-ad", "click") == 1);
    }

    @Test
    public void buoy() {
        String[] loaded = new String[3];
        // A listener is set after construction and stores icon, url and key in that order. key is
        // written last, so waiting on loaded[2] means all three are filled.
        ZmtBuoyAd buoy = new ZmtBuoyAd(activity, TOKEN, "zmt-buoy", 0, 80, 80, ZmtBuoyAdKind.zmt_red, false);
        buoy.setZmtBuoyAdListenr(new ZmtBuoyAdListenr() {
            public void onZmtBuoyAdLoad(String icon, String url, String key) {
                loaded[0] = icon;
                loaded[1] = url;
                loaded[2] = key;
            }
        });
        waitFor(() -> loaded[2] != null);
        assertEquals("http://ads.example/zmtmobads/img/icon.png", loaded[0]);
        assertEquals(LANDING + "buoy", loaded[1]);
        ZmtBuoyAd.getInstance().showZmtBuoyAd(loaded[2]);
        waitFor(() -> ZmtAdServer.count("buoy-ad", "show") == 1);
    }

    @Test
    public void clickScreen() {
        // The click screen reads its URL from the "ad_url" extra.
        Intent intent = new Intent(activity, ZmtClickActivity.class).putExtra("ad_url", LANDING + "banner");
        Activity click = Robolectric.buildActivity(ZmtClickActivity.class, intent).setup().get();
        // The content's first child is a RelativeLayout, and that layout's first child is the
        // WebView being checked.
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) click.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(LANDING + "banner", shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl());
    }

    private void assertOpened(String url) {
        // getNextStartedActivity removes the intent it returns, so each call checks a new start.
        // If nothing was started, it returns null and the next line throws.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }

    public static void waitFor(BooleanSupplier done) {
        // The loop makes at most 2000 tries 10 ms apart, about 20 seconds, running the main looper
        // each round. The final assertTrue checks the condition once more, so a timeout fails the
        // test.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** One listener for the five ad kinds with the same callbacks: records what happened. */
    public static final class Events implements ZmtAdViewListener, ZmtSplashAdListener, ZmtInterstitialListener,
            ZmtInterstitialAdForVideoListener {
        /**
         * The list keeps order and duplicates. has matches whole entries only, so has("failed")
         * never matches a failure, which is recorded as, for example, "failed 3".
         */
        final List<String> seen = new ArrayList<>();

        public boolean has(String event) {
            return seen.contains(event);
        }

        public void onZmtAdClick() {
            seen.add("click");
        }

        public void onZmtAdShow() {
            seen.add("show");
        }

        public void onZmtAdReady() {
            seen.add("ready");
        }

        public void onZmtAdDismissed() {
            seen.add("dismissed");
        }

        public void onZmtAdFailed(int reason, String msg) {
            seen.add("failed " + reason);
        }

        public void onZmtAdFinish() {
            seen.add("finish");
        }
    }
}
