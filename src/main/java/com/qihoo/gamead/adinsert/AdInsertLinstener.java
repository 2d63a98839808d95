package com.qihoo.gamead.adinsert;

/**
 * Listener of the insert (interstitial) ad, handed through AnmobAgent.setAdInsertListener.
 */
public interface AdInsertLinstener {
}
