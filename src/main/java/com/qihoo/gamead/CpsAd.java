package com.qihoo.gamead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;

import com.qihoo.gamead.adinsert.AdInsertLinstener;
import com.qihoo.gamead.download.DownloadManager2;
import com.qihoo.gamead.lightapp.activity.CpsAppActivity;
import com.qihoo.gamead.res.DrawableManager;
import com.qihoo.gamead.stat.util.LogUtil;
import com.qihoo.gamead.ui.BannerListener;

/**
 * The CPS (app download) ads. AnmobAgent initialises them once the config server lists the "cps"
 * mode for this app; the wall, the banner and the insert ad (PlainAd) show only after that.
 */
public class CpsAd {
    private static final String TAG = "CpsAd";

    private static Context appContext;
    private static AdInsertLinstener adInsertListener;
    private static boolean bannerOnTop;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        DrawableManager.getInstance().init(appContext);
        DownloadManager2.getInstance().init(appContext);
    }

    public static void showWallAd(Context context) {
        if (appContext == null) {
            LogUtil.log(TAG, "CPS未初始化");
            return;
        }
        Intent intent = new Intent(context, CpsAppActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void setAdInsertListener(AdInsertLinstener listener) {
        adInsertListener = listener;
    }

    public static void setBannerOnTop(boolean onTop) {
        bannerOnTop = onTop;
    }

    public static void showBanner(Context context, int screen, String adSize) {
        PlainAd.show("cps", appContext != null, context, null, bannerOnTop ? Gravity.TOP : Gravity.BOTTOM);
    }

    public static void showBannerInContainer(Context context, ViewGroup container, BannerListener listener) {
        PlainAd.show("cps", appContext != null, context, container, 0);
    }

    public static void showInsertAd(Context context, int screen) {
        PlainAd.show("cps", appContext != null, context, null, Gravity.CENTER);
    }

    /** The CPS wall registers no receivers. */
    public static void unregisterReceivers() {
    }
}
