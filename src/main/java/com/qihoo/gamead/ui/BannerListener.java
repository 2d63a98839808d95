package com.qihoo.gamead.ui;

/**
 * Listener of a banner shown in a container, handed through AnmobAgent.showBannerAd.
 */
public interface BannerListener {
}
