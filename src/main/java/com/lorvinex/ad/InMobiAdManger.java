/*
 * Drives two interstitial flows for a BaseActivity: an InMobi interstitial whose SDK is
 * initialised in the constructor, and a native-ad interstitial built from the play-pause ad config
 * through InsterAdManager. Each request method starts a load and also posts a two-second check
 * that shows the ad if it is ready by then. The InMobi path also shows the ad as soon as its load
 * callback fires. All other callback events only go to baseActivity.debugError.
 */
package com.lorvinex.ad;

import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.Map;

public class InMobiAdManger{
    public static final long INMOBI_INSTER_ID= 1504729454420L;

    public static final long INMOBI_SPLASH_ID= 1510416337843L;

    public static final String INMOBI_APP_ID = "YOUR_INMOBI_APP_ID";
    /**
     * Holds the most recent interstitial, and each requestInster call replaces it. The delayed
     * check reads this field when it runs, so a second request within two seconds makes the check
     * look at the newer ad.
     */
    InMobiInterstitial inMobiInterstitial;

    BaseActivity baseActivity;

    /**
     * Must run before requestInster, because the interstitial is created against the SDK
     * initialised here with the given app id. The log level is set to DEBUG for every instance.
     */
    public InMobiAdManger(final BaseActivity baseActivity,String APPID){
        this.baseActivity = baseActivity;
        InMobiSdk.init(baseActivity, APPID);
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
    }

   public void requestInster(long postionId){
       // The listener logs each event, and only a successful load changes behaviour.
       inMobiInterstitial = new InMobiInterstitial(baseActivity, postionId, new InMobiInterstitial.InterstitialAdListener2() {
           //Interstitial ad interactions
           @Override
           public void onAdLoadSucceeded(InMobiInterstitial inmobiInterstitial) {
               baseActivity.debugError("onAdLoadSucceeded");
               // Showing happens here as soon as the load succeeds. The delayed isReady check
               // below is a second path to show for the same instance.
               inmobiInterstitial.show();
           }

           @Override
           public void onAdLoadFailed(InMobiInterstitial inmobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
               baseActivity.debugError("onAdLoadFailed = "+inMobiAdRequestStatus.getMessage());
           }

           @Override
           public void onAdReceived(InMobiInterstitial inmobiInterstitial) {
               baseActivity.debugError("onAdReceived");
           }

           @Override
           public void onAdRewardActionCompleted(InMobiInterstitial inmobiInterstitial, Map<Object, Object> map) {
               baseActivity.debugError("onAdRewardActionCompleted");
           }

           @Override
           public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
               baseActivity.debugError("onAdDisplayFailed");
           }

           @Override
           public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
               baseActivity.debugError("onAdWillDisplay");
           }

           @Override
           public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
               baseActivity.debugError("onAdDisplayed");
           }

           @Override
           public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> parameter) {
               baseActivity.debugError("onAdInteraction");
               // Called when an ad has been interacted with by the user.
           }

           @Override
           public void onAdDismissed(InMobiInterstitial inmobiInterstitial) {
               baseActivity.debugError("onAdDismissed");
           }

           @Override
           public void onUserLeftApplication(InMobiInterstitial inmobiInterstitial) {
               baseActivity.debugError("onUserLeftApplication");
           }
       });
       inMobiInterstitial.load();
       // Fallback check after 2000 ms. If the ad is not ready by then, nothing is shown from here
       // and no retry is scheduled.
       baseActivity.postDelayed(new Runnable() {
           @Override
           public void run() {
               if(inMobiInterstitial.isReady()){
                   inMobiInterstitial.show();
               }
           }
       },2000);
   }


    public void gdtInsterNative(RelativeLayout relativeLayout){



        // The ad source comes from the play_pause_gdt entry of the shared config, and its app id
        // and position id build the native manager.
        AdInfo adInfo =  TTKVodConfig.getAdConfig().getPlay_pause_gdt();

        final InsterAdManager insterAdManager = new InsterAdManager(baseActivity,adInfo.getApp_id(),adInfo.getPosition_id());

        // Both callbacks are empty, so a failed load or a dismissal has no effect beyond what
        // InsterAdManager itself does.
        insterAdManager.setInsterAdLoadFaildListener(new InsterAdLoadFaildListener() {
            @Override
            public void onFaild() {

            }

            @Override
            public void onDismiss() {

            }
        });

        // InsterDialog.Builder.vertical is the constant that selects the width-based card size in
        // InsterDialog.Builder.create.
        insterAdManager.setOrientation(InsterDialog.Builder.vertical);
        insterAdManager.load();


        // This is the same single two-second check as the InMobi path. InsterAdManager.isReady
        // becomes true only once its onADLoaded receives a non-empty list.
        baseActivity.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(insterAdManager.isReady()){
                    insterAdManager.show();
                }
            }
        },2000);
    }

}
