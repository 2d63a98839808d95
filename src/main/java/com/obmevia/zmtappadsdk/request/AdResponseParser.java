/*
 * Turns the JSON reply of an ad request into an AdResponse that holds a list of AdItem, each with
 * its AdConfig2 materials. Status 201000 yields a response with only its status set; any other
 * status requires the full ad structure. Every key read with a get method is mandatory, so one
 * missing field, or one of the wrong type, anywhere makes the result null instead of a partial
 * response.
 */
package com.obmevia.zmtappadsdk.request;

import android.util.Log;

import com.obmevia.zmtappadsdk.common.AdConfig2;
import com.obmevia.zmtappadsdk.common.AdResponse;
import com.obmevia.zmtappadsdk.common.AdSpaceConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告响应解析器
 */
public final class AdResponseParser extends AdSdk {


    /**
     * 解析 json 格式的广告响应
     * @param json 响应内容
     * @return 解析结果，解析失败时为 null
     */
    public static AdResponse parseAd(String json) {
        // The response is created up front so the 201000 branch can return it with only the status
        // filled in.
        AdResponse response = new AdResponse();
        try {
            JSONObject jsonObject = new JSONObject(json);
            int status = jsonObject.getInt("error_code");

            // 201000 is the only status that skips ad parsing; every other code, not just a
            // success code, is parsed as if ads were present.
            if (status == 201000) {
                response.setStatus(jsonObject.getInt("error_code"));
            } else {
                response.setStatus(jsonObject.getInt("error_code"));
                long expire = jsonObject.getLong("expiration_time");    // 广告过期时间
                String adslot_id = jsonObject.getString("adslot_id");
                // mob_adlogo and mob_adtext are required strings in this branch and are stored as
                // the logo and text URLs.
                String  adlogo=jsonObject.getString("mob_adlogo");
                String  adtext=jsonObject.getString("mob_adtext");
                response.setAdLogoUrl(adlogo);
                response.setAdTextUrl(adtext);

                ArrayList<AdItem> zmtAds = new ArrayList<AdItem>();
                JSONArray ads = jsonObject.getJSONArray("ads");
                // Each entry of ads becomes one AdItem, in order; an empty ads array gives a
                // response with an empty list.
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject oj = ads.getJSONObject(i);   // adItem
                    AdItem adItem = new AdItem();
                    adItem.setAdKey(oj.getString("ad_key"));
                    // material_group
                    JSONArray materialList = oj.getJSONArray("material_group");
                    ArrayList<AdConfig2> materialItemList = new ArrayList<AdConfig2>();
                    for (int j = 0; j < materialList.length(); j++) {
                        JSONObject materialOj = materialList.getJSONObject(j);
                        AdConfig2 adConfig = new AdConfig2();
                        adConfig.setCreativeType(materialOj.getInt("creative_type"));
                        adConfig.setInteractionType(materialOj.getInt("interaction_type"));
                        // win_notice_url
                        JSONArray win_notice_urls = materialOj.getJSONArray("win_notice_url");
                        ArrayList<String> win_notice_url_list = new ArrayList<String>();
                        for (int k = 0; k < win_notice_urls.length(); k++) {
                            String win_notice_url = win_notice_urls.getString(k);
                            win_notice_url_list.add(win_notice_url);
                        }
                        adConfig.setWinNoticeUrls(win_notice_url_list);
                        adConfig.setClickUrl( materialOj.getString("click_url"));
                        adConfig.setAdTitle(materialOj.getString("ad_title"));
                        adConfig.setDescription(materialOj.getString("description"));
                        // icon_srcs
                        JSONArray icon_srcss = materialOj.getJSONArray("icon_srcs");
                        ArrayList<String> icon_src_list = new ArrayList<String>();
                        for (int k = 0; k < icon_srcss.length(); k++) {
                            String icon_src = icon_srcss.getString(k);
                            icon_src_list.add(icon_src);
                        }
                        adConfig.setIconSrcs(icon_src_list);
                        // image_srcs
                        JSONArray image_srcsss = materialOj.getJSONArray("image_srcs");
                        ArrayList<String> image_list = new ArrayList<String>();
                        for (int k = 0; k < image_srcsss.length(); k++) {
                            String image_src = image_srcsss.getString(k);
                            image_list.add(image_src);
                        }
                        adConfig.setImageSrcs(image_list);
                        adConfig.setVideoUrl( materialOj.getString("video_url"));
                        materialOj.getInt("video_duration");
                        adConfig.setAppPackage( materialOj.getString("app_package"));
                        materialOj.getInt("app_size");
                        materialOj.getInt("material_width");
                        materialOj.getInt("material_height");
                        materialItemList.add(adConfig);
                        String brand_name= materialOj.getString("brand_name");
                    }
                    // The parsed list replaces the AdItem's default empty materials list.
                    adItem.setMaterials(materialItemList);
                    ArrayList<AdSpaceConfig> tracking = new ArrayList<AdSpaceConfig>();
                    JSONArray tracking1 = oj.getJSONArray("tracking");
                    for (int l = 0; l < tracking1.length(); l++) {
                        AdSpaceConfig adSpaceConfig = new AdSpaceConfig();
                        String tracking_event = tracking1.getJSONObject(l).getString("tracking_event");
                        String tracking_url = tracking1.getJSONObject(l).getString("tracking_url");
                        tracking.add(adSpaceConfig);
                    }
                    zmtAds.add(adItem);
                }
                // The response receives the list of AdItem, each of which carries its own
                // AdConfig2 list.
                response.setMaterials(zmtAds);
            }

        } catch (Exception e) {
            // Any exception, from malformed JSON to a missing key, is logged and turned into a
            // null return, so callers must check for null.
            Log.d("ZmtAppAd","parserZmtAd e ="+e.getMessage());
            response=null;
        }

        return response;
    }

}
