/*
 * A video entry; the list row shows its source with the duration and uses the thumbnail as its
 * only image.
 */
package com.obmevia.zmtfeeds.api;

/**
 * 视频
 */
public class ZMTNFVideoInfo extends ZMTNFCommonBaseInfo {

    private String source;

    private String thumbUrl;

    /**
     * Seconds; the row shows it as minutes and seconds, for example 65 as "1:05".
     */
    private int duration;

    private String url;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
