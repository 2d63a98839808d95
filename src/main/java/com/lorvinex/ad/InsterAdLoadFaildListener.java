/*
 * Callbacks reporting that an interstitial load failed or was dismissed.
 */
package com.lorvinex.ad;

public interface InsterAdLoadFaildListener{
    void onFaild();

    void onDismiss();
}
