/* Stand-in for TGSDK's reward-video listener (not served by any registry). */
package com.soulgame.sgsdk.tgsdklib.ad;

public interface ITGRewardVideoADListener {

    void onADAwardSuccess(String scene);

    void onADAwardFailed(String scene, String error);
}
