/*
 * Test screen that stacks banners from several sources: the SDK's own AdView, and AdLoader banners
 * for network codes 1, 3 and 4, each added straight to its own container. This activity is the
 * event listener passed to every AdLoader banner.
 */
package com.pellabex.ads.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pellabex.ads.AdView;
import com.pellabex.ads.thirdparty.AdEventListener;
import com.pellabex.ads.thirdparty.AdLoader;

public class TestBannerActivity extends Activity implements AdEventListener {
	private RelativeLayout baiduBannerContainer, youmiBannerContainer, adViewContainer, domobBannerContainer;
	
	/**
	 * Each call builds a new AdView and appends it, so the two calls in onCreate leave two AdViews
	 * in adViewContainer.
	 */
	private void loadAdView() {
		AdView adView = new AdView(this, "YOUR_BANNER_AD_SLOT_ID");
		adViewContainer.addView(adView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner);
		baiduBannerContainer = (RelativeLayout) findViewById(R.id.baiduBannerContainer);
		adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
		youmiBannerContainer = (RelativeLayout) findViewById(R.id.youmiBannerContainer);
		findViewById(2131034181);
		domobBannerContainer = (RelativeLayout) findViewById(R.id.domobBannerContainer);
		findViewById(2131034176);
		findViewById(2131034180);
		findViewById(2131034174);
		findViewById(2131034182);
		findViewById(2131034178);
		
		loadAdView();
		//加载百度广告
        View baiduAd = AdLoader.load(this, "YOUR_BAIDU_APP_ID", "YOUR_BAIDU_BANNER_ID", this, 1);
        baiduBannerContainer.addView(baiduAd);
        
        //加载有盟测试广告
        youmiBannerContainer.addView(AdLoader.load(this, "YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", this, 3));
        //加载多盟测试广告
        domobBannerContainer.addView(AdLoader.load(this, "YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_BANNER_ID", this, 4));
        
        loadAdView();
	}
	
	
}
