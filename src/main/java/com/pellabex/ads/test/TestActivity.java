/*
 * Full-screen test menu for the ad types. On creation it puts a banner AdView in its container,
 * creates one AdController per third-party network through AdLoader with codes 3, 2, 4 and 1, and
 * prepares an InterstitialAd. Each button then gets a listener class built on this activity. This
 * activity is the AdEventListener of all four controllers, so their events share one receiver.
 */
package com.pellabex.ads.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pellabex.ads.AdView;
import com.pellabex.ads.InterstitialAd;
import com.pellabex.ads.thirdparty.AdController;
import com.pellabex.ads.thirdparty.AdEventListener;
import com.pellabex.ads.thirdparty.AdLoader;

public class TestActivity extends Activity implements AdEventListener {

    private Button bannerButton, splashButton, videoButton,
            nativeButton, baiduButton, youmiButton, gdtButton,
            domobButton, interstitialButton, backButton;

    private RelativeLayout bannerContainer;

    /**
     * Package-private, so listener classes in this package that hold this activity can reach the
     * controllers.
     */
    AdController youmiAd;
    AdController baiduAd;
    AdController gdtAd;
    AdController domobAd;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window; set before the layout is inflated.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_test);
        baiduButton = (Button) findViewById(R.id.baiduButton);
        gdtButton = (Button) findViewById(R.id.btnGdt);
        domobButton = (Button) findViewById(R.id.btnDomob);
        findViewById(R.id.percentButton);
        youmiButton = (Button) findViewById(R.id.youmiButton);
        interstitialButton = (Button) findViewById(R.id.btnInterstitial);
        bannerButton = (Button) findViewById(R.id.bannerButton);
        splashButton = (Button) findViewById(R.id.splashButton);
        nativeButton = (Button) findViewById(R.id.nativeButton);
        findViewById(2131034193);
        videoButton = (Button) findViewById(R.id.videoButton);
        backButton = (Button) findViewById(R.id.btnExit);
        backButton.setOnClickListener(new ExitClickListener(this));
        bannerContainer = (RelativeLayout) findViewById(R.id.bannerContainer);
        // The banner loads when the screen is created, with no button press.
        AdView adView = new AdView(this, "YOUR_BANNER_AD_SLOT_ID");
        bannerContainer.addView(adView);
        // 加载有盟的测试广告
        youmiAd = AdLoader.load(this, "YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", 3);
        youmiAd.setAdEventListener(this);
        baiduButton.setOnClickListener(new BaiduClickListener(this));
        
        //加载广点通广告
        gdtAd = AdLoader.load(this, "YOUR_GDT_APP_ID", "YOUR_GDT_INTERSTITIAL_ID", 2);
        gdtAd.setAdEventListener(this);
        // Loading starts at creation, before any button is pressed.
        gdtAd.loadAd();
        youmiButton.setOnClickListener(new YoumiClickListener(this));
        
        //加载多盟广告
        domobAd = AdLoader.load(this, "YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_INTERSTITIAL_ID", 4);
        domobAd.setAdEventListener(this);
        domobAd.loadAd();
        domobButton.setOnClickListener(new DomobClickListener(this));
       
        //加载百度广告
        baiduAd = AdLoader.load(this, "YOUR_BAIDU_APP_ID", "YOUR_BAIDU_INTERSTITIAL_ID", 1);
        baiduAd.setAdEventListener(this);
        baiduAd.loadAd();
        gdtButton.setOnClickListener(new GdtClickListener(this));
        
        // InterstitialAd
        interstitialAd = new InterstitialAd(this,
                "YOUR_INTERSTITIAL_AD_SLOT_ID");
        // The listener is set before loadAd so load callbacks have a receiver.
        interstitialAd.setInterstitialAdListener(new InterstitialListener(this));
        interstitialAd.loadAd();
        interstitialButton.setOnClickListener(new InterstitialClickListener(this));
        
        bannerButton.setOnClickListener(new BannerClickListener(this));

        videoButton.setOnClickListener(new VideoClickListener(this));

        nativeButton.setOnClickListener(new NativeClickListener(this));
        

        splashButton.setOnClickListener(new SplashClickListener(this));
    }

}
