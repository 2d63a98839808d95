/*
 * Gives an app static entry points to start ad configuration and to show banner, interstitial and
 * wall ads through ExchangeAd or CpsAd. init stores the context and callback in static fields and
 * starts a ConfigThread. Its result reaches AnmobHandler on the main looper, which on success
 * calls initService to initialize each SDK named in the loaded mode list. Each display call picks
 * the SDK from the mode embedded in its ad space id, not from the loaded list. Unsupported or
 * unreadable modes raise IllegalArgumentException, which is caught and logged, so callers see no
 * error.
 */
package com.qihoo.gamead.anmob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qihoo.gamead.adinsert.AdInsertLinstener;
import com.qihoo.gamead.CpsAd;
import com.qihoo.gamead.ExchangeAd;
import com.qihoo.gamead.stat.util.LogUtil;
import com.qihoo.gamead.ui.BannerListener;

import java.util.ArrayList;
import java.util.List;

public class AnmobAgent {
    public static final String TAG = "AnmobAgent";
    
    /**
     * Wall types go only to ExchangeAd.setWallType; the cps wall call takes no type.
     */
    public static final int     WALL_SOFT           = 1;
    public static final int     WALL_GAME           = 2;
    public static final int    WALL_RECHOT         = 3;
    
    /**
     * Screen values are forwarded unchanged to the SDK show methods.
     */
    public static final int SCREEN_PORTRAIT = 1;
    public static final int SCREEN_LANDSCAPE = 2;

    /**
     * Only POSITION_TOP is checked; any other value places the banner at the bottom.
     */
    public static final int POSITION_BOTTOM = 0;
    public static final int POSITION_TOP = 1;
    
    public static final String SIZE_DEFAULT = "";
    
    public static final String SIZE_480x75 = "480x75";
    public static final String SIZE_320x50 = "320x50";
    public static final String SIZE_468x60 = "468x60";
    public static final String SIZE_728X90  = "728x90";
    public static final String SIZE_702x90  = "720x90";
    public static final String SIZE_640x100  = "640x100";
    public static final String SIZE_1456X180  = "1456x180";
    public static final String SIZE_1280x200  = "1280x200";
    public static final String SIZE_1872X240  = "1872x240";
    public static final String SIZE_2912X360  = "2912x360";
    public static final String SIZE_936X120   = "936x120";
    public static final String SIZE_1092X135   = "1092x135";

    
    /**
     * These are matched against the middle field of an ad space id and against the configured mode
     * list; only exchange and cps are ever dispatched.
     */
    public static final String ANMOB_ALL="all";
    public static final String ANMOB_EXCHANGE="exchange";
    public static final String ANMOB_CPS="cps";
    public static final String ANMOB_MEDIAV="mediav";
    /**
     * Starts empty; setAnmobMode replaces it with AdConfig2's own mode list object, so modes added
     * by later config parses show up here too.
     */
    public static List ANMOB_MODE=new ArrayList();
  
    /**
     * Set by init and read by AnmobHandler when the configuration result arrives; null until init
     * runs.
     */
    static Context mContext;
    static AnmobCallback mCallback;
    
    /**
     * Bound to the main looper so initService and the callback methods run on the main thread,
     * whatever thread posts the result.
     */
    static final Handler mHandler=new AnmobHandler(Looper.getMainLooper());

    
    /**
     * Returns at once; the callback learns of success or failure later, on the main thread.
     */
    public static void init(Context context,AnmobCallback callback) {
        
        mContext=context;
        mCallback=callback;
        initConfig();
    }
    
    
    private static void initConfig() {

        ConfigThread thread=new ConfigThread();
        thread.start();

    }
    
