/*
 * Runs the launched app's home tab under Robolectric against the replacement server: the channel
 * strip and each channel's page, the action-bar buttons and the timed gold reward, the sponsor
 * page and its ranking, and the tiles that open other screens, the QR scanner among them. Helpers
 * find the home pager and its pages, turn the next started intent into a built activity, and read
 * texts and grid items. Waiting polls a condition while moving the main looper's clock on 200 ms
 * per round, so timers and delayed posts run without real waiting. Tests that act as a user first
 * store an account in TTKVodConfig.
 */
package com.lorvinex.ttkvod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.HomeCate;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.ttkvod.Cate.CateListNewActivity;
import com.lorvinex.ttkvod.QRCode.MipcaCaptureActivity;
import com.lorvinex.ttkvod.download.MyCacheActivity2;
import com.lorvinex.ttkvod.gold.TimeGoldView;
import com.lorvinex.ttkvod.gold.TimeHelpDialog;
import com.lorvinex.ttkvod.his.HistoryActivity;
import com.lorvinex.ttkvod.home.AdClickListener;
import com.lorvinex.ttkvod.home.AdRankActivity;
import com.lorvinex.ttkvod.home.AdThanksDialog;
import com.lorvinex.ttkvod.home.ChannelActivity;
import com.lorvinex.ttkvod.hot.HotActivity;
import com.lorvinex.ttkvod.hot.LikeActivity;
import com.lorvinex.ttkvod.info.MovieBaseActivity;
import com.lorvinex.ttkvod.invate.InvateActivity;
import com.lorvinex.ttkvod.search.SearchActivity;
import com.lorvinex.ttkvod.subject.TopicDetailActivity;
import com.lorvinex.ttkvod.subject.TopicListActivity;
import com.lorvinex.ttkvod.web.WebActivity;
import com.lorvinex.ttkvod.web.WebGameActivity;
import com.qihoo.gamead.lightapp.activity.CpsAppActivity;
import com.standin.camera.CameraStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The home tab from the start: the channel strip, the action bar, the pages and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void setUp() throws Exception {
		// Every test's requests go to this server, so it must be up before the app launches.
		ReplacementServer.start();
	}

	/** Runs the main looper on, time passing, until done. */
	static void until(Callable<Boolean> done) throws Exception {
		// Up to 1000 rounds of a 20 ms sleep and a 200 ms advance of the looper clock: about 20 s
		// of real time and 200 s of looper time before the "not shown" failure.
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
		assertTrue("not shown", done.call());
	}

	/** The home pager of the started app. */
	static ViewPager homePager(MainActivity main) {
		// Shows the home tab first, so the pager exists in that tab's view.
		return (ViewPager) StartTest.showTab(main, R.id.indexRadio).getView().findViewById(R.id.viewPager);
	}

	static Fragment page(ViewPager pager, int index) {
		// Callers use getView on the result, so getItem must give back the fragment already added
		// to the pager; a fresh one would have no view.
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
	}

	static <T extends Activity> T opened(Activity from, Class<T> screen) {
		// Takes the next started intent off the queue, fails if it targets another class, then
		// builds and sets up that screen with the same intent so its extras arrive as sent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String firstName(View section) {
		// Reads item 0 from the grid's adapter, so it works without the grid being laid out.
		return ((MovieInfo) ((AdapterView<?>) section.findViewById(R.id.movieGridView)).getAdapter().getItem(0)).getName();
	}

	static void click(AdapterView<?> grid, int position) {
		// The grid itself stands as the clicked view, with the adapter's id for that position.
		grid.performItemClick(grid, position, grid.getAdapter().getItemId(position));
		// Under Robolectric this moves the clock on one second without real waiting; idle then
		// runs whatever the click posted that has become due.
		SystemClock.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homePageShowsTheServersSectionsSwitchesBatchesRefreshesAndOpensItsItems() throws Exception {
		MainActivity main = StartTest.launch(false);
		ViewPager pager = homePager(main);
		// Strip order; the indexes used later are these: 1 sponsor, 2 series, 3 movies, 4 variety,
		// 5 animation, 6 topics, 8 news.
		String[] strip = {"首页", "天粉", "电视剧", "电影", "综艺", "动漫", "专题", "片花", "资讯"};
		for (int i = 0; i < strip.length; i++) {
			assertEquals(strip[i], pager.getAdapter().getPageTitle(i));
		}
		View home = page(pager, 0).getView();
		ViewGroup list = (ViewGroup) home.findViewById(R.id.listLayout);
		// hot, series, movies, animation, variety, then the topics row
		until(() -> list.getChildCount() == 6);
		// the carousel turns every few seconds: its first page names the week's most played
		((ViewPager) home.findViewById(R.id.moviePager)).setCurrentItem(0);
		assertEquals("深海档案", text(home, R.id.topMovieName));
		// the category menu of the server's config: its first entry opens the movie list
		View movies = ((ViewGroup) home.findViewById(R.id.homeListMenuLayout)).getChildAt(0);
		assertEquals("电影", text(movies, R.id.cateText));
		movies.performClick();
		assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
		View hot = list.getChildAt(0);
		assertEquals("热播推荐", text(hot, R.id.title));
		assertEquals("深海档案", firstName(hot));
		// Switching the batch replaces the grid's items, so the first name changes to the next
		// batch's first.
		hot.findViewById(R.id.parent_switch_batch).performClick();
		assertEquals("律政新人", firstName(hot));
		click((AdapterView<?>) hot.findViewById(R.id.movieGridView), 0);
		// its detail, with its name and episodes
		MovieBaseActivity detail = opened(main, MovieBaseActivity.class);
		// The detail fills in after its own request, hence the wait before reading its title.
		until(() -> "律政新人".equals(text(detail.getWindow().getDecorView(), R.id.movieTitleText)));
		assertEquals("选集 共16集", text(detail.getWindow().getDecorView(), R.id.sourceBtn));

		View series = list.getChildAt(1);
		assertEquals("电视剧", text(series, R.id.title));
		// The section's more button opens the same list as the series channel, type 2.
		series.findViewById(R.id.parent_more_batch).performClick();
		assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
		ViewGroup topics = (ViewGroup) series.findViewById(R.id.topPicLayout);
		assertEquals("都市剧场", text(topics.getChildAt(0), R.id.label_topic_desc));
		topics.getChildAt(0).findViewById(R.id.img_topic).performClick();
		TopicDetailActivity topic = opened(main, TopicDetailActivity.class);
		until(() -> ((AdapterView<?>) topic.findViewById(R.id.movieGridView)).getAdapter().getCount() == 3);
		assertEquals("城市里的悲欢离合", text(topic.getWindow().getDecorView(), R.id.spContent));

		// pull to refresh: loaded again, the hot section back at its first batch
		View scroll = home.findViewById(R.id.refreshScrollView);
		// A down, a drag 500 px downward and an up at 1000 px, 10 ms apart, make the pull gesture
		// that reloads the page.
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 500, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 1000, 0));
		// Six sections and a first section that is a new view prove they were rebuilt rather than
		// kept.
		until(() -> list.getChildCount() == 6 && list.getChildAt(0) != hot);
		assertEquals("深海档案", firstName(list.getChildAt(0)));

		home.findViewById(R.id.channelBtn);
		// channelBtn is looked up afresh through the tab's view before the click.
		StartTest.showTab(main, R.id.indexRadio).getView().findViewById(R.id.channelBtn).performClick();
		ListView channels = (ListView) opened(main, ChannelActivity.class).findViewById(R.id.listView);
		// The channel screen lists nine entries, as many as the strip.
		assertEquals(9, channels.getAdapter().getCount());
	}

	@Test
	public void channelPagesShowTheirSectionsRanksBoxOfficeAndMenu() throws Exception {
		MainActivity main = StartTest.launch(false);
		ViewPager pager = homePager(main);
		ViewGroup strip = (ViewGroup) pager.getRootView().findViewById(R.id.homeMenuLayout);
		// The click moves the pager to page 2; the wait below covers its sections' requests.
		strip.getChildAt(2).performClick();
		View series = page(pager, 2).getView();
		ViewGroup list = (ViewGroup) series.findViewById(R.id.listLayout);
		// all series, those of the mainland, the series topic, then the rank block
		until(() -> list.getChildCount() == 4);
		assertEquals("热播剧集", text(list.getChildAt(0), R.id.title));
		assertEquals("深海档案", firstName(list.getChildAt(0)));
		assertEquals("热播内地剧", text(list.getChildAt(1), R.id.title));
		View rank = list.getChildAt(3);
		assertEquals("最热电视剧TOP榜", text(rank, R.id.title));
		assertEquals("长街故事", ((MovieInfo) ((AdapterView<?>) rank.findViewById(R.id.topGridView)).getAdapter().getItem(0)).getName());
		rank.findViewById(R.id.parent_more_batch).performClick();
		// The rank block's more button opens the hot list for series, hotType 2.
		assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("hotType", 0));
		((ViewGroup) series.findViewById(R.id.listMenuLayout)).getChildAt(0).performClick();
		Intent menu = shadowOf(main).getNextStartedActivity();
		assertEquals(CateListNewActivity.class.getName(), menu.getComponent().getClassName());
		// The page's first menu entry opens the category list narrowed to one area.
		assertEquals("内地", menu.getStringExtra("area"));

		// the movie channel: its first section holds the box office of the parse page, a row opens its movie
		strip.getChildAt(3).performClick();
		ViewGroup films = (ViewGroup) page(pager, 3).getView().findViewById(R.id.listLayout);
		// The first section is ready once its room layout holds the five box-office rows.
		until(() -> films.getChildCount() > 0 && ((ViewGroup) films.getChildAt(0).findViewById(R.id.listRoomLayout)).getChildCount() == 5);
		View box = ((ViewGroup) films.getChildAt(0).findViewById(R.id.listRoomLayout)).getChildAt(0);
		assertEquals("夜航船", text(box, R.id.movieName));
		assertEquals("8.62亿", text(box, R.id.numText));
		box.performClick();
		// Same match as on the Discover tab: the first box-office row opens movie 5.
		assertEquals(5, shadowOf(main).getNextStartedActivity().getIntExtra(MovieBaseActivity.MOVIE_ID, 0));
		// variety and animation have six titles or more: their rank block ends the page
		String[] ranks = {"最热综艺TOP榜", "最热动漫TOP榜"};
		for (int i = 0; i < ranks.length; i++) {
			// Variety sits at 4 and animation at 5; the wait ends once the last section carries
			// the rank title.
			strip.getChildAt(4 + i).performClick();
			ViewGroup sections = (ViewGroup) page(pager, 4 + i).getView().findViewById(R.id.listLayout);
			// Copied into a local so the lambda can capture it.
			String rankTitle = ranks[i];
			until(() -> sections.getChildCount() > 0 && rankTitle.equals(text(sections.getChildAt(sections.getChildCount() - 1), R.id.title)));
		}
		// the news page: the server's news, newest first; a row plays it
		strip.getChildAt(8).performClick();
		RecyclerView.Adapter news = ((RecyclerView) page(pager, 8).getView().findViewById(R.id.listView)).getAdapter();
		until(() -> news.getItemCount() == 3);
		// Creating and binding a holder straight from the adapter gives a clickable row without
		// the RecyclerView laying it out.
		RecyclerView.ViewHolder row = news.createViewHolder((ViewGroup) page(pager, 8).getView(), 0);
		news.bindViewHolder(row, 0);
		row.itemView.performClick();
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals("《山海之间》票房破十亿", play.getStringExtra("extra_video_name"));
		assertEquals(2, play.getIntExtra("extra_trailer_type", 0));

		// the topics channel: a topic row opens the topic list of its tab
		strip.getChildAt(6).performClick();
		ViewGroup topics = (ViewGroup) page(pager, 6).getView().findViewById(R.id.listLayout);
		until(() -> topics.getChildCount() == 3);
		((ViewGroup) page(pager, 6).getView().findViewById(R.id.listMenuLayout)).getChildAt(2).performClick();
		TopicListActivity topicList = opened(main, TopicListActivity.class);
		ListView rows = (ListView) topicList.findViewById(R.id.listView);
		// The topic list opens on the tab picked from the menu with two rows; its first tab then
		// reloads with five.
		until(() -> rows.getAdapter().getCount() == 2);
		assertEquals("都市剧场", ((com.lorvinex.ttkvod.subject.VideoItem) rows.getAdapter().getItem(0)).getName());
		((ViewGroup) topicList.findViewById(R.id.topicTabLayout)).getChildAt(0).performClick();
		until(() -> rows.getAdapter().getCount() == 5);
		assertEquals("悬疑电影精选", ((com.lorvinex.ttkvod.subject.VideoItem) rows.getAdapter().getItem(0)).getName());
	}

	@Test
	public void actionBarOpensItsScreensAndTheTimedGoldIsClaimedOncePerPeriod() throws Exception {
		MainActivity main = StartTest.launch(false);
		Class<?>[] screens = {SearchActivity.class, HistoryActivity.class, MyCacheActivity2.class};
		int[] buttons = {R.id.searchBtn, R.id.homeHisBtn, R.id.markHisBtn};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// Gson reads this relaxed JSON, with unquoted names and single quotes, into the account
		// the gold claim is sent for.
		TTKVodConfig.setLoginAccount(new Gson().fromJson("{id:4101,token:'t4101'}", TTKAccount.class));
		TimeGoldView gold = (TimeGoldView) main.findViewById(R.id.timeGoldView);
		// A time of 0 lets the countdown end on the first ticks that until() drives.
		gold.setTime(0);
		gold.start();
		until(gold::isEnd);
		gold.performClick();
		until(() -> ShadowDialog.getLatestDialog() instanceof TimeHelpDialog);
		Dialog reward = ShadowDialog.getLatestDialog();
		assertEquals("时段奖励", text(reward.getWindow().getDecorView(), R.id.textTitle));
		// The gold text must be "+" and a positive number with no leading zero.
		assertTrue(text(reward.getWindow().getDecorView(), R.id.textGold).matches("\\+[1-9][0-9]*"));
		// After a claim the view counts down again, so isEnd turns false.
		until(() -> !gold.isEnd());

		// the view shows the period over (as a stale view would): the server refuses the claim
		gold.setTime(0);
		gold.start();
		until(gold::isEnd);
		gold.performClick();
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("本时段的金币已经领取，请稍后再来", ShadowToast.getTextOfLatestToast());
		until(() -> !gold.isEnd());
	}

	@Test
	public void sponsorTabShowsTheLatestSponsorCountsASponsorAndRanksThem() throws Exception {
		MainActivity main = StartTest.launch(false);
		ViewPager pager = homePager(main);
		((ViewGroup) pager.getRootView().findViewById(R.id.homeMenuLayout)).getChildAt(1).performClick();
		View sponsor = page(pager, 1).getView();
		// The latest sponsor line comes from the server, so the page is waited on before any
		// click.
		until(() -> text(sponsor, R.id.nameText).equals("天天追剧赞助了小天+1"));
		// With account 1002 stored, clicking the ad opens the web page and counts a sponsoring:
		// the latest line switches to that account's nickname and a thanks dialog shows.
		TTKVodConfig.setLoginAccount(new Gson().fromJson("{id:1002,token:'t1002'}", TTKAccount.class));
		sponsor.findViewById(R.id.adImage1).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		until(() -> text(sponsor, R.id.nameText).equals("看客二号赞助了小天+1"));
		until(() -> ShadowDialog.getLatestDialog() instanceof AdThanksDialog);

		sponsor.findViewById(R.id.adRankLayout).performClick();
		AdRankActivity rank = opened(main, AdRankActivity.class);
		ListView rows = (ListView) rank.findViewById(R.id.listView);
		until(() -> rows.getAdapter().getCount() > 0);
		// The top three sponsors sit in the header views; the list rows below them start with the
		// fourth.
		assertEquals("天天追剧", text(rank.getWindow().getDecorView(), R.id.name1));
		assertEquals("看客一号", text(rank.getWindow().getDecorView(), R.id.name2));
		assertEquals("看客二号", text(rank.getWindow().getDecorView(), R.id.name3));
		assertEquals("10", text(rank.getWindow().getDecorView(), R.id.num3));
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("4", text(row, R.id.numText));
		assertEquals("小鱼", text(row, R.id.nickText));
	}

	@Test
	public void tilesOpenTheirScreensTheGameWallAndTheScanner() throws Exception {
		MainActivity main = StartTest.launch(false);
		TTKVodConfig.setLoginAccount(new Gson().fromJson("{id:4101,token:'t4101'}", TTKAccount.class));
		// Each open type maps to the screen at the same index in screens, so both arrays must keep
		// the same length and order.
		String[] types = {"sp", "paihangbang", "dianying", "trailer", "qrcode", "like", "invite", "open_link", "web_game"};
		Class<?>[] screens = {TopicListActivity.class, HotActivity.class, CateListNewActivity.class,
				CateListNewActivity.class, MipcaCaptureActivity.class, LikeActivity.class, InvateActivity.class,
				WebActivity.class, WebGameActivity.class};
		for (int i = 0; i < types.length; i++) {
			// A null view is enough here: the listener acts on its tile, not on the clicked view.
			new AdClickListener(main, tile(types[i])).onClick(null);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// MainActivity joined the game wall: the game tile opens it once its config is in
		AdClickListener game = new AdClickListener(main, tile("game"));
		// The game tile does nothing until the game wall's config is in, so the click is repeated
		// inside the poll until a CpsAppActivity intent appears.
		until(() -> {
			game.onClick(null);
			Intent open = shadowOf(main).getNextStartedActivity();
			return open != null && CpsAppActivity.class.getName().equals(open.getComponent().getClassName());
		});

		// the scanner reads the camera until a code is in view; a link opens in the web page
		CameraStandIn.show(null);
		new AdClickListener(main, tile("qrcode")).onClick(null);
		MipcaCaptureActivity scanner = opened(main, MipcaCaptureActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(scanner.isFinishing());
		// Once a QR bitmap of a link is shown, the scanner decodes it, finishes and opens a page
		// with the link as its "url" extra.
		CameraStandIn.show(qr("http://www.videoapp.example/m/ad1.html"));
		until(scanner::isFinishing);
		Intent web = shadowOf(scanner).getNextStartedActivity();
		assertEquals("http://www.videoapp.example/m/ad1.html", web.getStringExtra("url"));
		// Cleared again so a later test's scanner starts with no picture.
		CameraStandIn.show(null);
	}

	static HomeCate tile(String openType) {
		// A tile of relaxed JSON with only opent_type set, the field name the entity reads.
		return new Gson().fromJson("{opent_type:'" + openType + "'}", HomeCate.class);
	}

	static Bitmap qr(String text) throws Exception {
		// ZXing encodes the text into a 200 by 200 matrix, which is copied pixel by pixel into a
		// bitmap, set bits black and the rest white.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return bitmap;
	}
}
