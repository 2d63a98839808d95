package com.lorvinex.tools;

/** State shared by the ad code. */
public class AdManage {
	/** Set while the user is away from the app after an ad click. */
	public static boolean isBackGround;
	/** Whether the news-feed tab is on screen. */
	public static boolean isZmfeedShow;
}
