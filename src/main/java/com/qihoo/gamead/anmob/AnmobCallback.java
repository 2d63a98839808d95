/*
 * Reports the outcome of config loading; its constants tag the Handler messages that carry it.
 */
package com.qihoo.gamead.anmob;

public interface AnmobCallback {
    
    public static final int MSG_INIT_SUCCESS=100;
    public static final int MSG_INIT_FAILED=101;

    void onSuccess();
    void onFail(String msg);
}
