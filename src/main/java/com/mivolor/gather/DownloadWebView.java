package com.mivolor.gather;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A WebView that hands downloads (APK links and any file the page starts downloading) to an
 * outside app.
 */
public class DownloadWebView extends WebView {

    /** URL of the page now loading, kept by its owner. */
    public String baseUrl;

    public DownloadWebView(final Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(in);
                } catch (ActivityNotFoundException e) {
                    // No installed app can open this link; the download is skipped.
                }
            }
        });
    }

    /**
     * True for a link to an APK: its path, without query or fragment, ends with ".apk".
     */
    public static boolean isDownloadUrl(String url) {
        if (url == null) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase().endsWith(".apk");
    }
}
