/*
 * Renders a native ad into a frame layout. It takes the play-before ad entry from the app's ad
 * config, sets its position id and type, and passes it to TTKVodAdManage with the layout.
 */
package com.lorvinex.ttkvod.web;

import android.widget.FrameLayout;

import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.TTKVodAdManage;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.ttkvod.BaseActivity;

public class AdTestActivity extends BaseActivity {

    FrameLayout adLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_test;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void initView() {
        adLayout = (FrameLayout) findViewById(R.id.adLayout);
        AdInfo adInfo = TTKVodConfig.getAdConfig().getPlay_before_gdt();
        adInfo.setPosition_id("YOUR_GDT_POSITION_ID");
        adInfo.setType("gdt_model");
        TTKVodAdManage adManage = new TTKVodAdManage(that);
        adManage.showNativiAd(adLayout,adInfo,0);
    }
}
