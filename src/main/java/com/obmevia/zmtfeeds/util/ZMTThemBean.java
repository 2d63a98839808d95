/*
 * Default colors and back icon for the feed and detail screens. The colors are six-digit hex
 * strings without '#', so they need that prefix before Color.parseColor will accept them.
 */
package com.obmevia.zmtfeeds.util;

import com.obmevia.zmtfeeds.R;

/**
 * 界面主题：颜色为不带 '#' 的十六进制串
 */
public class ZMTThemBean {

    private String detailBarColor = "D33D3E";
    private String detailTitleColor = "FFFFFF";
    private String rowBGColor = "FFFFFF";
    private String controlsColor = "D33D3E";
    private String rowSeperatorColor = "E5E5E5";
    /**
     * A drawable resource ID, not a color.
     */
    private int detailBack = R.drawable.zmt_back;

    public String getDetailBarColor() {
        return detailBarColor;
    }

    public String getDetailTitleColor() {
        return detailTitleColor;
    }

    public String getRowBGColor() {
        return rowBGColor;
    }

    public String getControlsColor() {
        return controlsColor;
    }

    public String getRowSeperatorColor() {
        return rowSeperatorColor;
    }

    public int getDetailBack() {
        return detailBack;
    }
}
