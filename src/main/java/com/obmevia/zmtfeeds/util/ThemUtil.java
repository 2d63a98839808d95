/*
 * Holds one process-wide ZMTThemBean behind a lazily created, synchronized singleton.
 */
package com.obmevia.zmtfeeds.util;

/**
 * 界面主题
 */
public class ThemUtil {

    private static ThemUtil instance;

    /**
     * Every call returns this same bean object.
     */
    private ZMTThemBean themBean = new ZMTThemBean();

    public static synchronized ThemUtil getInstance() {
        if (instance == null) {
            instance = new ThemUtil();
        }
        return instance;
    }

    public ZMTThemBean getThemBean() {
        return themBean;
    }
}
