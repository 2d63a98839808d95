/*
 * Drives the app's player screens under Robolectric against the server started in setUp, with a
 * connected wifi network set on the connectivity shadow. Each test reaches a player the way a user
 * would: a trailer row on the find tab, a live channel, a detail's trailer list, or a detail's
 * play button. It then takes the started Intent from the launching activity's shadow and builds
 * the player from it. The plain player is checked through plays, which waits for loading to end
 * and for the clock text to move on. Waiting mixes short real sleeps, so background HTTP answers
 * can arrive, with idling or advancing the main looper's virtual clock.
 */
package com.lorvinex.ttkvod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.google.gson.Gson;
import com.lorvinex.ad.PlayAdUtil;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.HomeCate;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.ttkvod.his.HistoryActivity;
import com.lorvinex.ttkvod.home.AdClickListener;
import com.lorvinex.ttkvod.home.FindFragment;
import com.lorvinex.ttkvod.info.MovieBaseActivity;
import com.lorvinex.ttkvod.live.PageLiveActivity;
import com.lorvinex.ttkvod.play.PlayVideoActivity;
import com.lorvinex.ttkvod.play.VideoActivity;
import com.lorvinex.ttkvod.play.ad.FullAdFragment;
import com.standin.ads.AdFill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The plain player from a trailer row, a detail's trailer and a live channel, and the pre-roll before a movie plays. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Before
	public void setUp() throws Exception {
		// Started before any screen is built, because every test here waits on data its screens
		// request from this server.
		ReplacementServer.start();
		// Marks wifi as the active, connected network, so the single confirm in the live flow
		// below is enough; RankLiveTest's live test shows a second dialog can come when the
		// network is not wifi.
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * Polls done up to 1000 times. Each round sleeps 20 ms of real time for background threads,
	 * then advances the main looper's clock by 100 ms so delayed tasks such as the playback clock
	 * run. That is at most about 20 s real and 100 s virtual. RankLiveTest.await only idles and
	 * never moves the clock. The final call fails with "did not happen" if done is still false.
	 */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue("did not happen", done.call());
	}

	/**
	 * Casts without checking, so the id must name a TextView in that activity or a
	 * ClassCastException is thrown.
	 */
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The player of the intent plays: prepared, and its position moves on. */
	static VideoActivity plays(Intent intent, String name, String duration) throws Exception {
		// Fails before building anything if the intent would open another screen.
		assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start, post-create, resume and visible, so
		// the player starts loading as it would on screen.
		VideoActivity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		assertEquals(name, text(player, R.id.playNameText));
		// Done when the loading view is gone and the clock text ends with the expected total, for
		// example "/00:12" for the live stream.
		await(() -> player.findViewById(R.id.playLoading).getVisibility() == View.GONE && text(player, R.id.playTimeText).endsWith(duration));
		// The clock text is compared as a plain string: after two more virtual seconds it must
		// sort after the earlier text, which is how a position that moved on shows here.
		String before = text(player, R.id.playTimeText);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(before + " then " + text(player, R.id.playTimeText), text(player, R.id.playTimeText).compareTo(before) > 0);
		return player;
	}

	@Test
	public void trailerRowAndLiveChannelPlayInThePlainPlayer() throws Exception {
		// Uses DiscoverTest's launched app and StartTest's tab helper to show the find fragment.
		MainActivity main = DiscoverTest.launch();
		FindFragment find = (FindFragment) StartTest.showTab(main, R.id.cateRadio);
		ViewGroup trailers = find.getView().findViewById(R.id.phLayout);
		// Four children are awaited before the layout is searched, so the trailer rows have
		// arrived.
		DiscoverTest.await(() -> trailers.getChildCount() >= 4);
		// Keeps the first child that contains a newsTitle view; the row == null test stops later
		// matches from replacing it, and children without a title are skipped.
		View row = null;
		for (int i = 0; i < trailers.getChildCount(); i++) {
			if (row == null && trailers.getChildAt(i).findViewById(R.id.newsTitle) != null) {
				row = trailers.getChildAt(i);
			}
		}
		String title = DiscoverTest.text(row, R.id.newsTitle);
		// The row's playNumText is taken as the trailer's length; prefixed with "/", it must end
		// the player's clock text.
		String duration = DiscoverTest.text(row, R.id.playNumText);
		row.performClick();
		// a trailer plays to its end, then the screen closes
		VideoActivity trailer = plays(shadowOf(main).getNextStartedActivity(), title, "/" + duration);
		// Five virtual minutes outlast the trailer, after which the player must be finishing on
		// its own.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertTrue(trailer.isFinishing());

		// a live channel of the live tile (as RankLiveTest opens it), read again at the end of its playlist
		new AdClickListener(main, new Gson().fromJson("{\"opent_type\":\"zhibo\"}", HomeCate.class)).onClick(null);
		PageLiveActivity live = Robolectric.buildActivity(PageLiveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// RankLiveTest.await idles the looper without moving the clock while the three channels
		// load.
		RankLiveTest.await(() -> RankLiveTest.pageList(live).getAdapter().getCount() == 3);
		ListView list = RankLiveTest.pageList(live);
		// Builds each of the three row views from the adapter and keeps the first index whose view
		// has a liveName; the channel < 0 test keeps that first match.
		int channel = -1;
		for (int i = 0; i < 3; i++) {
			channel = channel < 0 && list.getAdapter().getView(i, null, list).findViewById(R.id.liveName) != null ? i : channel;
		}
		list.performItemClick(list, channel, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Accepts the confirmation the row click opened; on wifi no second dialog follows.
		RankLiveTest.confirm();
		RankLiveTest.await(() -> shadowOf(live).peekNextStartedActivity() != null);
		Intent intent = shadowOf(live).getNextStartedActivity();
		// The expected name is whatever the intent carries; the live stream's total reads
		// "/00:12".
		VideoActivity player = plays(intent, intent.getStringExtra("extra_video_name"), "/00:12");
		// Twenty virtual seconds take playback past the 12-second playlist; the player must finish
		// loading again and stay open, unlike the trailer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		await(() -> player.findViewById(R.id.playLoading).getVisibility() == View.GONE);
		assertTrue(!player.isFinishing());
	}

	@Test
	public void theDetailsTrailerButtonListsItsMoviesTrailersAndOnePlays() throws Exception {
		// The detail screen reads the server's stored config, so it is seeded first.
		RankLiveTest.seedConfig();
		HistoryActivity from = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		// Starts the detail from a history screen with the argument 5; the start request is read
		// from the history screen's shadow.
		from.goMovieInfo(5);
		MovieBaseActivity detail = Robolectric.buildActivity(MovieBaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		// The trailer button is awaited until visible before it is clicked.
		await(() -> detail.findViewById(R.id.phBtn).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.phBtn).performClick();
		// the movie's trailer list of the server replaces the detail's
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListView trailers = detail.findViewById(R.id.phListView);
		assertEquals(1, trailers.getAdapter().getCount());
		trailers.performItemClick(trailers, 0, 0);
		// The one listed trailer plays with the name and the "/02:12" total given by the server.
		plays(shadowOf(detail).getNextStartedActivity(), "《夜航船》终极预告", "/02:12");
	}

	@Test
	public void aPreRollPlaysBeforeTheMovie() throws Exception {
		// Seeding comes first because the pre-roll's position id is read from the stored ad
		// config.
		RankLiveTest.seedConfig();
		// AdFill.fill receives the pre-roll slot's position id from that config.
		AdFill.fill(TTKVodConfig.getAdConfig().getPlay_before_gdt().getPosition_id());
		HistoryActivity from = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		// preloaded as the start preloads them (one ad, not the start's five: five seconds an ad, by the clock)
		PlayAdUtil.loadAd(from, TTKVodConfig.getAdConfig().getPlay_before_gdt(), 1);
		from.goMovieInfo(15);
		MovieBaseActivity detail = Robolectric.buildActivity(MovieBaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		// The play button is pressed only once the status text reads "点击播放".
		await(() -> "点击播放".equals(text(detail, R.id.playStatusText)));
		detail.findViewById(R.id.playBtn).performClick();
		PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		// the ad first: the movie's name is not asked for until it ends
		shadowOf(Looper.getMainLooper()).idle();
		Fragment preRoll = player.getSupportFragmentManager().findFragmentByTag(FullAdFragment.class.getSimpleName());
		assertTrue(preRoll != null && preRoll.isAdded());
		// Waits until the ad fragment's view has at least one child.
		await(() -> preRoll.getView() != null && ((ViewGroup) preRoll.getView()).getChildCount() > 0);
		// While the ad shows, the movie's name field is still empty.
		assertEquals("", text(player, R.id.playNameText));
		// Up to 150 rounds of 100 ms real time, about 15 s, let the ad run out by the wall clock;
		// the loop stops as soon as the fragment is removed.
		for (int i = 0; i < 150 && preRoll.isAdded(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// After the ad is gone and loading ends, the movie's name and its one-minute total are
		// shown.
		await(() -> !preRoll.isAdded() && player.findViewById(R.id.playLoading).getVisibility() == View.GONE);
		assertEquals("律政新人 1", text(player, R.id.playNameText));
		assertTrue(text(player, R.id.playTimeText).endsWith("/01:00"));
	}
}
