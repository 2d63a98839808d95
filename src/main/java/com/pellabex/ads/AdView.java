package com.pellabex.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.pellabex.ads.utils.AdHtmlBuilder;

/**
 * Banner: loads the ad of its slot as soon as it is made, and shows the ad's page inside itself
 * once the page has loaded. Without an ad it stays empty.
 */
public class AdView extends BaseAdView implements BaseAdListener {
    private final Activity activity;
    private final String adSlotId;

    public AdView(Activity activity, String adSlotId) {
        super(activity);
        this.activity = activity;
        this.adSlotId = adSlotId;
        loadBaseAd();
    }

    @Override
    public void loadBaseAd() {
        setBaseAdListener(this);
        initView(activity, adSlotId, 0);
    }

    @Override
    public void showBaseAd() {
        addView(adWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void BaseAdRequestSuccess() {
        if (yResponse.getAdsCount() == 0) {
            BaseAdRequestFailure(0);
            return;
        }
        initWebView();
        String html = AdHtmlBuilder.build(activity, yResponse.getAds(0).getHtmlSnippet().toStringUtf8());
        adWebView.loadData(html, "text/html; charset=UTF-8", null);
    }

    @Override
    public void BaseAdOnClick() {
    }

    @Override
    public void BaseAdPageFinish() {
    }

    @Override
    public void BaseAdRequestFailure(int errorCode) {
    }
}
