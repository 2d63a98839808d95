/*
 * Robolectric tests that open the movie detail screen the way the app does, from a started
 * HistoryActivity, and drive the detail and its player against the replacement server. setUp
 * starts that server, reports a connected Wi-Fi network and blocks until both config requests have
 * answered. Each test then builds the detail with open and uses await to let the server's answers
 * reach the main looper. The tests cover the detail's episodes and comments, playback with a
 * definition switch and history upload, the continue row, rating, an unknown movie, and a
 * taken-down title that only opens with leave to play.
 */
package com.lorvinex.ttkvod.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.History;
import com.lorvinex.sql.model.HistoryModel;
import com.lorvinex.stubserver.MovieInfoServer;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.ttkvod.his.HistoryActivity;
import com.lorvinex.ttkvod.play.PlayVideoActivity;
import com.lorvinex.ttkvod.play.SaveHistoryService;
import com.lorvinex.ttkvod.setting.ServerInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The detail screen opened by goMovieInfo from a screen of the app, and its player, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MovieTest {

	/**
	 * Runs before each test, so every test starts with the server up, a network reported and both
	 * configs already fetched.
	 */
	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports an active, connected Wi-Fi network through the shadow ConnectivityManager, so
		// code that checks connectivity goes on to make its requests.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// the configs the start fetches
		final int[] configs = {0};
		// One callback is shared by both config requests and only counts successes, so the wait
		// below ends only after two answers have arrived.
		com.lorvinex.http.AbstractHttpRepsonse counter = new com.lorvinex.http.AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				configs[0]++;
			}
		};
		com.lorvinex.http.ConfigManage.getInstance().reuqestConfig(counter);
		com.lorvinex.http.ConfigManage.getInstance().reuqestAdConfig(counter);
		// If either request never succeeds, the count stays below 2 and await fails the setup with
		// "did not happen".
		await(() -> configs[0] == 2);
	}

	/**
	 * Polls the condition up to 1000 times. Each round sleeps 20 ms of real time for the server's
	 * threads and advances the main looper's clock by 20 ms, so a wait also moves the player's
	 * simulated time forward.
	 */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// The condition is checked once more after the loop, so running out of rounds fails the
		// test rather than returning quietly.
		assertTrue("did not happen", done.call());
	}

	/** Opens a movie the way the app does: goMovieInfo from a started screen. */
	static MovieBaseActivity open(int movieId, boolean canPlay) {
		// A fully set up HistoryActivity serves as the screen that starts the detail.
		Activity from = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		if (canPlay) {
			((HistoryActivity) from).goMovieInfoCanPlay(movieId);
		} else {
			((HistoryActivity) from).goMovieInfo(movieId);
		}
		// Takes the intent the go method started, which removes it from the shadow's queue, and
		// builds the detail from it as the system would.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(MovieBaseActivity.class, intent).setup().get();
	}

	@Test
	public void detailShowsEpisodesAndCommentsThenPlaysAndRecordsHistory() throws Exception {
		final MovieBaseActivity detail = open(15, false);
		final ListView comments = detail.findViewById(R.id.listView);
		// The comments list is wrapped in a HeaderViewListAdapter, so the count is read from the
		// wrapped adapter to exclude header views; the server's two comments must have arrived.
		await(() -> ((android.widget.HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter().getCount() == 2);
		assertEquals("律政新人", ((TextView) detail.findViewById(R.id.movieTitleText)).getText().toString());
		assertEquals("方舟(导演) 韩江 苏晓", ((TextView) detail.findViewById(R.id.infoActorsText)).getText().toString());
		assertEquals("初入律所的新人在一桩桩案件中成长。", ((TextView) detail.findViewById(R.id.infoDesText)).getText().toString());
		// The position is counted on the header-wrapping adapter, so header views take up indexes
		// before the comments.
		assertEquals("配乐很棒", ((TextView) comments.getAdapter().getView(1, null, comments).findViewById(R.id.commContentText)).getText().toString());
		assertEquals("评论(2)", ((TextView) detail.findViewById(R.id.commNumText)).getText().toString());
		detail.findViewById(R.id.sourceBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the source button is clicked and the looper runs, the episode grid is the first
		// child of the fragment container; the series has 16 episodes.
		GridView episodes = (GridView) ((android.view.ViewGroup) detail.findViewById(R.id.fragmentcContent)).getChildAt(0);
		assertEquals(16, episodes.getAdapter().getCount());

		// a finished series starts at its first episode
		detail.findViewById(R.id.playBtn).performClick();
		// The play click starts the player through an intent, which the test takes and builds
		// itself.
		Intent play = shadowOf(detail).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
		ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, play).setup();
		final PlayVideoActivity player = controller.get();
		final View loading = player.findViewById(R.id.playLoading);
		// Playback counts as ready once the loading view is gone and the F definition button is
		// selected.
		await(() -> loading.getVisibility() == View.GONE && player.findViewById(R.id.video_definition_F).isSelected());
		assertEquals("律政新人 1", ((TextView) player.findViewById(R.id.playNameText)).getText().toString());
		assertFalse("episode 1 has no sd", player.findViewById(R.id.video_definition_UHD).isEnabled());

		// seek to 30 s of 60, then switch to HD: the new stream goes on from there
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		android.widget.SeekBar seekBar = player.findViewById(R.id.playSeekBar);
		seekBar.setProgress(500);
		// setProgress alone does not count as a user drag, so the listener's onStopTrackingTouch
		// is called directly to make the player seek as it would when a touch is released.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		shadowOf(Looper.getMainLooper()).idle();
		player.findViewById(R.id.video_definition_HD).performClick();
		await(() -> player.findViewById(R.id.video_definition_HD).isSelected() && loading.getVisibility() == View.GONE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		final TextView time = player.findViewById(R.id.playTimeText);
		// The pattern accepts 34 to 36 s of the 60 s: the 30 s seek point plus the 5 s idled after
		// the switch, with a second of slack on either side.
		assertTrue(time.getText().toString(), time.getText().toString().matches("00:3[4-6]/01:00"));

		// the end of episode 1 goes on to episode 2, and records episode 1 as watched to its end
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		await(() -> ((TextView) player.findViewById(R.id.playNameText)).getText().toString().equals("律政新人 2") && loading.getVisibility() == View.GONE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// Pausing the controller makes the player write its history row, which is then read back
		// for movie 15.
		controller.pause();
		History history = new HistoryModel(player).select(15);
		assertEquals(11502, history.getSource_id());
		assertEquals(60000, history.getDuration());
		// The position must fall inside the 60 s duration and be at least the 10 s idled after
		// episode 2 started.
		assertTrue(history.getPosition() >= 10000 && history.getPosition() < 60000);
		Intent upload = null;
		// Drains every started service and keeps only the last one, which must be the history
		// upload.
		for (Intent next = shadowOf(player).getNextStartedService(); next != null; next = shadowOf(player).getNextStartedService()) {
			upload = next;
		}
		assertEquals(SaveHistoryService.class.getName(), upload.getComponent().getClassName());
		// Robolectric does not run started services by itself, so the service is created and given
		// the intent here.
		Robolectric.buildService(SaveHistoryService.class, upload).create().startCommand(0, 1);
		// The stub server stores the uploaded fields as strings, so the ids are compared as
		// "11502" and "15".
		await(() -> MovieInfoServer.histories.stream().anyMatch(h -> "11502".equals(h.get("source_id")) && "15".equals(h.get("mid"))));

		// the detail's continue row shows it
		shadowOf(Looper.getMainLooper()).idle();
		// Running the looper delivers the player's history to the still-open detail, which shows
		// its continue row.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.playHisLayout).getVisibility());
		assertEquals("继续观看 第2集", ((TextView) detail.findViewById(R.id.playNumText)).getText().toString());
		player.finish();
		// Finishing the player leaves the played source id in its result intent for the detail.
		assertEquals(11502, shadowOf(player).getResultIntent().getIntExtra(PlayVideoActivity.EXTRA_SOURCE_ID, 0));
	}

	@Test
	public void anotherMoviesPlayIsNotShownAsThisDetailsContinueRow() throws Exception {
		final MovieBaseActivity detail = open(1, false);
		// Waiting for the play status text ensures the detail's own movie answer has been drawn
		// before the row is checked.
		await(() -> "点击播放".equals(((TextView) detail.findViewById(R.id.playStatusText)).getText().toString()));
		assertEquals(View.GONE, detail.findViewById(R.id.playHisLayout).getVisibility());
		// episode 2 of movie 15 is played meanwhile: the player sends its history to every open detail
		HistoryModel model = new HistoryModel(detail);
		// Stores a row for movie 15, not movie 1, so the broadcast below carries another movie's
		// history.
		model.insertHistory(15, "律政新人", 0, 60000, 30000, 11502, "2");
		// Sends the same broadcast action the player uses, which every open detail receives.
		detail.sendTTKBroadcast(new Intent("com.lorvinex.ttk.his").putExtra("history", model.select(15)));
		shadowOf(Looper.getMainLooper()).idle();
		// The row stays hidden because the broadcast history's movie differs from the one this
		// detail shows.
		assertEquals(View.GONE, detail.findViewById(R.id.playHisLayout).getVisibility());
	}

	@Test
	public void ratingIsSentOnceAndUnknownMovieShowsTheError() throws Exception {
		// Logs in an account built from JSON, so the rating is sent under user 1002.
		com.lorvinex.entity.TTKAccount account = new com.google.gson.Gson().fromJson("{\"id\":1002,\"level\":1}", com.lorvinex.entity.TTKAccount.class);
		com.lorvinex.comfig.TTKVodConfig.setLoginAccount(account);
		final MovieBaseActivity detail = open(1, false);
		// Comment count "(0)" shows the comment answer arrived; the next wait covers the movie
		// answer that enables rating.
		await(() -> ((TextView) detail.findViewById(R.id.commNumText)).getText().toString().equals("评论(0)"));
		// the movie's own answer too, which draws the rating button
		await(() -> "点击播放".equals(((TextView) detail.findViewById(R.id.playStatusText)).getText().toString()));
		detail.findViewById(R.id.pointBtn).performClick();
		// The rating dialog is the latest dialog shown by the click; 4 stars are set and
		// confirmed.
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((android.widget.RatingBar) dialog.findViewById(R.id.ponitBar)).setRating(4);
		dialog.findViewById(R.id.comfinBtn).performClick();
		await(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful rating closes the dialog.
		assertFalse(dialog.isShowing());
		// the server keeps the score: the detail opened again offers no second one
		final MovieBaseActivity again = open(1, false);
		// A detail opened again learns from the server that this user already rated, and its
		// button text changes.
		await(() -> "已评分".equals(((TextView) again.findViewById(R.id.pointBtn)).getText().toString()));
		again.findViewById(R.id.pointBtn).performClick();
		assertEquals("您已经评过分了", ShadowToast.getTextOfLatestToast());

		// Movie 999 is unknown to the server; the detail it opens is not kept, only its error
		// toast is awaited.
		open(999, false);
		await(() -> "影片不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void takenDownTitleOpensOnlyWithLeaveAndAPlayErrorGoesBackToTheDetail() throws Exception {
		MovieBaseActivity detail = open(9, false);
		// Without leave to play, the taken-down title shows its status and disables the play
		// button.
		await(() -> "版权下架".equals(((TextView) detail.findViewById(R.id.playStatusText)).getText().toString()));
		assertFalse(detail.findViewById(R.id.playBtn).isEnabled());

		// goMovieInfoCanPlay opens the same title with playing allowed.
		final MovieBaseActivity allowed = open(9, true);
		await(() -> "点击播放".equals(((TextView) allowed.findViewById(R.id.playStatusText)).getText().toString()));
		allowed.findViewById(R.id.playBtn).performClick();
		Intent play = shadowOf(allowed).getNextStartedActivity();
		final PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
		// The server's answer for this title makes the player show a PlayErrorDialog.
		await(() -> ShadowDialog.getLatestDialog() instanceof PlayErrorDialog);
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		// Dismissing the error dialog finishes the player and sets playError in its result.
		assertTrue(player.isFinishing());
		assertTrue(shadowOf(player).getResultIntent().getBooleanExtra("playError", false));
		// receiveResult finds the request code by the intent the detail started, so the same play
		// intent must be passed back to reach its onActivityResult.
		shadowOf(allowed).receiveResult(play, Activity.RESULT_CANCELED, shadowOf(player).getResultIntent());
		// A play error result makes the detail show its can-not-play layout.
		assertEquals(View.VISIBLE, allowed.findViewById(R.id.canNotPlayLayout).getVisibility());

		// the report, once the server took it through "contact the service", opens the service screen
		allowed.findViewById(R.id.canNotPlayLayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The report dialog's negative button leads to the service screen, which may open only
		// after the server answers, hence the wait.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogNegativeButton).performClick();
		await(() -> shadowOf(allowed).peekNextStartedActivity() != null);
		Intent service = shadowOf(allowed).getNextStartedActivity();
		assertEquals(ServerInActivity.class.getName(), service.getComponent().getClassName());
		ServerInActivity serverIn = Robolectric.buildActivity(ServerInActivity.class, service).setup().get();
		assertEquals("客服", ((TextView) serverIn.findViewById(R.id.titleText)).getText().toString());
	}
}
