package com.lorvinex.ttkvod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.lorvinex.ad.InsterDialog;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.stubserver.ReplacementServer;
import com.standin.ads.AdFill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The ads MainActivity starts: the interstitial 7 s after it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainAdsTest {

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
	}

	/** Whether an interstitial shows within the given seconds of the main looper. */
	private static boolean interstitialWithin(int seconds) throws Exception {
		for (int i = 0; i < seconds * 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog instanceof InsterDialog && dialog.isShowing()) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void interstitialShowsSevenSecondsAfterMainActivityOpens() throws Exception {
		StartTest.launch(false);
		AdFill.fill(TTKVodConfig.getAdConfig().getInterstitial_1().getPosition_id());
		ShadowDialog.reset();
		assertFalse(interstitialWithin(6));
		assertTrue(interstitialWithin(4));
	}

	@Test
	public void noInterstitialForAnExcludedChannel() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg)
				.applicationInfo.metaData.putString("BaiduMobAd_CHANNEL", "xiaomi");
		StartTest.launch(false);
		AdFill.fill(TTKVodConfig.getAdConfig().getInterstitial_1().getPosition_id());
		ShadowDialog.reset();
		assertFalse(interstitialWithin(12));
	}
}
