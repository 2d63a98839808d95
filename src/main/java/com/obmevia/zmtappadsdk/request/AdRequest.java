/*
 * Abstract base for request bodies: subclasses implement build, and most of them assemble it from
 * one of two static helpers. The helpers gather app version, device, identifiers, network, ad slot
 * and location into a JSONObject. getCommonBody serves the config and user-log requests and can
 * add ad_from. getAdCommonBody serves the two ad requests, adds sdk_version and ignores
 * adFromType. Both return null on any exception, which the subclasses turn into ApiException or an
 * empty string.
 */
package com.obmevia.zmtappadsdk.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.obmevia.zmtappadsdk.util.DeviceInfo;

import org.json.JSONObject;

/**
 * 广告请求类
 *
 */
public abstract class  AdRequest extends BaseRequest {

    /**
     * 构建消息体
     * 
     * @return <Code>String</Code>格式的消息体参数
     */
    public abstract String build();

    /**
     * Builds the body shared by config and user-log requests. An adFromType of -1 means ad_from is
     * omitted; any other value, including 0, is sent. Any failure, such as a package name unknown
     * to PackageManager, is logged and null is returned, so callers must handle a null body.
     */
    protected static JSONObject   getCommonBody(Context context, String accessToken, String adSlotId, int duration, int adWidth,int adHeight,int adFromType) {
        try {
            JSONObject jsbody = new JSONObject();
            if (adFromType!=-1){
                jsbody.put("ad_from",adFromType);
            }
            // sdk info
            JSONObject sdkinfo = new JSONObject();
            // access_token lives in sdk_info, and sdk_info is attached to the body only when
            // PackageManager and the app's version name are both available; without them the token
            // is not sent.
            sdkinfo.put("access_token",accessToken);
            // 版本
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = null;
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null){

                    String versionName = packageInfo.versionName;
                    // A null versionName leaves version null, and the whole sdk_info block is then
                    // skipped.
                    String[] version = versionName != null ? versionName.split("\\.") : null;
                    String ver_major = "0";
                    String ver_minor = "0";
                    String ver_micro = "0";
                    if (version != null) {
                        for (int i = 0; i < version.length; i++) {
                            if (i == 0) {
                                ver_major = version[i];
                            }
                            if (i == 1) {
                                ver_minor = version[i];
                            }
                            if (i == 2) {
                                ver_micro = version[i];
                            }
                        }
                        sdkinfo.put("ver_major", ver_major);
                        sdkinfo.put("ver_minor", ver_minor);
                        sdkinfo.put("ver_micro", ver_micro);
                        jsbody.put("sdk_info", sdkinfo);
                    }
                }
            }

            // device
            JSONObject device = new JSONObject();
            // device_type is 2 for a large screen and 1 otherwise; os_type is fixed at 1.
            int deviceType = DeviceInfo.isLargeScreen(context)? 2 : 1;
            String vendor = android.os.Build.BRAND;
            String model = android.os.Build.MODEL;
            device.put("device_type", deviceType);
            device.put("os_type", 1);
            device.put("vendor", vendor);
            device.put("model", model);
            // getScreenSize is called once per dimension: index 0 is sent as width and index 1 as
            // height.
            device.put("width", DeviceInfo.getScreenSize(context)[0]);
            device.put("height", DeviceInfo.getScreenSize(context)[1]);

            // The OS release string is split like the app version: 13 gives 13, 0, 0 and 11.0.1
            // gives 11, 0, 1. A null RELEASE omits the three device version keys.
            String releaseVersion = android.os.Build.VERSION.RELEASE;
            if (releaseVersion != null) {
                String[] version = releaseVersion.split("\\.");
                String ver_major = "0";
                String ver_minor = "0";
                String ver_micro = "0";
                if (version != null) {
                    for (int i = 0; i < version.length; i++) {
                        if (i == 0) {
                            ver_major = version[i];
                        }
                        if (i == 1) {
                            ver_minor = version[i];
                        }
                        if (i == 2) {
                            ver_micro = version[i];
                        }
                    }
                    device.put("ver_major", ver_major);
                    device.put("ver_minor", ver_minor);
                    device.put("ver_micro", ver_micro);
                }
            }
            jsbody.put("device", device);

