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
 * The exchange ads. AnmobAgent initialises them once the config server lists the "exchange" mode
 * for this app; after that the banner and the insert ad (PlainAd) show, and the wall opens the
 * wall screen of the type setWallType gives.
 */
public class ExchangeAd {
    private static Context appContext;
    private static AdInsertLinstener adInsertListener;
    private static boolean bannerOnTop;
    private static int wallType = -1;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        DrawableManager.getInstance().init(appContext);
        DownloadManager2.getInstance().init(appContext);
    }

    public static void setAdInsertListener(AdInsertLinstener listener) {
        adInsertListener = listener;
    }

    public static void setBannerOnTop(boolean onTop) {
        bannerOnTop = onTop;
    }

    public static void setWallType(int type) {
        wallType = type;
    }

    public static void showBanner(Context context, int screen, String adSize) {
        PlainAd.show("exchange", appContext != null, context, null, bannerOnTop ? Gravity.TOP : Gravity.BOTTOM);
    }

    public static void showBannerInContainer(Context context, ViewGroup container, BannerListener listener) {
        PlainAd.show("exchange", appContext != null, context, container, 0);
    }

    public static void showInsertAd(Context context, int screen) {
        PlainAd.show("exchange", appContext != null, context, null, Gravity.CENTER);
    }

    public static void showWallAd(Context context) {
        if (appContext == null) {
            LogUtil.log("ExchangeAd", "exchange未初始化");
            return;
        }
        Intent intent = new Intent(context, CpsAppActivity.class).putExtra("type", wallType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The exchange ads register no receivers. */
    public static void unregisterReceivers() {
    }
}
