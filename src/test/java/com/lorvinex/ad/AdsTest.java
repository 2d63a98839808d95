/*
 * Robolectric tests that drive the app's ad managers and adapters against the ad config the
 * replacement server answers, with AdFill deciding for each position id whether an ad is
 * available. setUp resets fills and cached native ads, clears the stored ad config, requests it
 * again and waits until it arrives, then opens a WebActivity as the host screen. Each test fills
 * chosen positions, builds a slot, row or dialog, lets the main looper run through settle or
 * await, and then checks the texts shown, the intents started or the callbacks recorded in calls.
 */
package com.lorvinex.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.google.gson.Gson;
import com.lorvinex.comfig.AdConfig;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.LiveList;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.http.ConfigManage;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.live.LiveAdapter;
import com.lorvinex.ttkvod.play.ad.AdLoadListener;
import com.lorvinex.ttkvod.play.ad.FullAdFragment;
import com.lorvinex.ttkvod.search.RecycleSearchInfoAdapter;
import com.lorvinex.ttkvod.web.WebActivity;
import com.mivolor.mobads.AdView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.soulgame.sgsdk.tgsdklib.TGSDK;
import com.soulgame.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.standin.ads.AdFill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The app's ads through its ad classes, on an app screen, with the ad config of the replacement server. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Host activity for every ad view, and the source of started intents read through shadowOf.
	 */
	private BaseActivity screen;
	/**
	 * Ad config as fetched in setUp; tests take their slot AdInfo objects from it.
	 */
	private AdConfig config;
	/**
	 * Listener callbacks in order of arrival. JUnit builds a new test instance for each test, so
	 * every test starts with an empty list and compares its toString, such as [noAd, noAd].
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		// Fills would otherwise carry over from an earlier test into this one.
		AdFill.clear();
		// Static state survives between tests, so the cached native list from another test is
		// dropped here.
		PlayAdUtil.nativeList = null;
		// With the stored config blanked, the config used below is the one the replacement server
		// answers to the fresh request.
		TTKVodConfig.setStringByKey(TTKVodConfig.getAdConfigKey(), "");
		ConfigManage.getInstance().reuqestAdConfig(null);
		// Polls until the new config holds a search_1 slot, the sign that the request has finished
		// and been stored.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return TTKVodConfig.getAdConfig().getSearch_1() != null;
			}
		});
		config = TTKVodConfig.getAdConfig();
		// WebActivity is started with a url extra; the landing URL supplies one, and the screen
		// then serves as the context of every ad view.
		screen = Robolectric.buildActivity(WebActivity.class,
				new Intent().putExtra("url", AdFill.LANDING_URL)).setup().get();
	}

	/**
	 * Polls done up to 1000 rounds, each sleeping 20 ms and then running queued main-looper tasks
	 * so that background work can post its result. That gives about 20 s at most before the final
	 * check fails with "nothing came".
	 */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked once more, so a timeout fails here and not somewhere later in
		// the test.
		assertTrue("nothing came", done.call());
	}

	/**
	 * Gives asynchronous work a fixed five rounds of a 20 ms sleep plus main-looper idling, about
	 * 100 ms, when there is no condition to wait for.
	 */
	static void settle() throws Exception {
		for (int i = 0; i < 5; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The texts that show in a view tree. */
	public static String shown(View view) {
		// Invisible and gone views give nothing, and their children are skipped as well, so a
		// hidden ad's texts never count.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof TextView) {
			// Each text ends with a bar, so a TextView "A" in a group followed by one with "B"
			// gives "A|B|", and assertions can match a whole text by including the bar.
			texts.append(((TextView) view).getText()).append('|');
		}
		// Children are visited depth-first in child order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(shown(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	/**
	 * Native-ad callback that only logs ad or noAd into calls, letting tests check which outcome a
	 * slot reported.
	 */
	private TTKVodAdManage.OnNativeModelCallback recorder() {
		return new TTKVodAdManage.OnNativeModelCallback() {
			@Override
			public void modelCall(List<NativeExpressADView> list) {
				calls.add("ad");
			}

			@Override
			public void onNoAd() {
				calls.add("noAd");
			}
		};
	}

	/**
	 * Shows adInfo's native ad in a new container that is not attached to the screen. It then
	 * settles, so asynchronous loads can add or hide the ad view before the test looks at it.
	 */
	private FrameLayout slot(AdInfo adInfo) throws Exception {
		FrameLayout container = new FrameLayout(screen);
		new TTKVodAdManage(screen).showNativiAd(container, adInfo, 0, recorder());
		settle();
		return container;
	}

	/**
	 * Fills each native slot type of the config in turn and expects its container to show that
	 * position's fill title. It then checks that the app's own card opens its url in WebActivity,
	 * and that the szr slot holds an AdView.
	 */
	@Test
	public void eachNativeAdTypeOfTheConfigShowsItsAd() throws Exception {
		AdInfo[] slots = {config.getHome_index_hot(), config.getHome_index_sp(), config.getHome_index_dianying(),
				config.getHome_index_dianshiju(), config.getHome_index_dongman()};
		for (AdInfo adInfo : slots) {
			// Filling before slot() runs means the load finds an ad for this position.
			AdFill.fill(adInfo.getPosition_id());
			String texts = shown(slot(adInfo));
			// The failure message carries the slot type and the shown texts, so it is clear which
			// type failed.
			assertTrue(adInfo.getType() + ": " + texts, texts.contains(AdFill.title(adInfo.getPosition_id())));
		}

		// the app's own card: a click opens its page in the app's browser
		FrameLayout card = slot(config.getHome_type_2());
		assertTrue(shown(card), shown(card).contains("看广告领金币|") && shown(card).contains("+10金币"));
		// The card is the container's first child; a click on it starts WebActivity with the
		// card's configured url as the extra.
		card.getChildAt(0).performClick();
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(config.getHome_type_2().getUrl(), web.getStringExtra("url"));

		// szr: the AdView, whose ad comes from its server
		FrameLayout szr = slot(config.getJiaodian_szr());
		// Only the view type is checked; no AdFill title is expected inside it.
		assertTrue(szr.getChildAt(0) instanceof AdView);
	}

	/**
	 * With nothing filled, each slot type falls back in its own way: the hot slot hides its child,
	 * the film slot shows no text, and the series slot shows no text containing "Ad ".
	 */
	@Test
	public void nativeSlotsWithoutFillFallBack() throws Exception {
		FrameLayout gdt = slot(config.getHome_index_hot());
		assertEquals(View.GONE, gdt.getChildAt(0).getVisibility());
		assertEquals("", shown(slot(config.getHome_index_dianying())));
		assertFalse(shown(slot(config.getHome_index_dianshiju())).contains("Ad "));
		slot(config.getHome_index_sp());
		slot(config.getHome_index_dongman());
		// Across all five slots, calls must end up with exactly two noAd entries and no ad entry.
		assertEquals("[noAd, noAd]", calls.toString());
	}

	@Test
	public void searchAndLiveListsShowTheirSlotAdInItsRow() throws Exception {
		// the search row: its ad, or nothing shown without one
		for (boolean filled : new boolean[] {false, true}) {
			// The first pass is unfilled and the second filled; each pass builds a new adapter, so
			// nothing from the first pass is reused.
			if (filled) {
				AdFill.fill(config.getSearch_1().getPosition_id());
			}
			RecycleSearchInfoAdapter search = new RecycleSearchInfoAdapter(screen);
			search.setList(new ArrayList<MovieInfo>(Collections.singletonList(new MovieInfo())));
			RecyclerView.Adapter rows = search;
			// The FrameLayout only serves as a parent for inflation. Settling between creation and
			// binding gives any load started on creation time to finish.
			RecyclerView.ViewHolder row = rows.onCreateViewHolder(new FrameLayout(screen), 0);
			settle();
			rows.onBindViewHolder(row, 0);
			String texts = shown(row.itemView);
			// Unfilled, the row must show no text at all, not merely lack the ad title.
			assertTrue(texts, filled ? texts.contains(AdFill.title(config.getSearch_1().getPosition_id())) : texts.isEmpty());
		}

		List<LiveList.LiveListData> channels = new ArrayList<LiveList.LiveListData>();
		channels.add(new LiveList.LiveListData());
		// The single channel gets id -1. The adapter's view for it is expected to be gone while
		// unfilled and to show the live_list_1 title once filled.
		channels.get(0).setId(-1);
		View live = new LiveAdapter(screen, channels).getView(0, null, null);
		settle();
		assertEquals(View.GONE, live.getVisibility());
		AdFill.fill(config.getLive_list_1().getPosition_id());
		// A new adapter and view are built after the fill, not a refresh of the first view.
		live = new LiveAdapter(screen, channels).getView(0, null, null);
		settle();
		assertTrue(shown(live).contains(AdFill.title(config.getLive_list_1().getPosition_id())));
	}

	/**
	 * Expects gold_ad entry 0 to open its url and entry 1 to ask for login while logged out. Once
	 * logged in, entry 1 must open its url with more text appended. Entry 2 must play the rewarded
	 * video for its filled position.
	 */
	@Test
	public void goldAdCardsOpenTheirPageAskForLoginOrPlayTheVideo() throws Exception {
		final List<String> rewards = new ArrayList<String>();
		// Rewards are recorded by scene; the video's position id is expected as the only scene.
		TGSDK.setRewardVideoADListener(new ITGRewardVideoADListener() {
			@Override
			public void onADAwardSuccess(String scene) {
				rewards.add(scene);
			}

			@Override
			public void onADAwardFailed(String scene, String error) {
				rewards.add("failed");
			}
		});
		FrameLayout list = new FrameLayout(screen);
		TTKVodAdManage manage = new TTKVodAdManage(screen);
		for (final AdInfo adInfo : config.getGold_ad()) {
			manage.showTTkAd(list, adInfo, 0, new TTKVodAdManage.OnTTKAdClickListener() {
				@Override
				public void onClick(AdInfo clicked) {
					calls.add(clicked.getTitle());
				}
			});
		}
		// The served config must list at least three gold ads, and the test relies on their order.
		AdInfo check = config.getGold_ad().get(1), video = config.getGold_ad().get(2);
		AdFill.fill(video.getPosition_id());
		list.getChildAt(0).performClick();
		assertEquals(config.getGold_ad().get(0).getUrl(), shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
		list.getChildAt(1).performClick();
		assertEquals("com.lorvinex.ttkvod.user.LoginActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		list.getChildAt(2).performClick();
		settle();
		// While logged out, card 1's click does not reach onClick, so calls holds only the titles
		// of cards 0 and 2.
		assertEquals("[" + config.getGold_ad().get(0).getTitle() + ", " + video.getTitle() + "]", calls.toString());
		assertEquals("[" + video.getPosition_id() + "]", rewards.toString());

		// Gson's lenient parsing accepts the unquoted keys and the single quotes. Storing the
		// account turns card 1 from a login prompt into opening its page.
		TTKVodConfig.setLoginAccount(new Gson().fromJson("{id:1001,token:'t'}", TTKAccount.class));
		list.getChildAt(1).performClick();
		String url = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
		// The url must be longer than the configured one and start with it; what was appended is
		// not checked.
		assertTrue(url, url.startsWith(check.getUrl()) && url.length() > check.getUrl().length());
	}

	/**
	 * The carousel manager must report onNoAd before a fill, and onSucc after it, with placeholder
	 * MovieInfo entries. A manager built on the sp slot instead of the banner must report noAd.
	 */
	@Test
	public void homeCarouselGivesPlaceholdersOrReportsNoAd() throws Exception {
		final List<MovieInfo> placeholders = new ArrayList<MovieInfo>();
		HomePageAdManage.OnLoadAdSuccListener listener = new HomePageAdManage.OnLoadAdSuccListener() {
			@Override
			public void onSucc(List<Object> objects, List<MovieInfo> movieInfos) {
				placeholders.addAll(movieInfos);
				calls.add("ad");
			}

			@Override
			public void onNoAd() {
				calls.add("noAd");
			}
		};
		AdInfo banner = config.getHome_index_banner_1();
		HomePageAdManage manage = new HomePageAdManage(screen, banner);
		manage.setOnLoadAdSuccListener(listener);
		manage.load();
		settle();
		AdFill.fill(banner.getPosition_id());
		manage.load();
		settle();
		assertEquals("[noAd, ad]", calls.toString());
		// The first placeholder must be flagged 1 by getIsNativeAd and carry the fill title as its
		// name.
		assertEquals(1, placeholders.get(0).getIsNativeAd());
		assertEquals(AdFill.title(banner.getPosition_id()), placeholders.get(0).getName());

		HomePageAdManage other = new HomePageAdManage(screen, config.getHome_index_sp());
		other.setOnLoadAdSuccListener(listener);
		// No settle follows, so this noAd must arrive within load itself.
		other.load();
		assertEquals("[noAd, ad, noAd]", calls.toString());
	}

	/**
	 * Shows an interstitial for the parsed AdInfo and advances the looper by 1 s three times to
	 * cover delayed loading and display. It returns the latest dialog only while it is still
	 * showing. Resetting ShadowDialog keeps a later call from seeing this dialog again.
	 */
	private Dialog interstitial(String json) throws Exception {
		new TTKVodAdManage(screen).showInsterAd(new Gson().fromJson(json, AdInfo.class));
		for (int i = 0; i < 3; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		ShadowDialog.reset();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	@Test
	public void interstitialOfEachTypeShowsWhenFilled() throws Exception {
		AdInfo configured = config.getInterstitial_1();
		// Before any fill, the configured interstitial must give no showing dialog.
		assertNull(interstitial(new Gson().toJson(configured)));
		// Fills the configured position and the three literal ids used by the hand-written AdInfo
		// cases below.
		AdFill.fill(configured.getPosition_id(), "55", "66", "1504729454420");

		Dialog native3 = interstitial(new Gson().toJson(configured));
		assertTrue(native3 instanceof InsterDialog);
		ViewPager pager = native3.findViewById(R.id.viewPager);
		// The configured interstitial is expected to page through three ads.
		assertEquals(3, pager.getAdapter().getCount());
		// Ten seconds of looper time must move the pager on from page 0 to page 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(1, pager.getCurrentItem());
		// Clicking the first page's ad must close the dialog and start an intent whose data is
		// AdFill's landing URL.
		pager.getChildAt(0).findViewById(R.id.layoutAd).performClick();
		assertFalse(native3.isShowing());
		assertEquals(AdFill.LANDING_URL, shadowOf(screen).getNextStartedActivity().getDataString());

		Dialog model = interstitial("{type:'gdt_inster_model',app_id:'1',position_id:'55'}");
		assertTrue(model instanceof InsterDialog);
		assertTrue(shown(model.getWindow().getDecorView()).contains(AdFill.title("55")));
		assertNotNull(interstitial("{type:'gdt_inster',app_id:'1',position_id:'66'}"));
		assertNotNull(interstitial("{type:'inmobi',app_id:'1',position_id:'1504729454420'}"));
		// The id one above the filled one has no fill, so no dialog shows: the inmobi case depends
		// on the fill and not only on the type.
		assertNull(interstitial("{type:'inmobi',app_id:'1',position_id:'1504729454421'}"));
	}

	/**
	 * Loads native ads for the pre-roll slot through PlayAdUtil, then plays them in a
	 * FullAdFragment. Only start and then stop may be reported, and the fragment must be gone
	 * afterwards.
	 */
	@Test
	public void preRollPlaysItsAdsThenTellsThePlayer() throws Exception {
		AdFill.fill(config.getPlay_before_gdt().getPosition_id());
		PlayAdUtil.loadAd(screen, config.getPlay_before_gdt(), 1);
		settle();
		final FullAdFragment preRoll = new FullAdFragment();
		preRoll.setFragmentManager(screen.getSupportFragmentManager());
		preRoll.setBaseActivity(screen);
		preRoll.setAdLoadListener(new AdLoadListener() {
			@Override
			public void onAdStart() {
				calls.add("start");
			}

			@Override
			public void onAdStop() {
				calls.add("stop");
			}

			@Override
			public void onAdError() {
				calls.add("error");
			}
		});
		preRoll.playAd();
		// Waits until the fragment has a view and that view shows the fill title.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				View view = preRoll.getView();
				return view != null && shown(view).contains(AdFill.title(config.getPlay_before_gdt().getPosition_id()));
			}
		});
		assertTrue(shown(preRoll.getView()), shown(preRoll.getView()).contains("秒|"));
		// Polls up to 1000 rounds of 20 ms without failing on a timeout; the assertion below then
		// reports a missing stop.
		for (int i = 0; i < 1000 && !calls.contains("stop"); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("[start, stop]", calls.toString());
		// After stop, the fragment must no longer be added.
		assertFalse(preRoll.isAdded());
	}

	/**
	 * With nothing filled, loadAds must report onError only, with no show or stop.
	 */
	@Test
	public void preRollWithoutAdsReportsAnError() throws Exception {
		GDTPlayAd play = new GDTPlayAd(screen, config.getPlay_before_gdt());
		play.setOnPlayAdListener(new BasePlayAd.OnPlayAdListener() {
			@Override
			public void onStop() {
				calls.add("stop");
			}

			@Override
			public void onShow() {
				calls.add("show");
			}

			@Override
			public void onError() {
				calls.add("error");
			}
		});
		// A container is set before loading; its contents are not checked.
		play.setAdsContainer(new FrameLayout(screen));
		play.loadAds();
		settle();
		assertEquals("[error]", calls.toString());
	}
}
