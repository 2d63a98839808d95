/*
 * Stand-in for the ad4 (Quad) ad SDK's native ad (not served by any registry): one plain ad of a
 * slot, whose content holds the fields the app reads.
 */
package cn.com.ad4.quad.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.standin.ads.AdFill;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuadNativeAd {

    private final String posId;

    public QuadNativeAd(String posId) {
        this.posId = posId;
    }

    public JSONObject getContent() {
        JSONObject content = new JSONObject();
        try {
            content.put("desc", AdFill.title(posId));
            content.put("contentimg", new JSONArray().put(AdFill.IMAGE_URL));
            content.put("adtext", "");
            content.put("logo", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return content;
    }

    /** The app reports that the ad was seen. */
    public void onAdShowed(View view) {
        Log.d("QUAD", "shown " + posId);
    }

    /** The app reports a click with its touch points: the ad's landing page opens. */
    public void onAdClick(Activity activity, View view, String downX, String downY, String upX, String upY) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdFill.LANDING_URL)));
    }
}
