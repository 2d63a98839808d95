/*
 * Stand-in for the ak (360) ad SDK's native ad (not served by any registry): one plain ad of a
 * slot, whose content holds the fields the app reads.
 */
package com.ak.android.engine.nav;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.standin.ads.AdFill;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAd {

    private final String posId;

    public NativeAd(String posId) {
        this.posId = posId;
    }

    public JSONObject getContent() {
        JSONObject content = new JSONObject();
        try {
            content.put("title", AdFill.title(posId));
            content.put("contentimg", AdFill.IMAGE_URL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return content;
    }

    /** The app reports that the ad was seen. */
    public void onAdShowed(View view) {
        Log.d("AKAD", "shown " + posId);
    }

    /** The app reports a click: the ad's landing page opens. */
    public void onAdClick(Activity activity, View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdFill.LANDING_URL)));
    }
}
