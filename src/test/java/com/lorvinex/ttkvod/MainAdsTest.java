package com.lorvinex.ttkvod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdsTest;
import com.lorvinex.ad.InsterDialog;
import com.lorvinex.comfig.AdConfig;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.ttkvod.info.MovieBaseActivity;
import com.lorvinex.ttkvod.search.SearchActivity;
import com.lorvinex.stubserver.ReplacementServer;
import com.standin.ads.AdFill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The ads from the start: the interstitial 7 s after MainActivity opens, the native ads of its screens. */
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
		// the manifest's meta-data outlives the test: the channel is put back after it
		Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(pkg).applicationInfo.metaData;
		String channel = metaData.getString("BaiduMobAd_CHANNEL");
		metaData.putString("BaiduMobAd_CHANNEL", "xiaomi");
		try {
			StartTest.launch(false);
			AdFill.fill(TTKVodConfig.getAdConfig().getInterstitial_1().getPosition_id());
			ShadowDialog.reset();
			assertFalse(interstitialWithin(12));
		} finally {
			metaData.putString("BaiduMobAd_CHANNEL", channel);
		}
	}

	/** What an ad view shows: its texts, or "gone" once it hides for want of an ad. */
	private static String ad(View view) {
		return view.getVisibility() == View.GONE ? "gone" : AdsTest.shown(view);
	}

	@Test
	public void homeChannelDiscoverSearchAndDetailShowTheirConfiguredAd() throws Exception {
		screenAds(true);
	}

	@Test
	public void homeChannelDiscoverSearchAndDetailFallBackWithoutFill() throws Exception {
		screenAds(false);
	}

	/** Opens home, a channel page, Discover, search and a movie's detail from the start, their slots filled or not. */
	private static void screenAds(boolean filled) throws Exception {
		MainActivity main = StartTest.launch(false);
		AdConfig config = TTKVodConfig.getAdConfig();
		String hot = config.getHome_index_hot().getPosition_id(), channel = config.getHome_sp_1().getPosition_id(),
				trailers = config.getDiscover_trailer_1().getPosition_id(), detail = config.getInfo_model_video().getPosition_id(),
				search = config.getSearch_2().getPosition_id();
		if (filled) {
			AdFill.fill(hot, channel, trailers, detail, search);
		}
		// home: the hot section's slot (GDT native), hidden without an ad
		ViewPager pager = HomeTest.homePager(main);
		ViewGroup home = HomeTest.page(pager, 0).getView().findViewById(R.id.listLayout);
		HomeTest.until(() -> home.getChildCount() == 6);
		View hotAd = ((ViewGroup) home.getChildAt(0).findViewById(R.id.adLayout)).getChildAt(0);
		assertTrue(ad(hotAd), filled ? ad(hotAd).contains(AdFill.title(hot)) : ad(hotAd).equals("gone"));
		HomeTest.click(home.getChildAt(0).findViewById(R.id.movieGridView), 0);
		MovieBaseActivity movie = HomeTest.opened(main, MovieBaseActivity.class);

		// a channel page: the topics channel's first section (GDT native)
		((ViewGroup) pager.getRootView().findViewById(R.id.homeMenuLayout)).getChildAt(6).performClick();
		ViewGroup topics = HomeTest.page(pager, 6).getView().findViewById(R.id.listLayout);
		HomeTest.until(() -> topics.getChildCount() == 3);
		View channelAd = ((ViewGroup) topics.getChildAt(0).findViewById(R.id.adLayout)).getChildAt(0);
		assertTrue(ad(channelAd), filled ? ad(channelAd).contains(AdFill.title(channel)) : ad(channelAd).equals("gone"));

		// Discover: the ad row among the trailers
		ViewGroup rows = StartTest.showTab(main, R.id.cateRadio).getView().findViewById(R.id.phLayout);
		HomeTest.until(() -> rows.getChildCount() > 0);
		View trailerAd = null;
		for (int i = 0; i < rows.getChildCount(); i++) {
			trailerAd = rows.getChildAt(i).findViewById(R.id.native_title) != null ? rows.getChildAt(i) : trailerAd;
		}
		assertTrue(ad(trailerAd), filled ? ad(trailerAd).contains(AdFill.title(trailers)) : ad(trailerAd).equals("gone"));

		// search: the header's template ad, nothing in its place without one
		main.findViewById(R.id.searchBtn).performClick();
		ViewGroup searchAd = HomeTest.opened(main, SearchActivity.class).findViewById(R.id.adLayout);
		assertTrue(AdsTest.shown(searchAd), filled ? AdsTest.shown(searchAd).contains(AdFill.title(search)) : AdsTest.shown(searchAd).isEmpty());

		// detail: the template ad, its block hidden and emptied without an ad
		View block = movie.findViewById(R.id.adModelLayout);
		ViewGroup detailAd = movie.findViewById(R.id.adLayout);
		assertEquals(filled ? View.VISIBLE : View.GONE, block.getVisibility());
		assertEquals(filled, AdsTest.shown(detailAd).contains(AdFill.title(detail)));
		assertEquals(filled ? 1 : 0, detailAd.getChildCount());
	}
}
