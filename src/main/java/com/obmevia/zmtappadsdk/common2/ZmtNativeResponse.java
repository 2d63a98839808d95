/*
 * Serializable data holder for one native ad response: text, image, video and click URLs, a list
 * of win-notice URLs and two int type codes.
 */
package com.obmevia.zmtappadsdk.common2;

import java.io.Serializable;
import java.util.List;

public class ZmtNativeResponse implements Serializable {
    public String ad_title;
    public String ad_key;
    public int creative_type;
    public String description;
    public String icon_src;
    public String image_src;
    public String mob_adlogo;
    public String mob_adtext;
    public String video_url;
    public String click_url;
    public List<String> win_notice_url;
    public int interaction_type;
}
