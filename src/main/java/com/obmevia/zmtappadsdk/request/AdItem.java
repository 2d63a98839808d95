package com.obmevia.zmtappadsdk.request;

import com.obmevia.zmtappadsdk.common.AdConfig2;

import java.util.ArrayList;

/**
 * AdItem
 */
public final class AdItem extends com.obmevia.zmtappadsdk.common.DeviceUtils {

    /** 广告 key */
    private String adKey	= "";

    private ArrayList<AdConfig2> materials = new ArrayList<AdConfig2>();

    /**
     * Instantiates a new zmtad item.
     */
    public  AdItem() {
    }

    /**
     * 	获取广告 key
     * @return the adKey
     */
    public final String getAdKey() {
        return adKey;
    }

    /**
     * 设置广告 key
     * @param adKey the adKey to set
     */
    public final void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    /**
     * 	获取展示内容列表
     * @return the materials
     */
    public final ArrayList<AdConfig2> getMaterials() {
        return materials;
    }

    /**
     * 设置展示内容
     * @param materials the materials to set
     */
    public final void setMaterials(ArrayList<AdConfig2> materials) {
        this.materials = materials;
    }

}