            // udid
            JSONObject udid = new JSONObject();
            // idfa is always sent as an empty string.
            udid.put("idfa", "");
            String imei=com.obmevia.zmtappadsdk.common.DeviceUtils.getImei(context);
            udid.put("imei", imei);
            String mac = com.obmevia.zmtappadsdk.common.DeviceUtils.getMacAddress(context);
            // When the MAC lookup yields null or an empty string, readMacFromFile is tried, and
            // its result is sent as it is.
            if (mac == null || mac.equals("")) {
                mac = com.obmevia.zmtappadsdk.common.DeviceUtils.readMacFromFile();
            }
            udid.put("mac", mac);
            String androidId = DeviceInfo.getAndroidId(context);
            udid.put("android_id", androidId);
            jsbody.put("udid", udid);

            // network
            JSONObject network = new JSONObject();
            boolean isNetworkConnected = com.obmevia.zmtappadsdk.common.DeviceUtils.isNetworkConnected(context);
            int connType = com.obmevia.zmtappadsdk.common.DeviceUtils.getNetworkType(context);
            // operator stays 0 only when a connection is reported that is neither Wi-Fi nor
            // mobile. Every other case, including no connection at all, asks getOperatorType.
            int operator = 0;
            if (isNetworkConnected) {
                if (com.obmevia.zmtappadsdk.common.DeviceUtils.isWifiConnected(context)) {
                    operator = com.obmevia.zmtappadsdk.common.DeviceUtils.getOperatorType(context);
                } else if (com.obmevia.zmtappadsdk.common.DeviceUtils.isMobileConnected(context)) {
                    operator = com.obmevia.zmtappadsdk.common.DeviceUtils.getOperatorType(context);
                }
            } else {
                operator = com.obmevia.zmtappadsdk.common.DeviceUtils.getOperatorType(context);
            }
            network.put("ipv4", com.obmevia.zmtappadsdk.common.DeviceUtils.getPrimaryIpAddress(context));
            network.put("connection_type", connType);
            network.put("operator_type", operator);
            jsbody.put("network", network);

            // adslot
            JSONObject adslots = new JSONObject();
            // The caller's slot id, duration and size are sent unchanged, without any range check.
            adslots.put("adslot_id", adSlotId);
            adslots.put("duration", duration);
            adslots.put("width", adWidth);
            adslots.put("height", adHeight);
            jsbody.put("adslot", adslots);

            // gps
            double longitude = 0;
            double latitude = 0;
            try {
                com.obmevia.zmtappadsdk.d.LocationHelper locationHelper = new com.obmevia.zmtappadsdk.d.LocationHelper(context);
                latitude = locationHelper.getLocation().getLatitude();
                longitude = locationHelper.getLocation().getLongitude();
            } catch (Exception e) {
                // 获取位置失败时使用默认坐标 0
            }

            // coordinate_type is fixed at 1 and is sent even when the coordinates are the 0
            // defaults.
            jsbody.put("coordinate_type",1);
            jsbody.put("longitude",longitude);
            jsbody.put("latitude",latitude);

