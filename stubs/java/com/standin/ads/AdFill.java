/*
 * Stand-in helper shared by the ad SDK stand-ins (GDT, InMobi, bytedance, ak, ad4/quad, TGSDK):
 * the registry of the slots (position ids) that get one plain ad. An empty or unknown id gets no
 * fill, so both the show path and the fallback path of the app run.
 */
package com.standin.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AdFill {

    /** The image of every stand-in ad; the proxy setting sends it to the replacement server. */
    public static final String IMAGE_URL = "http://ads.standin.example/standin/ad.png";

    /** The landing page of every stand-in ad. */
    public static final String LANDING_URL = "http://ads.standin.example/standin/landing.html";

    private static final Set<String> FILLED = Collections.synchronizedSet(new HashSet<String>());

    private AdFill() {
    }

    /** Registers slots that get one plain ad from now on. */
    public static void fill(String... slotIds) {
        for (String id : slotIds) {
            if (!TextUtils.isEmpty(id)) {
                FILLED.add(id);
            }
        }
    }

    /** Forgets every registered slot. */
    public static void clear() {
        FILLED.clear();
    }

    public static boolean isFilled(String slotId) {
        return !TextUtils.isEmpty(slotId) && FILLED.contains(slotId);
    }

    /** The title of the plain ad of a slot. */
    public static String title(String slotId) {
        return "Ad " + slotId;
    }

    /** The view an SDK that draws its own ad shows for a slot: the ad's title on a solid colour. */
    public static View plainAdView(Context context, String slotId) {
        TextView view = new TextView(context);
        view.setText(title(slotId));
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(200);
        return view;
    }

    /** Delivers an SDK callback on the main thread, as the SDKs do. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static void postDelayed(Runnable callback, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(callback, delayMillis);
    }
}
