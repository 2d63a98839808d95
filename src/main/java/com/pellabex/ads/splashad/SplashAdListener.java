package com.pellabex.ads.splashad;

/**
 * 闪屏广告监听器。
 */
public interface SplashAdListener {

    /*
     *闪屏界面被关闭
     * */

    void onSplashDismiss();

    /**
     * 当闪屏界面显示时。
     */
    void onSplashPresent();

    /**
     * 闪屏加载失败时回调。
     *
     * @param returnCode 表示失败原因
     */
    void onSplashLoadFailed(int returnCode);
}
