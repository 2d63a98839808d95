/*
 * Robolectric tests of AdView and BrowserActivity. The first test fetches an ad into AdView's
 * WebView, taps its link to open BrowserActivity, uses the title bar's menu to reload and to copy
 * the URL, and checks that an apk link is passed on as ACTION_VIEW. The second test shows that
 * opening an apk URL directly makes the browser finish at once. The third shows that an empty
 * first constructor argument leaves the view GONE. Before each test, setUp starts
 * ReplacementServer and builds a plain host Activity.
 */
package com.mivolor.mobads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorvinex.stubserver.ReplacementServer;
import com.mivolor.mobads.browser.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void adFromServerOpensBrowserThatRefreshesCopiesAndHandsOnApk() throws Exception {
        AdView adView = new AdView(activity, "szr-app", "fddak84a");
        activity.setContentView(adView);
        WebView adWeb = adView.getAdContainer();
        ShadowWebView shadowAd = shadowOf(adWeb);
        // The test polls up to 200 times with 25 ms between tries, about 5 seconds, running the
        // main looper each round so the loaded ad can be posted to the WebView.
        for (int i = 0; i < 200 && shadowAd.getLastLoadDataWithBaseURL() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        String html = shadowAd.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("星际远征"));
        // the ad came over https
        assertTrue(shadowAd.getLastLoadDataWithBaseURL().baseUrl.startsWith("https://szr.example/mobads/ad?"));
        // The first href in the ad's HTML is the link that gets tapped.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());

        // a tap on the ad's link
        assertTrue(shadowAd.getWebViewClient().shouldOverrideUrlLoading(adWeb, link.group(1)));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://szr.example/mobads/landing?id=1", open.getDataString());

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
        ShadowWebView page = shadowOf(browser.curWebview);
        // The browser's WebView must load exactly the URL it was given.
        assertEquals(open.getDataString(), page.getLastLoadedUrl());

        // The view with id 19999 is used as the title bar. Its second child opens a menu that is
        // added as the root's last child.
        ViewGroup titleBar = browser.findViewById(19999);
        ViewGroup root = (ViewGroup) titleBar.getParent();
        // Menu item 0 reloads the page, and the reload count must then be 1.
        titleBar.getChildAt(1).performClick();
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0).performClick();
        assertEquals(1, page.getReloadInvocations());
        titleBar.getChildAt(1).performClick();
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(open.getDataString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(2, root.getChildCount());

        // A query string on the apk link does not stop it from being passed on.
        String apk = "http://szr.example/mobads/apk/xingji.apk?from=ad";
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(browser.curWebview, apk));
        Intent handed = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals(apk, handed.getDataString());
    }

    @Test
    public void apkAdLinkIsHandedOnWithoutPage() {
        Intent open = new Intent(activity, BrowserActivity.class).setData(Uri.parse("http://szr.example/mobads/apk/xingji.apk"));
        // Only create() runs, and the activity is already finishing with the apk URL passed on, so
        // onCreate handles this case before any page is loaded.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).create().get();
        assertTrue(browser.isFinishing());
        assertEquals("http://szr.example/mobads/apk/xingji.apk", shadowOf(browser).getNextStartedActivity().getDataString());
    }

    @Test
    public void viewIsHiddenWhenServerGivesNoAd() throws Exception {
        AdView adView = new AdView(activity, "", "fddak84a");
        // The test polls for up to about 5 seconds until the view becomes GONE.
        for (int i = 0; i < 200 && adView.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(View.GONE, adView.getVisibility());
    }
}
