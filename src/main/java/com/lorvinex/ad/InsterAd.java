/*
 * Contract for an interstitial source: register callbacks, set a parent, load, check readiness,
 * show and dismiss.
 */
package com.lorvinex.ad;

import android.widget.RelativeLayout;

public interface InsterAd {

    void setInsterAdLoadFaildListener(InsterAdLoadFaildListener insterAdLoadFaildListener);

    void setParent(RelativeLayout relativeLayout);

    void load();

    boolean isReady();

    void show();

    void onDismiss();
}
