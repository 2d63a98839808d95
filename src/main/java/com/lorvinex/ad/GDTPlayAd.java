/*
 * Play-ad variant for native ads from the com.qq.e SDK: load passes AD_NUM to PlayAdUtil.loadAd,
 * and createAdView fills a native_home_ad layout with a NativeADDataRef's title and image.
 */
package com.lorvinex.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

/**
 * 广点通播放广告管理类
 * */
public class GDTPlayAd extends BasePlayAd {

    public static final int AD_NUM = 5;

    public GDTPlayAd(BaseActivity baseActivity, AdInfo adInfo) {
        super(baseActivity,adInfo);
    }

    @Override
    public void load() {
        PlayAdUtil.loadAd(baseActivity,adInfo,AD_NUM);
    }

    @Override
    public View createAdView(Object object) {
        View view = baseActivity.getLayoutView(R.layout.native_home_ad);
        final TextView titleText = (TextView) view.findViewById(R.id.native_title);
        final ImageView imageView = (ImageView) view.findViewById(R.id.native_main_image);
        // Objects that are not NativeADDataRef get the bare layout back, with no title, image or
        // click handling.
        if (object instanceof NativeADDataRef) {

            final NativeADDataRef nativeADDataRef = (NativeADDataRef) object;
            ((ImageView)view.findViewById(R.id.titleBg)).setVisibility(View.GONE);
            titleText.setText(nativeADDataRef.getTitle());
            // Universal Image Loader fetches the image asynchronously using the application's
            // display options.
            ImageLoader.getInstance().displayImage(nativeADDataRef.getImgUrl(), imageView, baseActivity.application.imageOption());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseActivity.debugError("nativeADDataRef 被点击");
                    nativeADDataRef.onClicked(view);
                }
            });
            // Exposure is reported as soon as the view is built, before it is attached to the
            // container.
            nativeADDataRef.onExposured(view);
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
