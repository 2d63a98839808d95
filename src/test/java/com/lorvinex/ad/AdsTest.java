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
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.google.gson.Gson;
import com.lorvinex.comfig.AdConfig;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.http.ConfigManage;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.play.ad.AdLoadListener;
import com.lorvinex.ttkvod.play.ad.FullAdFragment;
import com.lorvinex.ttkvod.web.WebActivity;
import com.mivolor.mobads.AdView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.standin.ads.AdFill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The app's ads through its ad classes, on an app screen, with the ad config of the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private BaseActivity screen;
	private AdConfig config;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		AdFill.clear();
		PlayAdUtil.nativeList = null;
		TTKVodConfig.setStringByKey(TTKVodConfig.getAdConfigKey(), "");
		ConfigManage.getInstance().reuqestAdConfig(null);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return TTKVodConfig.getAdConfig().getSearch_1() != null;
			}
		});
		config = TTKVodConfig.getAdConfig();
		screen = Robolectric.buildActivity(WebActivity.class,
				new Intent().putExtra("url", AdFill.LANDING_URL)).setup().get();
	}

	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("nothing came", done.call());
	}

	static void settle() throws Exception {
		for (int i = 0; i < 5; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The texts that show in a view tree. */
	static String shown(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof TextView) {
			texts.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(shown(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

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

	private FrameLayout slot(AdInfo adInfo) throws Exception {
		FrameLayout container = new FrameLayout(screen);
		new TTKVodAdManage(screen).showNativiAd(container, adInfo, 0, recorder());
		settle();
		return container;
	}

	@Test
	public void eachNativeAdTypeOfTheConfigShowsItsAd() throws Exception {
		AdInfo[] slots = {config.getHome_index_hot(), config.getHome_index_sp(), config.getHome_index_dianying(),
				config.getHome_index_dianshiju(), config.getHome_index_dongman()};
		for (AdInfo adInfo : slots) {
			AdFill.fill(adInfo.getPosition_id());
			String texts = shown(slot(adInfo));
			assertTrue(adInfo.getType() + ": " + texts, texts.contains(AdFill.title(adInfo.getPosition_id())));
		}

		// the app's own card: a click opens its page in the app's browser
		FrameLayout card = slot(config.getHome_type_2());
		assertTrue(shown(card), shown(card).contains("看广告领金币|") && shown(card).contains("+10金币"));
		card.getChildAt(0).performClick();
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(config.getHome_type_2().getUrl(), web.getStringExtra("url"));

		// szr: the AdView, whose ad comes from its server
		FrameLayout szr = slot(config.getJiaodian_szr());
		assertTrue(szr.getChildAt(0) instanceof AdView);
	}

	@Test
	public void nativeSlotsWithoutFillFallBack() throws Exception {
		FrameLayout gdt = slot(config.getHome_index_hot());
		assertEquals(View.GONE, gdt.getChildAt(0).getVisibility());
		assertEquals("", shown(slot(config.getHome_index_dianying())));
		assertFalse(shown(slot(config.getHome_index_dianshiju())).contains("Ad "));
		slot(config.getHome_index_sp());
		slot(config.getHome_index_dongman());
		assertEquals("[noAd, noAd]", calls.toString());
	}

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
		assertEquals(1, placeholders.get(0).getIsNativeAd());
		assertEquals(AdFill.title(banner.getPosition_id()), placeholders.get(0).getName());

		HomePageAdManage other = new HomePageAdManage(screen, config.getHome_index_sp());
		other.setOnLoadAdSuccListener(listener);
		other.load();
		assertEquals("[noAd, ad, noAd]", calls.toString());
	}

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
		assertNull(interstitial(new Gson().toJson(configured)));
		AdFill.fill(configured.getPosition_id(), "55", "66", "1504729454420");

		Dialog native3 = interstitial(new Gson().toJson(configured));
		assertTrue(native3 instanceof InsterDialog);
		ViewPager pager = native3.findViewById(R.id.viewPager);
		assertEquals(3, pager.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(1, pager.getCurrentItem());
		pager.getChildAt(0).findViewById(R.id.layoutAd).performClick();
		assertFalse(native3.isShowing());
		assertEquals(AdFill.LANDING_URL, shadowOf(screen).getNextStartedActivity().getDataString());

		Dialog model = interstitial("{type:'gdt_inster_model',app_id:'1',position_id:'55'}");
		assertTrue(model instanceof InsterDialog);
		assertTrue(shown(model.getWindow().getDecorView()).contains(AdFill.title("55")));
		assertNotNull(interstitial("{type:'gdt_inster',app_id:'1',position_id:'66'}"));
		assertNotNull(interstitial("{type:'inmobi',app_id:'1',position_id:'1504729454420'}"));
		assertNull(interstitial("{type:'inmobi',app_id:'1',position_id:'1504729454421'}"));
	}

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
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				View view = preRoll.getView();
				return view != null && shown(view).contains(AdFill.title(config.getPlay_before_gdt().getPosition_id()));
			}
		});
		assertTrue(shown(preRoll.getView()), shown(preRoll.getView()).contains("秒|"));
		for (int i = 0; i < 400 && !calls.contains("stop"); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("[start, stop]", calls.toString());
		assertFalse(preRoll.isAdded());
	}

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
		play.setAdsContainer(new FrameLayout(screen));
		play.loadAds();
		settle();
		assertEquals("[error]", calls.toString());
	}
}
