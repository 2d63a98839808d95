/*
 * Five buoy ad kinds, each holding an int code from 0 to 4 in declaration order, read through
 * getValue.
 */
package com.obmevia.zmtappadsdk.common2;

public enum ZmtBuoyAdKind {
    zmt_egg(0),
    zmt_message(1),
    zmt_open(2),
    zmt_prize(3),
    zmt_red(4);

    public final int getValue() {
        return this.zmtBuoyAdKind;
    }
    private int zmtBuoyAdKind = 0;
    ZmtBuoyAdKind(int value) {
        this.zmtBuoyAdKind = value;
    }
}
