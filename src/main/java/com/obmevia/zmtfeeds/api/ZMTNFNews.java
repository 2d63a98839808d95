/*
 * One feed entry holding four info slots. newsType chooses the one slot the list adapter reads,
 * and it ignores the other three. Nothing here checks that the slot for the stored type is filled.
 */
package com.obmevia.zmtfeeds.api;

import java.io.Serializable;

/**
 * 信息流中的一条数据；newsType（ZMTNFNewsType）决定哪一个 info 有值
 */
public class ZMTNFNews implements Serializable {

    /**
     * Raw int, not the enum; the adapter switches on the literals 1 to 4, so those must stay equal
     * to ZMTNFNewsType's values.
     */
    private int newsType;

    private ZMTNFNewsInfo zmtnfNewInfo;

    private ZMTNFImageInfo zmtnfImageInfo;

    private ZMTNFVideoInfo zmtnfVideoInfo;

    private ZMTNFAdInfo zmtnfAdInfo;

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public ZMTNFNewsInfo getZmtnfNewInfo() {
        return zmtnfNewInfo;
    }

    public void setZmtnfNewInfo(ZMTNFNewsInfo zmtnfNewInfo) {
        this.zmtnfNewInfo = zmtnfNewInfo;
    }

    public ZMTNFImageInfo getZmtnfImageInfo() {
        return zmtnfImageInfo;
    }

    public void setZmtnfImageInfo(ZMTNFImageInfo zmtnfImageInfo) {
        this.zmtnfImageInfo = zmtnfImageInfo;
    }

    public ZMTNFVideoInfo getZmtnfVideoInfo() {
        return zmtnfVideoInfo;
    }

    public void setZmtnfVideoInfo(ZMTNFVideoInfo zmtnfVideoInfo) {
        this.zmtnfVideoInfo = zmtnfVideoInfo;
    }

    public ZMTNFAdInfo getZmtnfAdInfo() {
        return zmtnfAdInfo;
    }

    public void setZmtnfAdInfo(ZMTNFAdInfo zmtnfAdInfo) {
        this.zmtnfAdInfo = zmtnfAdInfo;
    }
}
