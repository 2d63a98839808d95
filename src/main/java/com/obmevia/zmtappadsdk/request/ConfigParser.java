/*
 * Copies retry_timeinterval, max_space and surplus_file_num from a config reply's config object
 * into an AdCounter, skipping absent keys; it never returns null.
 */
package com.obmevia.zmtappadsdk.request;

import android.util.Log;

import com.obmevia.zmtappadsdk.common.AdCounter;

import org.json.JSONObject;

/**
 * 配置响应解析器
 *
 */
public final class ConfigParser extends AdSdk {


    /**
     * 解析 json 格式的配置响应
     * @param json 响应内容
     * @return 解析结果
     */
    public static AdCounter parseConfig(String json) {
        AdCounter adCounter=new AdCounter();
        try {
            JSONObject config = (new JSONObject(json)).getJSONObject("config");
            // One exception stops the later keys: an unreadable max_space keeps retry_timeinterval
            // but skips surplus_file_num.
            if (config.has("retry_timeinterval")) {
                adCounter.setRetryInterval(config.getInt("retry_timeinterval"));
            }
            if (config.has("max_space")) {
                adCounter.setMaxSpace(config.getInt("max_space"));
            }
            if (config.has("surplus_file_num")) {
                adCounter.setSurplusFileNum(config.getInt("surplus_file_num"));
            }
        } catch(Exception e) {
            Log.d("ZmtAppAd", "e parserZmtConfig =" + e);
        }
        // On malformed JSON the AdCounter keeps its own defaults.
        return adCounter;
    }
}
