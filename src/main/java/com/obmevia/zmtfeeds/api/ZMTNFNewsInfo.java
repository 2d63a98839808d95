/*
 * A news article entry; its source is the row label and its first image is the row image.
 */
package com.obmevia.zmtfeeds.api;

import java.util.ArrayList;

/**
 * 新闻
 */
public class ZMTNFNewsInfo extends ZMTNFCommonBaseInfo {

    private String source;

    private ArrayList<String> images;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
