/*
 * Runs the blocking config fetch off the caller's thread and posts the results to AnmobAgent's
 * handler.
 */
package com.qihoo.gamead.anmob;

class ConfigThread extends Thread {

    @Override
    public void run() {
        AdConfig2.fetchConfig(AnmobAgent.mContext, AnmobAgent.mHandler);
    }

}