            return jsbody;
        } catch (Exception e) {
            // Reached by any exception above, such as NameNotFoundException from getPackageInfo or
            // a JSONException from put; the body is dropped and null is returned.
            Log.d("ZmtAppAd", "e getCommonBody =" + e);
            return null;
        }
    }

    /**
     * Builds the body for GetAdRequest and GetTadRequest. It matches getCommonBody except that
     * sdk_info also carries sdk_version 0.0.2 and adFromType is never read, so ad_from is never
     * sent.
     */
    protected static JSONObject   getAdCommonBody(Context context, String accessToken, String adSlotId, int duration, int adWidth,int adHeight,int adFromType) {
        try {
            JSONObject jsbody = new JSONObject();

            // sdk info
            JSONObject sdkinfo = new JSONObject();
            sdkinfo.put("access_token",accessToken);
            sdkinfo.put("sdk_version","0.0.2");
            // 版本

            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = null;
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null){

                    String versionName = packageInfo.versionName;
                    // The outcome matches getCommonBody: with no version name there is no
                    // sdk_info, so neither access_token nor sdk_version is sent.
                    if (versionName != null) {
                        String[] version = versionName.split("\\.");
                        String ver_major = "0";
                        String ver_minor = "0";
                        String ver_micro = "0";
                        if (version != null) {
                            // The same rule applies here: the first three dot-separated parts are
                            // used, and missing ones are sent as 0.
                            for (int i = 0; i < version.length; i++) {
                                if (i == 0) {
                                    ver_major = version[i];
                                }
                                if (i == 1) {
                                    ver_minor = version[i];
                                }
                                if (i == 2) {
                                    ver_micro = version[i];
                                }
                            }
                            sdkinfo.put("ver_major", ver_major);
                            sdkinfo.put("ver_minor", ver_minor);
                            sdkinfo.put("ver_micro", ver_micro);
                            jsbody.put("sdk_info", sdkinfo);
                        }
                    }
                }
            }

            // device
            JSONObject device = new JSONObject();
            // The device, udid, network, adslot and location blocks below repeat getCommonBody
            // step by step, with the same defaults and fallbacks.
            int deviceType = DeviceInfo.isLargeScreen(context)? 2 : 1;
            String vendor = android.os.Build.BRAND;
            String model = android.os.Build.MODEL;
            device.put("device_type", deviceType);
            device.put("os_type", 1);
            device.put("vendor", vendor);
            device.put("model", model);
            device.put("width", DeviceInfo.getScreenSize(context)[0]);
            device.put("height", DeviceInfo.getScreenSize(context)[1]);

            String releaseVersion = android.os.Build.VERSION.RELEASE;
            if (releaseVersion != null) {
                String[] version = releaseVersion.split("\\.");
                String ver_major = "0";
                String ver_minor = "0";
                String ver_micro = "0";
                if (version != null) {
                    for (int i = 0; i < version.length; i++) {
                        if (i == 0) {
                            ver_major = version[i];
                        }
                        if (i == 1) {
                            ver_minor = version[i];
                        }
                        if (i == 2) {
                            ver_micro = version[i];
                        }
                    }
                    device.put("ver_major", ver_major);
                    device.put("ver_minor", ver_minor);
                    device.put("ver_micro", ver_micro);
                }
            }
            jsbody.put("device", device);

            // udid
            JSONObject udid = new JSONObject();
            udid.put("idfa", "");
            String imei=com.obmevia.zmtappadsdk.common.DeviceUtils.getImei(context);
            udid.put("imei", imei);
            String mac = com.obmevia.zmtappadsdk.common.DeviceUtils.getMacAddress(context);
            if (mac == null || mac.equals("")) {
                mac = com.obmevia.zmtappadsdk.common.DeviceUtils.readMacFromFile();
            }
            udid.put("mac", mac);
            String androidId = DeviceInfo.getAndroidId(context);
            udid.put("android_id", androidId);
            jsbody.put("udid", udid);

            // network
            JSONObject network = new JSONObject();
            boolean isNetworkConnected = com.obmevia.zmtappadsdk.common.DeviceUtils.isNetworkConnected(context);
            int connType = com.obmevia.zmtappadsdk.common.DeviceUtils.getNetworkType(context);
            int operator = 0;
            if (isNetworkConnected) {
                if (com.obmevia.zmtappadsdk.common.DeviceUtils.isWifiConnected(context)) {
                    operator = com.obmevia.zmtappadsdk.common.DeviceUtils.getOperatorType(context);
                } else if (com.obmevia.zmtappadsdk.common.DeviceUtils.isMobileConnected(context)) {
                    operator = com.obmevia.zmtappadsdk.common.DeviceUtils.getOperatorType(context);
                }
            } else {
                operator = com.obmevia.zmtappadsdk.common.DeviceUtils.getOperatorType(context);
            }
            network.put("ipv4", com.obmevia.zmtappadsdk.common.DeviceUtils.getPrimaryIpAddress(context));
            network.put("connection_type", connType);
            network.put("operator_type", operator);
            jsbody.put("network", network);

            // adslot
            JSONObject adslots = new JSONObject();
            adslots.put("adslot_id", adSlotId);
            adslots.put("duration", duration);
            adslots.put("width", adWidth);
            adslots.put("height", adHeight);
            jsbody.put("adslot", adslots);

            // gps
            double longitude = 0;
            double latitude = 0;
            try {
                com.obmevia.zmtappadsdk.d.LocationHelper locationHelper = new com.obmevia.zmtappadsdk.d.LocationHelper(context);
                latitude = locationHelper.getLocation().getLatitude();
                longitude = locationHelper.getLocation().getLongitude();
            } catch (Exception e) {
                // 获取位置失败时使用默认坐标 0
            }

            jsbody.put("coordinate_type",1);
            jsbody.put("longitude",longitude);
            jsbody.put("latitude",latitude);


            return jsbody;
        } catch (Exception e) {
            // On null, both ad request builders fail in toString and throw ApiException 55.
            Log.d("ZmtAppAd", "e getAdCommonBody =" + e);
            return null;
        }
    }

}
