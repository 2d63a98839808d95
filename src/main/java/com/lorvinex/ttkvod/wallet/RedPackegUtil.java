/*
 * Tracks a red-packet offer in TTKVodConfig storage. firstShow shows the dialog only while the
 * firstShowRedPackeg flag is unset, then sets it and stamps a per-user start time in seconds.
 * checkTime turns that stamp into -1 after three days, and checkBottonShow maps -1 to false.
 */
package com.lorvinex.ttkvod.wallet;

import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.gold.RedPackegDialog;

public class RedPackegUtil {
	public  static String KEY = "redPackeg";
	public static String TIME_KEY = "redPackegTime";
	public static RedPackegDialog firstShow(BaseActivity baseActivity) {
		RedPackegDialog dialog = null;
		if (TTKVodConfig.getBooleanByKey("firstShowRedPackeg", false) == false) {
			TTKVodConfig.setBooleanByKey("firstShowRedPackeg", true);
			dialog = new RedPackegDialog.Builder(baseActivity).setType(RedPackegDialog.Builder.RED_PACKED).create();
			dialog.show();
			saveCheckTime();
		}
		return dialog;
	}

	public static boolean checkBottonShow() {
		int time = checkTime();
		boolean isShow = true;
		if (time == -1) {
			isShow = false;
			log("红包领取超时，不可领取");
		} else {
			log("设备可领取红包");
		}
		return isShow;
	}

	public static boolean isClickRedPackeg() {
		return TTKVodConfig.getBooleanByKey(KEY + TTKVodConfig.getUserId());
	}

	// 超过三天则标记为 -1
	public static int checkTime() {
		int time = TTKVodConfig.getIntByKey(TIME_KEY + TTKVodConfig.getUserId());
		int cruTime = (int) (System.currentTimeMillis() / 1000);
		// 259200 seconds is three days; a stored 0 never expires here, while a stored -1 passes
		// the test again and stays -1.
		if (time != 0 && cruTime - time > 259200) {
			TTKVodConfig.setIntByKey(TIME_KEY + TTKVodConfig.getUserId(), -1);
			return -1;
		}
		return TTKVodConfig.getIntByKey(TIME_KEY + TTKVodConfig.getUserId());
	}

	public static void saveCheckTime() {
		TTKVodConfig.setIntByKey(TIME_KEY + TTKVodConfig.getUserId(), (int) (System.currentTimeMillis() / 1000));
	}

	private static void log(Object obj) {
		System.out.println("RedPackegUtil = " + obj);
	}
}
