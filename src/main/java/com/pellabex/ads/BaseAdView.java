/*
 * Base of the SDK's ad views. initView posts a protobuf MobadsRequest for a slot and stores a good
 * MobadsResponse in yResponse before calling BaseAdRequestSuccess. The subclass then calls
 * initWebView and loads the ad into adWebView. The first finished page reports BaseAdPageFinish
 * and calls showBaseAd, and links followed in the page count as clicks. setBaseAdListener must run
 * before initView, because the callbacks call the listener without a null check.
 */
package com.pellabex.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.pellabex.ads.entity.YCModel$App;
import com.pellabex.ads.entity.YCModel$Device;
import com.pellabex.ads.entity.YCModel$Device$DeviceType;
import com.pellabex.ads.entity.YCModel$Device$OsType;
import com.pellabex.ads.entity.YCModel$MobadsRequest;
import com.pellabex.ads.entity.YCModel$MobadsResponse;
import com.pellabex.ads.entity.YCModel$Size;
import com.pellabex.ads.entity.YCModel$UdId;
import com.pellabex.ads.entity.YCModel$UdId$Builder;
import com.pellabex.ads.entity.YCModel$Version;
import com.pellabex.ads.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Base of the SDK's ad views: asks the ad server for the ad of a slot with a MobadsRequest, keeps
 * the MobadsResponse in yResponse, and shows the ad's HTML in adWebView. The subclass decides in
 * BaseAdRequestSuccess what to load, and in showBaseAd, called once the page has loaded, how to
 * show it.
 */
public abstract class BaseAdView extends RelativeLayout {

    /** The ad server: a MobadsRequest is posted, a MobadsResponse comes back. */
    static final String AD_SERVER_URL = "http://ads.pellabex.example/pellabex/ad";
    /**
     * Sent as the request's dbName field.
     */
    static final String DB_NAME = "mobads";
    /**
     * Only the major part of the SDK version is set in requests.
     */
    static final int SDK_MAJOR = 1;

    /**
     * Null until the first successful response, and replaced on each later one.
     */
    protected YCModel$MobadsResponse yResponse;
    /**
     * Null until initWebView runs; each call makes a new WebView.
     */
    protected WebView adWebView;
    private Activity activity;
    private BaseAdListener baseAdListener;
    /**
     * Makes showBaseAd run once per response even if the WebView finishes more pages.
     */
    private boolean pageShown;

    public BaseAdView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public abstract void loadBaseAd();

    public abstract void showBaseAd();

    public void setBaseAdListener(BaseAdListener listener) {
        this.baseAdListener = listener;
    }

    /**
     * Sends the request for the slot; noDefaultAds 1 asks the server not to fall back to its
     * default ads.
     */
    public void initView(Activity activity, String adSlotId, int noDefaultAds) {
        this.activity = activity;
        // The request is built and serialized on the calling thread before the HTTP post starts.
        byte[] request = buildRequest(activity, adSlotId, noDefaultAds).toByteArray();
        new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                YCModel$MobadsResponse response;
                try {
                    // An unparseable body is reported with the HTTP status code, since there is no
                    // server error code to report.
                    response = YCModel$MobadsResponse.parseFrom(responseBody);
                } catch (InvalidProtocolBufferException e) {
                    baseAdListener.BaseAdRequestFailure(statusCode);
                    return;
                }
                // A non-zero errorCode in the response means no ad, and yResponse keeps its
                // previous value.
                if (response.getErrorCode() != 0) {
                    baseAdListener.BaseAdRequestFailure((int) response.getErrorCode());
                    return;
                }
                // Stored before BaseAdRequestSuccess, which reads yResponse.
                yResponse = response;
                // Reset so the page loaded for this new ad is shown again.
                pageShown = false;
                baseAdListener.BaseAdRequestSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures pass on the HTTP status; BaseAdListener documents 0 for no answer.
                baseAdListener.BaseAdRequestFailure(statusCode);
            }
        }.post(AD_SERVER_URL, request, "application/x-protobuf");
    }

    /**
     * Makes adWebView. Its first finished page calls BaseAdPageFinish and then showBaseAd; a link
     * followed in the ad is a click, opened outside.
     */
    public void initWebView() {
        adWebView = new WebView(activity);
        // JavaScript is enabled so the ad's HTML snippet can run its scripts.
        adWebView.getSettings().setJavaScriptEnabled(true);
        adWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Later page loads in the same WebView do not add it to the layout a second time.
                if (pageShown) {
                    return;
                }
                pageShown = true;
                baseAdListener.BaseAdPageFinish();
                showBaseAd();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                baseAdListener.BaseAdOnClick();
                // The URL goes to an outside activity via ACTION_VIEW, and returning true keeps
                // the WebView from navigating itself.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
    }

    static YCModel$MobadsRequest buildRequest(Context context, String adSlotId, int noDefaultAds) {
        String versionName = "";
        try {
            // If the package cannot be found, versionName stays "" and version("") gives 0.0.0.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        YCModel$App app = YCModel$App.newBuilder()
                .setAppVersion(version(versionName))
                .setAppKey(context.getPackageName())
                .setAppPackageName(context.getPackageName())
                .build();
        YCModel$UdId$Builder udId = YCModel$UdId.newBuilder();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID leaves the field unset in the request.
        if (androidId != null) {
            udId.setAndroidId(androidId);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        YCModel$Device device = YCModel$Device.newBuilder()
                .setDeviceType(YCModel$Device$DeviceType.PHONE)
                .setOsType(YCModel$Device$OsType.ANDROID)
                .setOsVersion(version(Build.VERSION.RELEASE))
                .setVendor(ByteString.copyFromUtf8(String.valueOf(Build.MANUFACTURER)))
                .setModel(ByteString.copyFromUtf8(String.valueOf(Build.MODEL)))
                .setUdid(udId.build())
                .setScreenSize(YCModel$Size.newBuilder().setWidth(metrics.widthPixels).setHeight(metrics.heightPixels).build())
                .build();
        return YCModel$MobadsRequest.newBuilder()
                .setAdspacekey(adSlotId)
                .setSdkVersion(YCModel$Version.newBuilder().setMajor(SDK_MAJOR).build())
                .setApp(app)
                .setDevice(device)
                .setDbName(DB_NAME)
                .setNoDefaultAds(noDefaultAds)
                .build();
    }

    /** "major.minor.micro" as a Version; parts that are missing or not numbers stay 0. */
    static YCModel$Version version(String name) {
        int[] parts = new int[3];
        // String.valueOf turns a null name into "null", which parses to 0.0.0.
        String[] split = String.valueOf(name).split("\\.");
        for (int i = 0; i < parts.length && i < split.length; i++) {
            try {
                // Drops everything from the first non-digit, so "3-beta" becomes 3. An empty
                // result makes parseInt throw, which leaves the part at 0.
                parts[i] = Integer.parseInt(split[i].replaceAll("\\D.*$", ""));
            } catch (NumberFormatException e) {
                parts[i] = 0;
            }
        }
        return YCModel$Version.newBuilder().setMajor(parts[0]).setMinor(parts[1]).setMicro(parts[2]).build();
    }
}
