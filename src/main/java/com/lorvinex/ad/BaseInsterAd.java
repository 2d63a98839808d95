/*
 * Shared base for interstitial ads: the constructor stores the activity and ids and then calls the
 * subclass init. The default show opens an InsterDialog over the stored ad list, and closing it
 * clears the list and both flags, calls onDismiss and starts another load.
 */
package com.lorvinex.ad;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

/**
 * 插屏广告基类
 */
public abstract class BaseInsterAd implements InsterAd {
    public RelativeLayout parent;
    BaseActivity baseActivity;
    String POSITION_ID, APP_ID;
    public boolean isReady;
    boolean isShow;
    List<Object> nativeADDataRefList;
    int orientation;

    public BaseInsterAd(BaseActivity mContext, String APP_ID, String POSITION_ID) {
        this.baseActivity = mContext;
        this.POSITION_ID = POSITION_ID;
        this.APP_ID = APP_ID;
        // init runs before subclass field initializers, so a subclass may use the ids here but
        // must not rely on initialized fields of its own.
        init();
    }

    public abstract void init();

    public void show() {
        if (isReady() && nativeADDataRefList != null && nativeADDataRefList.size() != 0 && !isShow) {
            InsterDialog insterDialog = new InsterDialog.Builder(baseActivity).setNativeADDataRef(nativeADDataRefList).setOrientation(orientation).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    nativeADDataRefList = null;
                    isReady = false;
                    isShow = false;
                    BaseInsterAd.this.onDismiss();
                    load();
                }
            }).create();
            insterDialog.show();
            // isShow blocks a second dialog until the dismiss listener clears it.
            isShow = true;
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void setParent(RelativeLayout parent) {
        this.parent = parent;
    }
}
