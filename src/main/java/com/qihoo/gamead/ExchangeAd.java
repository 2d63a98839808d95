package com.qihoo.gamead;

import android.content.Context;
import android.view.ViewGroup;

import com.qihoo.gamead.adinsert.AdInsertLinstener;
import com.qihoo.gamead.ui.BannerListener;

/**
 * The exchange ads. No ad space id of this app names the exchange mode, so none of its ads are
 * served: each show says so through the exception AnmobAgent logs.
 */
public class ExchangeAd {
    private static Context appContext;
    private static AdInsertLinstener adInsertListener;
    private static boolean bannerOnTop;
    private static int wallType = -1;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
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
        throw new UnsupportedOperationException("暂不支持换量banner");
    }

    public static void showBannerInContainer(Context context, ViewGroup container, BannerListener listener) {
        throw new UnsupportedOperationException("暂不支持换量banner");
    }

    public static void showInsertAd(Context context, int screen) {
        throw new UnsupportedOperationException("暂不支持换量插屏");
    }

    public static void showWallAd(Context context) {
        throw new UnsupportedOperationException("暂不支持换量墙");
    }

    /** The exchange ads register no receivers. */
    public static void unregisterReceivers() {
    }
}
