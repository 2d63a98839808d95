/*
 * Tells whether the screen has a notch by trying three vendor checks in turn and returning true if
 * any of them reports one. Two checks call vendor classes through reflection and return false when
 * those classes or methods are absent. The third asks the package manager for a vendor system
 * feature.
 */
package com.lorvinex.ad;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class ScreenUtil {


    public static final int VIVO_FILLET = 0x00000008;// 是否有圆角
    public static final int VIVO_NOTCH = 0x00000020;//是否有刘海

    /**
     * 是否有刘海屏
     */
    public static boolean isNotch(Context context) {
        // The || operators short-circuit, so later checks run only if earlier ones return false.
        return hasNotchInScreen(context) || hasNotchInOppo(context) || hasNotchAtVivo(context);
    }

    /**
     * 如何判断是华为刘海屏手机
     */

    public static boolean hasNotchInScreen(Context mContext) {
        boolean ret = false;
        try {
            ClassLoader cl = mContext.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so the receiver passed to invoke is ignored.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            // Returning from finally yields ret, which is false unless the call succeeded, and
            // discards any exception, including ones not caught above.
            return ret;
        }
    }




    /**
     * 如何判断oppo刘海屏手机
     */

    public static boolean hasNotchInOppo(Context mContext) {
        return mContext.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }


    /**
     * 如何判断vivo刘海屏手机
     */

    public static boolean hasNotchAtVivo(Context mContext){
        boolean ret = false;
        try {
            ClassLoader classLoader = mContext.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // VIVO_NOTCH is passed as the feature bit to query. The result is logged in finally
            // before it is returned.
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            Log.e("hasNotchAtVivo", "ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("hasNotchAtVivo", "NoSuchMethodException");
        } catch (Exception e) {
            Log.e("hasNotchAtVivo", "Exception");
        } finally {
            Log.e("hasNotchAtVivo", String.valueOf(ret));
            return ret;
        }
    }
}
