package com.pellabex.ads.utils;

import android.app.Activity;

/**
 * Wraps an ad's HTML snippet in a page that fills the web view.
 */
public final class AdHtmlBuilder {

    private AdHtmlBuilder() {
    }

    public static String build(Activity activity, String snippet) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>html,body{margin:0;padding:0;width:100%;height:100%;}</style>"
                + "</head><body>" + snippet + "</body></html>";
    }
}
