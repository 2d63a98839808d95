/*
 * On construction it starts a background thread that requests an ad for the given id and key, then
 * posts the result to the main thread, where the HTML is loaded or the owning AdView is hidden.
 * Any failure ends in the hidden case: network, JSON, a non-zero errno or a missing html field.
 * Every link the page tries to open becomes an Intent for BrowserActivity instead of loading in
 * place.
 */
package com.mivolor.gather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivolor.mobads.AdView;
import com.mivolor.mobads.browser.BrowserActivity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches one ad for the app id and key from the ad server, shows its HTML, and opens each link
 * the user taps in BrowserActivity. When no ad comes, the AdView is hidden.
 */
public class AdWebView extends WebView {

    private static final String TAG = "AdWebView";
    private static final String AD_URL = "https://szr.example/mobads/ad?appid=%s&appkey=%s";

    private final AdView adView;

    public AdWebView(Context context, AdView adView, String appId, String appKey) {
        super(context);
        this.adView = adView;
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openBrowser(url);
                return true;
            }
        });
        load(appId, appKey);
    }

    private void load(final String appId, final String appKey) {
        // The Handler is bound to the main looper because the WebView and the AdView's visibility
        // must be changed on the UI thread, not the worker.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                String html = null;
                String baseUrl = null;
                try {
                    // String.valueOf turns a null id or key into the text "null" instead of
                    // failing, and both are URL-encoded before going into the query.
                    String url = String.format(AD_URL, URLEncoder.encode(String.valueOf(appId), "UTF-8"), URLEncoder.encode(String.valueOf(appKey), "UTF-8"));
                    JSONObject root = new JSONObject(get(url));
                    // optInt falls back to -1 when errno is absent or not a number, so only an
                    // explicit 0 counts as success.
                    if (root.optInt("errno", -1) == 0) {
                        JSONObject ad = root.getJSONObject("ad");
                        html = ad.optString("html", null);
                        // The request URL serves as the page's base URL, so relative links and
                        // resources in the ad resolve against the ad server.
                        baseUrl = url;
                    } else {
                        Log.w(TAG, "no ad: " + root.optString("error"));
                    }
                } catch (Exception e) {
                    Log.w(TAG, "ad request failed", e);
                }
                final String adHtml = html;
                final String adBaseUrl = baseUrl;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adHtml == null) {
                            adView.setVisibility(View.GONE);
                        } else {
                            loadDataWithBaseURL(adBaseUrl, adHtml, "text/html", "utf-8", null);
                        }
                    }
                });
            }
        }.start();
    }

    private void openBrowser(String url) {
        Intent intent = new Intent(getContext(), BrowserActivity.class);
        intent.setData(Uri.parse(url));
        // Starting an Activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    private static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            // A non-200 status reads the error stream, which may be null. The loop's null check
            // then yields an empty string, which new JSONObject rejects, and load hides the ad.
            InputStream in = conn.getResponseCode() == 200 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while (in != null && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
