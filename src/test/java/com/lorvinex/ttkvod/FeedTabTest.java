package com.lorvinex.ttkvod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.ReadListData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.stubserver.WebFeedServer;
import com.lorvinex.ttkvod.home.TouTiaoFragment;
import com.lorvinex.ttkvod.home.ZmFeedFragment;
import com.lorvinex.ttkvod.web.WebActivity;
import com.obmevia.zmtfeeds.activity.ZMTDetailActivity;
import com.obmevia.zmtfeeds.fragment.ZMTNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Feed tab from the launcher: the news-feed SDK's fragment, or the web feed the ad config names.
 * TouTiaoFragment is instrumented so that its System.currentTimeMillis() is Robolectric's clock,
 * which idleFor() moves on: its minute away takes no minute.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lorvinex.ttkvod.home.TouTiaoFragment")
public class FeedTabTest {

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		WebFeedServer.toutiao("");
	}

	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue("timed out", done.call());
	}

	/** Job 12: no feed URL in the ad config, so the tab is the news-feed SDK's, on the replacement feed server. */
	@Test
	public void feedTabShowsTheSdkChannelsAndANewsPage() throws Exception {
		MainActivity main = StartTest.launch(false);
		ZmFeedFragment tab = (ZmFeedFragment) StartTest.showTab(main, R.id.findRadio);
		ZMTNewsFragment feed = (ZMTNewsFragment) tab.getChildFragmentManager().findFragmentById(R.id.fragmentContent);
		ViewGroup bar = feed.getView().findViewById(R.id.zmt_channel_bar);
		await(() -> bar.getChildCount() == 3);
		assertEquals("推荐", ((TextView) bar.getChildAt(0)).getText().toString());
		RecyclerView[] list = new RecyclerView[1];
		await(() -> {
			list[0] = feed.getView().findViewById(R.id.mRecyclerView);
			return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 10;
		});
		TextView title = list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zmt_item_title);
		assertEquals("城市地铁新线今日开通，沿线十二站同步运营", title.getText().toString());
		// a news item opens the SDK's detail page
		list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
		assertEquals(ZMTDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** Job 11: the web feed the ad config names; a link opens WebActivity, and 60 s or more away is reading time. */
	@Test
	public void webFeedOpensLinksAndReportsReadingTime() throws Exception {
		String feedUrl = "http://news.feed.example/webfeed/";
		WebFeedServer.toutiao(feedUrl);
		TTKVodConfig.setStringByKey("login_account", "{\"id\":1001,\"token\":\"t1001\"}");
		MainActivity main = StartTest.launch(false);
		TouTiaoFragment tab = (TouTiaoFragment) StartTest.showTab(main, R.id.findRadio);
		WebView web = tab.getView().findViewById(R.id.webView);
		assertEquals(feedUrl, shadowOf(web).getLastLoadedUrl());
		String page;
		try (InputStream in = new URL(feedUrl).openStream()) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		assertTrue(link.find());
		int gold = readGold();

		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(link.group(1), open.getStringExtra("url"));
		// back after 50 s: too short, and the next return still counts from the click (120 s, 2 minutes' gold)
		ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
		for (int seconds : new int[] {50, 70}) {
			controller.pause().stop();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
			controller.restart().resume().postResume();
		}
		await(() -> readGold() == gold + 20);
	}

	/** The user's reading gold as the app reads it (GoldHttpManage.getReadList). */
	static int readGold() throws Exception {
		int[] gold = {-1};
		GoldHttpManage.getInstance().getReadList(1, new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				if (!isCache) {
					gold[0] = ((ReadListData) response).getD().getGold();
				}
			}
		});
		await(() -> gold[0] >= 0);
		return gold[0];
	}
}
