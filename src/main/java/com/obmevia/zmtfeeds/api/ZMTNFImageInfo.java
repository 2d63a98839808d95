/*
 * A gallery entry; its source and first image fill a list row, with a gallery marker after the
 * source.
 */
package com.obmevia.zmtfeeds.api;

import java.util.ArrayList;

/**
 * 图集
 */
public class ZMTNFImageInfo extends ZMTNFCommonBaseInfo {

    private String source;

    private int colImageCount;

    /**
     * Full image URLs; index 0 becomes the row image, and null or empty hides it.
     */
    private ArrayList<String> imageList;

    /**
     * A second URL list that the list adapter does not read.
     */
    private ArrayList<String> smallImageList;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getColImageCount() {
        return colImageCount;
    }

    public void setColImageCount(int colImageCount) {
        this.colImageCount = colImageCount;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public ArrayList<String> getSmallImageList() {
        return smallImageList;
    }

    public void setSmallImageList(ArrayList<String> smallImageList) {
        this.smallImageList = smallImageList;
    }
}
