/*
 * Opens the ranking and live screens the way the home tiles do, by handing AdClickListener a
 * HomeCate parsed from JSON that holds only an open type. It checks their lists against the
 * server's catalogue. The static helpers seedConfig, await, fromTile, pageList, names, click and
 * confirm are also used by PlayerTest and SearchCateTest. setUp starts the server and stores its
 * config before each test, since the live test reads the stored channel categories. Waiting here
 * only idles the main looper between short real sleeps, so tasks delayed on the virtual clock do
 * not run while it polls.
 */
package com.lorvinex.ttkvod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.google.gson.Gson;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.HomeCate;
import com.lorvinex.entity.History;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.ConfigManage;
import com.lorvinex.sql.model.HistoryModel;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.ttkvod.home.AdClickListener;
import com.lorvinex.ttkvod.hot.HotActivity;
import com.lorvinex.ttkvod.live.PageLiveActivity;
import com.lorvinex.ttkvod.play.VideoActivity;
import com.lorvinex.view.TextDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** The ranking and the live channels, opened as the home tiles open them, with the server's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class RankLiveTest {

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		seedConfig();
	}

	/** The config and ad config of the server, stored as the start stores them. */
	static void seedConfig() throws Exception {
		// A handler that ignores the answer; the requests matter only for the config they store,
		// which the await below checks.
		AbstractHttpRepsonse none = new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
			}
		};
		ConfigManage.getInstance().reuqestConfig(none);
		ConfigManage.getInstance().reuqestAdConfig(none);
		// Both requests count as done once the movie categories and the live_list_1 ad slot are
		// non-null; they are awaited together because either may finish first.
		await(() -> TTKVodConfig.getDynamicConfig().getMovie_cate() != null
				&& TTKVodConfig.getAdConfig().getLive_list_1() != null);
	}

	/**
	 * Polls up to 1000 times with 20 ms real sleeps, about 20 s, idling the main looper each round
	 * without advancing its clock; fails with "no answer".
	 */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no answer", done.call());
	}

	/** The screen a home tile of the started app opens (AdClickListener, by the tile's open type). */
	static <T extends Activity> T fromTile(Class<T> screen, String openType) throws Exception {
		// StartTest.launch(false) supplies a started MainActivity to start the screen from.
		MainActivity main = StartTest.launch(false);
		// The JSON is built by concatenation, so openType must not contain a quote; "paihangbang"
		// gives {"opent_type":"paihangbang"}.
		HomeCate tile = new Gson().fromJson("{\"opent_type\":\"" + openType + "\"}", HomeCate.class);
		new AdClickListener(main, tile).onClick(null);
		// The listener's start request is read from the shadow and checked against the expected
		// class before the screen is built from it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The list of the pager's current page. */
	static ListView pageList(FragmentActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		// The page is whatever fragment the adapter's getItem returns for the current position;
		// its view must already exist, or the lookup below throws.
		Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
		return (ListView) page.getView().findViewById(R.id.listView);
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Movie items contribute their name, and any other item its String.valueOf; a null
			// item becomes "null".
			names.add(item instanceof MovieInfo ? ((MovieInfo) item).getName() : String.valueOf(item));
		}
		return names;
	}

	static void click(View row, int index) {
		((ViewGroup) row).getChildAt(index).performClick();
		// Idling runs whatever the click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the positive button of the dialog on top. */
	static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails unless the newest dialog is a TextDialog that is showing; the idle after the click
		// lets the positive button's work run.
		assertTrue(dialog instanceof TextDialog && dialog.isShowing());
		dialog.findViewById(R.id.dialogPositiveButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rankingPagesToTheEndAndSwitchesPeriodAndTab() throws Exception {
		HotActivity hot = fromTile(HotActivity.class, "paihangbang");
		// The ranking's first page holds ten titles.
		await(() -> pageList(hot).getAdapter().getCount() == 10);
		ListView list = pageList(hot);
		assertEquals("深海档案", names(list).get(0));
		// load-more asks for the next page: ten more titles, then the last six, none twice, then the end
		list.setSelection(9);
		await(() -> list.getAdapter().getCount() == 20);
		list.setSelection(19);
		await(() -> list.getAdapter().getCount() == 26);
		list.setSelection(25);
		// After the last page, twenty rounds of about 20 ms each give any further request time to
		// land; the count stays at 26.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A set of 26 names proves that no title arrived twice.
		assertEquals(26, new HashSet<String>(names(list)).size());
		assertEquals(26, list.getAdapter().getCount());

		// The third period entry sets the action button to "总榜" and reloads the list with "长街故事"
		// first.
		click(hot.findViewById(R.id.menuLayout), 2);
		assertEquals("总榜", ((TextView) hot.findViewById(R.id.actionBtn)).getText().toString());
		await(() -> "长街故事".equals(names(list).get(0)));

		// The second tab shows "北方的河" first, and every item on it has type 1.
		click(hot.findViewById(R.id.homeMenuLayout), 1);
		await(() -> names(pageList(hot)).contains("北方的河"));
		ListView films = pageList(hot);
		assertEquals("北方的河", names(films).get(0));
		for (int i = 0; i < films.getAdapter().getCount(); i++) {
			assertEquals(1, ((MovieInfo) films.getAdapter().getItem(i)).getType());
		}
	}

	@Test
	public void aPeriodChosenOnAnotherTabReloadsAPagedListFromItsFirstPage() throws Exception {
		HotActivity hot = fromTile(HotActivity.class, "paihangbang");
		await(() -> pageList(hot).getAdapter().getCount() == 10);
		ListView all = pageList(hot);
		// The first tab is paged to 20 rows before the tabs are switched.
		all.setSelection(9);
		await(() -> all.getAdapter().getCount() == 20);
		// the films tab takes the period 总榜; the first tab follows it when shown again
		click(hot.findViewById(R.id.homeMenuLayout), 1);
		await(() -> names(pageList(hot)).contains("北方的河"));
		click(hot.findViewById(R.id.menuLayout), 2);
		click(hot.findViewById(R.id.homeMenuLayout), 0);
		await(() -> "长街故事".equals(names(all).get(0)));
		// Coming back reloads from page one, so exactly 10 rows remain, not 20.
		assertEquals(10, all.getAdapter().getCount());
	}

	@Test
	public void liveChannelOfACategoryPlaysAndIsKeptInTheHistory() throws Exception {
		PageLiveActivity live = fromTile(PageLiveActivity.class, "zhibo");
		List<String> cates = TTKVodConfig.getDynamicConfig().getChannel_cates();
		// The first six channel categories go into cateLayout and the rest into otherMenuLayout;
		// eight categories, for example, give 6 and 2.
		assertEquals(6, ((ViewGroup) live.findViewById(R.id.cateLayout)).getChildCount());
		assertEquals(cates.size() - 6, ((ViewGroup) live.findViewById(R.id.otherMenuLayout)).getChildCount());
		await(() -> pageList(live).getAdapter().getCount() == 3);

		// Picks the second category and waits for its three channels.
		click(live.findViewById(R.id.cateLayout), 1);
		ListView list = pageList(live);
		await(() -> list.getAdapter().getCount() == 3);
		// Builds each row view to find the one named "东方卫视"; the failure message names the
		// category that was searched.
		int row = -1;
		for (int i = 0; i < 3; i++) {
			TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.liveName);
			if (name != null && name.getText().toString().equals("东方卫视")) {
				row = i;
			}
		}
		assertTrue("no 东方卫视 among " + cates.get(1), row >= 0);
		list.performItemClick(list, row, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog the row click opened is kept, so the wait can tell a newer TextDialog apart
		// from it.
		Dialog asked = ShadowDialog.getLatestDialog();
		confirm();
		// the stream's address, then the player at once on wifi, after a second yes on a mobile network
		await(() -> shadowOf(live).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != asked
				&& ShadowDialog.getLatestDialog() instanceof TextDialog && ShadowDialog.getLatestDialog().isShowing());
		// No player yet means a second dialog came, so it is confirmed too.
		if (shadowOf(live).peekNextStartedActivity() == null) {
			confirm();
		}
		Intent player = shadowOf(live).getNextStartedActivity();
		assertNotNull(player);
		assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("东方卫视", player.getStringExtra("extra_video_name"));
		assertEquals(2, player.getIntExtra("extra_start_from", 0));
		// The player's path is fetched over HTTP and must be an M3U playlist that lists .ts
		// segments; the "\\A" delimiter reads the whole stream as one token.
		String stream = player.getStringExtra("extra_video_path");
		try (InputStream in = new URL(stream).openStream()) {
			String playlist = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			assertTrue(playlist, playlist.startsWith("#EXTM3U") && playlist.contains(".ts"));
		}
		// The last history row stored for the current user holds the channel under id 303.
		History history = new HistoryModel(live, TTKVodConfig.getUserId()).selectLast();
		assertEquals("东方卫视", history.getMovie_name());
		assertEquals(303, history.getId());
	}
}