    /**
     * 初始化
     * 
     * @param context
     */
    static void initService(Context context) {

        LogUtil.log(TAG, "initService");
        // Each SDK named in the list is initialized. If mediav is listed, it throws only after
        // exchange and cps are initialized, and that exception is only logged.
        try {
            // Called first so that, if still empty, ANMOB_MODE takes the config's modes before the
            // checks below.
            setAnmobMode();

            if (ANMOB_MODE.contains(ANMOB_EXCHANGE)) {
                LogUtil.log(TAG, "换量初始化");

                ExchangeAd.init(context);
            }
            if (ANMOB_MODE.contains(ANMOB_CPS)) {
                LogUtil.log(TAG, "CPS初始化");
                CpsAd.init(context);
            }
            if (ANMOB_MODE.contains(ANMOB_MEDIAV)) {

                LogUtil.log(TAG, "暂不支持ANMOB_MEDIAV");
                throw new IllegalArgumentException("暂不支持此mode");
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    /**
     * 从广告位id中解析模式，格式为 xxx||mode||xxx
     * 
     * @param adSpaceid
     */
    private static String parseMode(String adSpaceid){
        // Splits on the literal "||" and returns the middle field only when there are exactly
        // three fields: "a||cps||b" gives "cps", while "cps" or "a||cps" give "". Java's split
        // drops trailing empty fields, so "a||cps||" has two fields and also gives "". Null or
        // empty ids give "".
        String mode = "";
        if (!TextUtils.isEmpty(adSpaceid)) {
            String[] iT = adSpaceid.split("\\|\\|");
            for (String s : iT) {
                LogUtil.log(TAG, "iT:" + s);
            }

            if (iT.length != 3) {
                mode = "";
            }else{
                mode = iT[1];
            }
        }
        return mode;
    }

    /**
     * The listener is forwarded only for exchange or cps ids; for any other mode it is logged and
     * dropped.
     */
    public static void setAdInsertListener(String adSpaceid,AdInsertLinstener listener) {
        try {
            String mode=parseMode(adSpaceid);
            if (ANMOB_EXCHANGE.equals(mode)) {
                ExchangeAd
                        .setAdInsertListener(listener);
            } else if (ANMOB_CPS.equals(mode)) {
                CpsAd
                        .setAdInsertListener(listener);
            } else if (ANMOB_MEDIAV.equals(mode)) {
                throw new IllegalArgumentException("暂不支持此mode");
            } else if (ANMOB_ALL.equals(mode)) {
                            throw new IllegalArgumentException("暂不支持此mode");
            } else {
                // Reached for ids without exactly three fields, since parseMode then returns "".
                throw new IllegalArgumentException("ANMOB_MODE获取失败");
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    /**
     * 所支持的模式
     */
    private static void  setAnmobMode() {
        // The list is replaced only while it is null or empty; once it holds modes it is kept, and
        // because the config's list object itself is assigned, later additions there are seen
        // here.
        if (ANMOB_MODE == null || ANMOB_MODE.size() == 0)
            ANMOB_MODE = AdConfig2.getInstance().getModeList();
    }

    /**
     * 展示banner广告
     * 
     * @param context
     * @param screen
     * @param ad_size
     * @param position
     *            POSITION_TOP 或 POSITION_BOTTOM
     * @param adSpaceid
     */
    public static void showBannerAd(Context context, int screen,
            String ad_size, int position,String adSpaceid) {
        try {
            setAnmobMode();
            // Dispatch below uses only this parsed mode, so an id naming exchange reaches
            // ExchangeAd even if the config did not list exchange.
            String mode=parseMode(adSpaceid);

            LogUtil.log(TAG, "adSpaceid:"+adSpaceid+",mode:"+mode);
            if (ANMOB_EXCHANGE.equals(mode)) {
                LogUtil.log(TAG, "展示exchange banner广告");
                if (position == POSITION_TOP) {
                    ExchangeAd.setBannerOnTop(true);
                } else {
                    ExchangeAd.setBannerOnTop(false);
                }
                ExchangeAd.showBanner(context, screen, ad_size);
            } else if (ANMOB_CPS.equals(mode)) {
                LogUtil.log(TAG, "展示cps banner广告");
                if (position == POSITION_TOP) {
                    CpsAd.setBannerOnTop(true);
                } else {
                    CpsAd.setBannerOnTop(false);
                }
                CpsAd.showBanner(context, screen, ad_size);
            } else if (ANMOB_MEDIAV.equals(mode)) {
                throw new IllegalArgumentException("暂不支持此mode");
            } else if (ANMOB_ALL.equals(mode)){
                throw new IllegalArgumentException("暂不支持此mode");

            } else {

                throw new IllegalArgumentException("ANMOB_MODE获取失败");
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }
    
    /**
     * 在指定容器中展示banner广告
     * @param context
     * @param container
     * @param adSpaceid 
     * @param listener
     */
    public static void showBannerAd(Context context,ViewGroup container,
            String adSpaceid,BannerListener listener) {
        try {
            setAnmobMode();
            String mode=parseMode(adSpaceid);
            if (ANMOB_EXCHANGE.equals(mode)) {
                // For a rejected mode the listener is never handed to any SDK by this path.
                ExchangeAd.showBannerInContainer(context, container, listener);
            } else if (ANMOB_CPS.equals(mode)) {
                CpsAd.showBannerInContainer(context, container, listener);
            } else if (ANMOB_MEDIAV.equals(mode)) {
                throw new IllegalArgumentException("暂不支持此mode");
            } else if (ANMOB_ALL.equals(mode)){
                throw new IllegalArgumentException("暂不支持此mode");
            } else {
                throw new IllegalArgumentException("ANMOB_MODE获取失败");
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }
    
    /**
     * 插屏展示
     * 
     * @param context
     *            添加广告的Activity上下文
     * @param screen
     * @param adSpaceid
     */
    public static void showInsertAd(Context context, int screen,String adSpaceid) {
        try {
            setAnmobMode();
            String mode=parseMode(adSpaceid);

            if (ANMOB_EXCHANGE.equals(mode)) {
                ExchangeAd.showInsertAd(context, screen);
            } else if (ANMOB_CPS.equals(mode)) {
                CpsAd.showInsertAd(context, screen);
            } else if (ANMOB_MEDIAV.equals(mode)) {
                throw new IllegalArgumentException("暂不支持此mode");
            } else if (ANMOB_ALL.equals(mode)){
                throw new IllegalArgumentException("暂不支持此mode");

            } else {

                throw new IllegalArgumentException("ANMOB_MODE获取失败");
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }
    
    /**
     * 推荐墙展示
     * 
     * @param context 添加广告的Activity上下文
     * @param type 墙类型 WALL_SOFT, WALL_GAME 或 WALL_RECHOT
     */
    public static void showWallAd(Context context, int type,String adSpaceid) {
        try {
            setAnmobMode();
            String mode=parseMode(adSpaceid);

            if (ANMOB_EXCHANGE.equals(mode)) {

                // Only the exchange wall takes the type, which is set before showWallAd is called.
                ExchangeAd.setWallType(type);
                ExchangeAd.showWallAd(context);


            } else if (ANMOB_CPS.equals(mode)) {
                CpsAd.showWallAd(context);

            } else if (ANMOB_MEDIAV.equals(mode)) {
                throw new IllegalArgumentException("暂不支持此mode");
            } else if (ANMOB_ALL.equals(mode)){
                throw new IllegalArgumentException("暂不支持此mode");

            } else {

                throw new IllegalArgumentException("ANMOB_MODE获取失败");
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }
        
    /**
     * 推荐墙展示，墙类型为-1
     * 
     * @param context 添加广告的Activity上下文
     * @param adSpaceid
     */
    public static void showWallAd(Context context, String adSpaceid) {
        // -1 reaches ExchangeAd.setWallType unchanged; the cps path ignores it.
        showWallAd(context,-1,adSpaceid);
    }
    

    /**
     * 注销推荐墙广告图片下载监听器
     */
    public static void unregisterAdImageDownReceivers() {
        try {
            // Reads the loaded mode list instead of an ad space id. When both exchange and cps
            // are listed, both SDKs' receivers are unregistered.
            // An empty list ends in the logged "mode fetch failed" exception.
            if (ANMOB_MODE.contains(ANMOB_EXCHANGE)) {
                ExchangeAd.unregisterReceivers();
                if (ANMOB_MODE.contains(ANMOB_CPS)) {
                    CpsAd.unregisterReceivers();
                }
            } else if (ANMOB_MODE.contains(ANMOB_CPS)) {
                CpsAd.unregisterReceivers();
            } else if (ANMOB_MODE.contains(ANMOB_MEDIAV)) {

                throw new IllegalArgumentException("暂不支持此mode");
            } else if (ANMOB_ALL.equals(ANMOB_MODE)){
                throw new IllegalArgumentException("暂不支持此mode");

            } else {
                throw new IllegalArgumentException("ANMOB_MODE获取失败");
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    }
