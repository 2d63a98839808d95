/*
 * Mutable holder for one String, null until setValue is called.
 */
package com.obmevia.zmtappadsdk.d;

public final class StringHolder {
    private String value;
    public final String getValue() {
        return value;
    }
    public final void setValue(String value) {
        this.value = value;
    }
}
