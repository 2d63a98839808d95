/*
 * Stand-in for the bytedance ad SDK's feed ad (not served by any registry): one plain ad of a slot.
 * The registered view reports the impression, and a tap on it a click that opens the landing page.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.standin.ads.AdFill;

import java.util.ArrayList;
import java.util.List;

public class TTFeedAd {

    public interface AdInteractionListener {

        void onAdClicked(View view, TTFeedAd ad);

        void onAdCreativeClick(View view, TTFeedAd ad);

        void onAdShow(TTFeedAd ad);
    }

    private final String codeId;

    TTFeedAd(String codeId) {
        this.codeId = codeId;
    }

    public String getTitle() {
        return AdFill.title(codeId);
    }

    public String getSource() {
        return AdFill.title(codeId);
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<TTImage>();
        images.add(new TTImage(AdFill.IMAGE_URL));
        return images;
    }

    public void registerViewForInteraction(ViewGroup container, final View adView, final AdInteractionListener listener) {
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdFill.LANDING_URL));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
                listener.onAdClicked(v, TTFeedAd.this);
            }
        });
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTFeedAd.this);
            }
        });
    }
}
