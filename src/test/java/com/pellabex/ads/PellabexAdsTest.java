/*
 * Robolectric tests run the ad SDK's splash, banner and interstitial views and its protobuf
 * request messages in TestApplication against a stub server. Each ad view fetches its ad and
 * creates adWebView. A test waits for that field, then calls finishPage to report the page loaded;
 * the view then either holds the page in its container or reports a failure code. setUp starts the
 * stub, clears the static splash launch intent and empties AdFill, so network containers hold text
 * only for slots a test filled. The last two tests write and read the generated message classes: a
 * request built by BaseAdView, and Gps and WiFiAp messages built through DynamicMessage.
 */
package com.pellabex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.lorvinex.stubserver.ReplacementServer;
import com.pellabex.ads.entity.YCModel;
import com.pellabex.ads.entity.YCModel$Device$OsType;
import com.pellabex.ads.entity.YCModel$Gps;
import com.pellabex.ads.entity.YCModel$MobadsRequest;
import com.pellabex.ads.entity.YCModel$MobadsResponse;
import com.pellabex.ads.entity.YCModel$WiFiAp;
import com.pellabex.ads.splashad.SplashAd;
import com.pellabex.ads.splashad.SplashAdListener;
import com.pellabex.ads.test.BaiduSplashActivity;
import com.pellabex.ads.test.DomobSplashActivity;
import com.pellabex.ads.test.GdtSplashActivity;
import com.pellabex.ads.test.R;
import com.pellabex.ads.test.SplashActivity;
import com.pellabex.ads.test.TestActivity;
import com.pellabex.ads.test.TestApplication;
import com.pellabex.ads.test.TestBannerActivity;
import com.pellabex.ads.test.YoumiSplashActivity;
import com.standin.ads.AdFill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PellabexAdsTest {

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        // launchIntent is static, so an intent set by an earlier splash test would otherwise carry
        // over.
        SplashAd.launchIntent = null;
        AdFill.clear();
    }

    @Test
    public void splashShowsTheServersAdThenStartsItsIntentAfterTheImpressionTime() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        RelativeLayout container = activity.findViewById(2131034198);
        // In SplashActivity's layout, the SplashAd is this container's first child.
        SplashAd ad = (SplashAd) container.getChildAt(0);
        waitFor(() -> ad.adWebView != null);
        // The page was loaded as data rather than from a URL, and it holds the stub's splash
        // markup.
        assertTrue(shadowOf(ad.adWebView).getLastLoadData().data.contains("Splash ad"));
        finishPage(ad);
        // The page is placed in the container only after finishPage reports it loaded.
        assertEquals(ad.adWebView.getParent(), container);

        // 2900 ms of looper time is short of the impression time, so the activity stays open; 200
        // ms more passes it, and the splash starts TestActivity and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashReportsTheServersErrorForAnUnknownSlotAnd1008ForAnotherAdType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        SplashAd unknown = new SplashAd(activity, new RelativeLayout(activity), "NO_SUCH_SLOT");
        unknown.setSplashAdListener(failures(codes));
        // Each poll advances the looper by a full second, giving the splash's delayed work time to
        // report.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            return !codes.isEmpty();
        });
        // 1002 is the server's error for the unknown slot, passed to the listener as it is.
        assertEquals(Integer.valueOf(1002), codes.get(0));

        // The banner slot loaded as a splash gets a page, but on finishing it reports 1008 into
        // the same list, and the page is never placed in a container.
        SplashAd banner = new SplashAd(activity, new RelativeLayout(activity), "YOUR_BANNER_AD_SLOT_ID");
        banner.setSplashAdListener(failures(codes));
        waitFor(() -> banner.adWebView != null);
        finishPage(banner);
        assertEquals(Integer.valueOf(1008), codes.get(1));
        assertEquals(null, banner.adWebView.getParent());
    }

    @Test
    public void splashGoesOnAsForAFailureWhenTheThirdPartyDefaultCodeLacksAKey() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        SplashAd ad = new SplashAd(activity, new RelativeLayout(activity), "YOUR_SPLASH_AD_SLOT_ID");
        ad.setSplashAdListener(failures(codes));
        // The intent the splash starts when it goes on; the test checks it is started even though
        // the ad failed.
        ad.setIntent(new Intent(activity, TestActivity.class));
        waitFor(() -> ad.adWebView != null);
        // The response is built through the descriptor: a third-party ad with default code id 1
        // whose default code JSON holds only app_key.
        Descriptors.Descriptor type = YCModel$MobadsResponse.getDescriptor();
        ad.yResponse = YCModel$MobadsResponse.parseFrom(DynamicMessage.newBuilder(type)
                .setField(type.findFieldByName("default_code_id"), 1)
                .setField(type.findFieldByName("is_third_ad"), 1)
                .setField(type.findFieldByName("default_code"), "{\"app_key\":\"APP\"}")
                .build().toByteArray());
        // Calling the success handler directly runs the third-party path with that response,
        // without another request.
        ad.BaseAdRequestSuccess();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // One failure code is reported, and the splash still starts its intent and finishes.
        assertEquals(1, codes.size());
        assertEquals(TestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerScreenShowsTheSdkBannersAndTheNetworksBanners() {
        // Only these two slots get an ad, so the third network container stays without text.
        AdFill.fill("YOUR_BAIDU_BANNER_ID", "YOUR_DOMOB_BANNER_ID");
        TestBannerActivity activity = Robolectric.buildActivity(TestBannerActivity.class).setup().get();
        ViewGroup adViews = activity.findViewById(R.id.adViewContainer);
        // adViewContainer holds two AdViews; each loads a banner page and holds it itself once
        // finished.
        assertEquals(2, adViews.getChildCount());
        for (int i = 0; i < 2; i++) {
            AdView adView = (AdView) adViews.getChildAt(i);
            waitFor(() -> adView.adWebView != null);
            finishPage(adView);
            assertEquals(adView, adView.adWebView.getParent());
            assertTrue(shadowOf(adView.adWebView).getLastLoadData().data.contains("Banner ad"));
        }
        // Each filled container shows the title AdFill gave its slot; the unfilled one has no
        // TextView text, so text returns null.
        assertEquals(AdFill.title("YOUR_BAIDU_BANNER_ID"), text(activity.findViewById(R.id.baiduBannerContainer)));
        assertEquals(AdFill.title("YOUR_DOMOB_BANNER_ID"), text(activity.findViewById(R.id.domobBannerContainer)));
        assertEquals(null, text(activity.findViewById(R.id.youmiBannerContainer)));
    }

    @Test
    public void testScreenShowsTheInterstitialsAndOpensTheOtherScreens() {
        AdFill.fill("YOUR_GDT_INTERSTITIAL_ID");
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ViewGroup banner = activity.findViewById(R.id.bannerContainer);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // The interstitial is a private field of TestActivity, read by reflection.
        InterstitialAd interstitial = findInterstitial(activity);
        waitFor(() -> interstitial.adWebView != null);
        finishPage(interstitial);
        // With the page finished, the button shows the interstitial in a dialog holding the stub's
        // interstitial markup.
        activity.findViewById(R.id.btnInterstitial).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(interstitial.adWebView).getLastLoadData().data.contains("Interstitial ad"));
        dialog.dismiss();

        activity.findViewById(R.id.btnGdt).performClick();
        // btnGdt shows a dialog of its own, backed by the slot filled above.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());

        // getNextStartedActivity takes each started intent off the queue, so the two checks see
        // the banner screen and then the splash screen.
        activity.findViewById(R.id.bannerButton).performClick();
        assertEquals(TestBannerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.splashButton).performClick();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInterstitialLoadedAgainAfterItWasShownIsShownAgain() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        InterstitialAd interstitial = findInterstitial(activity);
        waitFor(() -> interstitial.adWebView != null);
        finishPage(interstitial);
        activity.findViewById(R.id.btnInterstitial).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();

        // loadAd after a show creates a new WebView, so the wait compares against the first page
        // object rather than null.
        android.webkit.WebView firstPage = interstitial.adWebView;
        interstitial.loadAd();
        waitFor(() -> interstitial.adWebView != firstPage);
        finishPage(interstitial);
        activity.findViewById(R.id.btnInterstitial).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        // The second show opens a new dialog, not the one dismissed.
        assertTrue(second != first && second.isShowing());
    }

    @Test
    public void networkSplashScreensShowTheirAdThenGoOnToTheTestScreen() {
        // Fills the slots the four network splash screens use, so each one has text to show.
        AdFill.fill("YOUR_BAIDU_SPLASH_ID", "YOUR_GDT_SPLASH_ID", "YOUR_DOMOB_SPLASH_ID", "YOUR_YOUMI_APP_SECRET");
        Class<?>[] screens = {BaiduSplashActivity.class, GdtSplashActivity.class, DomobSplashActivity.class,
                YoumiSplashActivity.class};
        // Each screen is built in turn: after idling its content holds text, and after 5 s of
        // looper time it has started TestActivity.
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) screen).setup();
            Activity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup container = (ViewGroup) activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            assertNotNull(screen.getSimpleName(), text(container));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(TestActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aMobadsRequestWrittenAndReadBackKeepsItsFields() throws Exception {
        // The descriptor's package and the nested enum's full name check where the generated
        // classes are registered.
        assertEquals("com.pellabex.ads.entity", YCModel.getDescriptor().getPackage());
        assertEquals("com.pellabex.ads.entity.Device.OsType",
                YCModel.getDescriptor().findMessageTypeByName("Device").findFieldByName("os_type")
                        .getEnumType().getFullName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // buildRequest fills a request for slot SLOT; writing it out and parsing it back must keep
        // each field, and isInitialized confirms the required fields are set.
        YCModel$MobadsRequest request = BaseAdView.buildRequest(activity, "SLOT", 1);
        YCModel$MobadsRequest read = YCModel$MobadsRequest.parseFrom(request.toByteArray());
        assertEquals("SLOT", read.getAdspacekey());
        assertEquals(activity.getPackageName(), read.getApp().getAppPackageName());
        assertEquals(1, read.getSdkVersion().getMajor());
        assertEquals(YCModel$Device$OsType.ANDROID, read.getDevice().getOsType());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels,
                read.getDevice().getScreenSize().getWidth());
        assertEquals(request.getDevice().getModel(), read.getDevice().getModel());
        assertEquals("mobads", read.getDbName());
        assertEquals(1, read.getNoDefaultAds());
        assertTrue(read.isInitialized());
    }

    @Test
    public void gpsAndWiFiApReadFromBytesPrintEqualACopyAndMergeIntoABuilder() throws Exception {
        // The Gps bytes are written through the descriptor, not the generated builder, so the
        // generated parser is checked against the wire format alone.
        Descriptors.Descriptor gpsType = YCModel$Gps.getDescriptor();
        Descriptors.FieldDescriptor coordinateType = gpsType.findFieldByName("coordinate_type");
        byte[] gpsBytes = DynamicMessage.newBuilder(gpsType)
                .setField(coordinateType, coordinateType.getEnumType().findValueByName("GCJ02"))
                .setField(gpsType.findFieldByName("longitude"), 116.4)
                .setField(gpsType.findFieldByName("latitude"), 39.9)
                .setField(gpsType.findFieldByName("timestamp"), 1700000000)
                .build().toByteArray();
        // The parsed message prints its enum value by name, equals a second parse of the same
        // bytes, and equals one made by merging the bytes into a fresh builder.
        YCModel$Gps gps = YCModel$Gps.PARSER.parseFrom(gpsBytes);
        assertTrue(gps.toString().contains("GCJ02"));
        assertEquals(gps, YCModel$Gps.PARSER.parseFrom(gpsBytes));
        assertEquals(gps, YCModel$Gps.newBuilder().mergeFrom(gpsBytes).build());

        Descriptors.Descriptor wifiType = YCModel$WiFiAp.getDescriptor();
        // ap_name is set from a ByteString because DynamicMessage takes bytes fields that way; the
        // other fields use plain values.
        byte[] wifiBytes = DynamicMessage.newBuilder(wifiType)
                .setField(wifiType.findFieldByName("ap_mac"), "00:11:22:33:44:55")
                .setField(wifiType.findFieldByName("rssi"), -60)
                .setField(wifiType.findFieldByName("ap_name"), ByteString.copyFromUtf8("home"))
                .setField(wifiType.findFieldByName("is_connected"), true)
                .build().toByteArray();
        YCModel$WiFiAp wifi = YCModel$WiFiAp.PARSER.parseFrom(wifiBytes);
        assertTrue(wifi.toString().contains("00:11:22:33:44:55"));
        assertEquals(wifi, YCModel$WiFiAp.PARSER.parseFrom(wifiBytes));
        assertEquals(wifi, YCModel$WiFiAp.newBuilder().mergeFrom(wifiBytes).build());
    }

    /**
     * Records only load-failure codes into the given list, in order; dismiss and present are
     * ignored.
     */
    private static SplashAdListener failures(List<Integer> codes) {
        return new SplashAdListener() {
            @Override
            public void onSplashDismiss() {
            }

            @Override
            public void onSplashPresent() {
            }

            @Override
            public void onSplashLoadFailed(int returnCode) {
                codes.add(returnCode);
            }
        };
    }

    private static InterstitialAd findInterstitial(TestActivity activity) {
        try {
            java.lang.reflect.Field field = TestActivity.class.getDeclaredField("interstitialAd");
            field.setAccessible(true);
            return (InterstitialAd) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the first TextView under the view, or null. */
    private static String text(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        // Children are searched depth first in order, and the first non-null text found wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The web engine's part: the ad's page has loaded. */
    private static void finishPage(BaseAdView view) {
        // Calls onPageFinished on the view's WebViewClient itself, because the ad views wait for
        // it before placing or rejecting the page.
        shadowOf(view.adWebView).getWebViewClient().onPageFinished(view.adWebView, "about:blank");
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 400 polls, each running the main-looper tasks already due and sleeping 50 ms;
        // unlike idleFor, this never moves the looper clock forward.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
