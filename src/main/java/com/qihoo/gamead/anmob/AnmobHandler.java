/*
 * Turns configuration result messages into calls on AnmobAgent's callback, initializing the ad
 * SDKs first on success. It runs on the looper it was built with, which in AnmobAgent is the main
 * one.
 */
package com.qihoo.gamead.anmob;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AnmobHandler extends Handler {
    AnmobHandler(Looper looper){
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case AnmobCallback.MSG_INIT_SUCCESS:
                AnmobAgent.initService(AnmobAgent.mContext);
                if(AnmobAgent.mCallback!=null){
                    // mode list is ready, notify the callback
                    AnmobAgent.mCallback.onSuccess();
                }
                break;
            case AnmobCallback.MSG_INIT_FAILED:
                if(AnmobAgent.mCallback!=null){
                    // msg.obj is the error text or exception message set by AdConfig2.
                    AnmobAgent.mCallback.onFail((String)msg.obj);
                }
                break;
        }
    }

}
