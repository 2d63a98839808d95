/* Stand-in for the GDT ad SDK's native ad data (not served by any registry): one plain ad of a slot. */
package com.qq.e.ads.nativ;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.standin.ads.AdFill;

public class NativeADDataRef {

    private final String posId;

    NativeADDataRef(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return AdFill.title(posId);
    }

    public String getDesc() {
        return AdFill.title(posId);
    }

    public String getImgUrl() {
        return AdFill.IMAGE_URL;
    }

    public String getIconUrl() {
        return AdFill.IMAGE_URL;
    }

    /** The app reports that the ad was seen. */
    public void onExposured(View view) {
        Log.d("GDT", "exposure " + posId);
    }

    /** The app reports a click: the ad's landing page opens. */
    public void onClicked(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdFill.LANDING_URL));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
