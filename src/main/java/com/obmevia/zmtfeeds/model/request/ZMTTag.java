/*
 * A label text and its color, both plain strings with getters and setters, and Serializable.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

/**
 * UI 标签：文字和颜色
 */
public class ZMTTag implements Serializable {

    private String label;

    private String color;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
