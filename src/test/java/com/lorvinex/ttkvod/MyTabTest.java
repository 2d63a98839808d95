/*
 * Drives the My tab of a launched main activity under Robolectric, with the stub server started
 * before each test, and checks sign-in, level, history, favourites, comments, feedback, the
 * profile, money, the like list and pushes. The helper await polls a condition while idling the
 * main looper. The helper next follows the last activity intent a screen started and builds that
 * activity. The helper myTab launches the app and keeps the main activity in the static field
 * main, which the tests and their lambdas read. Tests that sign in before calling myTab do so
 * first so that the tab loads as that account.
 */
package com.lorvinex.ttkvod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.entity.event.LoginEventMessage;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.CommentManage;
import com.lorvinex.entity.FavMovie;
import com.lorvinex.sql.model.FavMovieModel;
import com.lorvinex.sql.model.HistoryModel;
import com.lorvinex.stubserver.MovieInfoServer;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.ttkvod.fav.FavActivity;
import com.lorvinex.ttkvod.gold.RedPackegDialog;
import com.lorvinex.ttkvod.his.HistoryActivity;
import com.lorvinex.ttkvod.home.UserFragment;
import com.lorvinex.ttkvod.hot.LikeActivity;
import com.lorvinex.ttkvod.info.MovieBaseActivity;
import com.lorvinex.ttkvod.lv.LvInfoActivity;
import com.lorvinex.ttkvod.message.MyMessageActivity;
import com.lorvinex.ttkvod.setting.FeedbackActivity2;
import com.lorvinex.ttkvod.setting.HelpActivity;
import com.lorvinex.ttkvod.setting.SettingActivity;
import com.lorvinex.ttkvod.user.LoginActivity;
import com.lorvinex.ttkvod.user.UserDataActivity;
import com.lorvinex.ttkvod.usercomment.MovieCommentListData;
import com.lorvinex.ttkvod.usercomment.UserCommentAcitivty;
import com.sun.net.httpserver.HttpHandler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.smssdk.SMSSDK;

/** The My tab from the start: sign-in, level, history, favourites, the user's comments, feedback, settings, push. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

	/**
	 * Runs before each test so the stub server is up before any activity launches or sends a
	 * request.
	 */
	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
	}

	/**
	 * Polls up to 400 rounds of a 50 ms sleep followed by a main-looper idle, which is about 20 s
	 * of wall time. The sleep lets background work such as HTTP replies go on, and idle then runs
	 * the main-thread callbacks that work posted. The condition is checked once more at the end,
	 * so a timeout fails with "timed out" and never passes silently.
	 */
	static void await(Callable<Boolean> done) throws Exception {
		// The condition is checked before each round, so one that is already true costs no sleep
		// at all.
		for (int i = 0; i < 400 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.call());
	}

	/**
	 * Idles first so a pending click has started its activity. Each call takes one intent from the
	 * queue of activities that from started, asserts its target class, and builds the activity
	 * through the full setup lifecycle with that same intent, extras included.
	 */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Set by each myTab call and read by later assertions and lambdas; each test that calls myTab
	 * replaces it with a new main activity.
	 */
	static MainActivity main;

	/**
	 * Launches the app with StartTest.launch(false) and switches to the user tab; any login
	 * account set before this call is in place when the tab first loads.
	 */
	static UserFragment myTab() throws Exception {
		main = StartTest.launch(false);
		return (UserFragment) StartTest.showTab(main, R.id.userRadio);
	}

	@Test
	public void signInWithTheSmsCodeThenTheHeaderAndLevelShowTheServersData() throws Exception {
		// The red-packet dialog must appear on this first visit, before anything else is clicked.
		final UserFragment tab = myTab();
		assertTrue("first visit shows the red packet", ShadowDialog.getLatestDialog() instanceof RedPackegDialog);
		tab.getView().findViewById(R.id.iv_head).performClick();
		final LoginActivity login = next(main, LoginActivity.class);
		((EditText) login.findViewById(R.id.phoneEdit)).setText("13800000001");
		login.findViewById(R.id.getCodeBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Reads the code the SMS library recorded for this number, so the test can type a wrong
		// code first and then the right one.
		String code = SMSSDK.sentCode("86", "13800000001");
		((EditText) login.findViewById(R.id.codeEdit)).setText(code.equals("0000") ? "1111" : "0000");
		login.findViewById(R.id.loginBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A wrong code is refused with a toast and leaves the user id at 0, meaning nobody is
		// signed in.
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(0, TTKVodConfig.getUserId());
		((EditText) login.findViewById(R.id.codeEdit)).setText(code);
		login.findViewById(R.id.loginBtn).performClick();
		// Sign-in finishes the login screen only after the server replies, so the test polls
		// isFinishing instead of idling once.
		await(login::isFinishing);
		assertEquals(1001, TTKVodConfig.getUserId());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("看客一号", text(main, R.id.tv_login_status));

		// Reloads the tab's data so the header fetches the signed-in account's money, level and
		// missions.
		tab.initData();
		// past days' gold and two invitations, less a paid withdrawal; a sign-in is due today
		await(() -> "24.50".equals(text(main, R.id.moneyNumText)));
		assertEquals("Lv.3", text(main, R.id.userLvText));
		assertEquals("签到+8", text(main, R.id.signMissionText));
		assertEquals("0'", text(main, R.id.readNumText));

		// Clicking the level row opens the level screen, which loads its level and growth value on
		// its own.
		tab.getView().findViewById(R.id.levelLayout).performClick();
		final LvInfoActivity lv = next(main, LvInfoActivity.class);
		await(() -> "LV3".equals(text(lv, R.id.lvText)));
		assertEquals("成长值：350", text(lv, R.id.growthText));
	}

	@Test
	public void aWatchedMovieOpensFromTheHistoryAndItsFavouriteIsListedAndDeleted() throws Exception {
		UserFragment tab = myTab();
		// Seeds one history entry for movie 2 so the tab's history row shows its title followed by
		// the episode label.
		new HistoryModel(main).insertHistory(2, "长街故事", 0, 60000, 30000, 10202, "第2集");
		tab.initData();
		assertEquals("长街故事 第2集", text(main, R.id.hisTitleText));
		tab.getView().findViewById(R.id.userHisLayout).performClick();
		HistoryActivity his = next(main, HistoryActivity.class);
		ListView hisList = (ListView) his.findViewById(R.id.hisList);
		assertEquals(1, hisList.getCount());
		shadowOf(hisList).performItemClick(0);
		final MovieBaseActivity movie = next(his, MovieBaseActivity.class);
		// The favourite button exists and shows only after the detail has loaded, so the null
		// check covers the earlier polls.
		await(() -> movie.findViewById(R.id.favBtn) != null && movie.findViewById(R.id.favBtn).isShown());
		movie.findViewById(R.id.favBtn).performClick();

		tab.getView().findViewById(R.id.userFavLayout).performClick();
		final FavActivity fav = next(main, FavActivity.class);
		final ListView favList = (ListView) fav.findViewById(R.id.favList);
		assertEquals(1, favList.getCount());
		// The row is built outside any layout pass, and its name arrives asynchronously, hence the
		// await on its text.
		final View row = favList.getAdapter().getView(0, null, favList);
		await(() -> "长街故事".equals(((TextView) row.findViewById(R.id.favMovieName)).getText().toString()));
		// After rightBtn, clicking row 0 and then deleteBtn must empty the list and show the empty
		// text.
		fav.findViewById(R.id.rightBtn).performClick();
		shadowOf(favList).performItemClick(0);
		fav.findViewById(R.id.deleteBtn).performClick();
		assertEquals(0, favList.getCount());
		assertEquals(View.VISIBLE, fav.findViewById(R.id.emptyText).getVisibility());
	}

	static String favName(View row) {
		return ((TextView) row.findViewById(R.id.favMovieName)).getText().toString();
	}

	@Test
	public void aFavouriteRowReusedBeforeItsDetailsCameKeepsShowingItsNewMovie() throws Exception {
		UserFragment tab = myTab();
		// Favourites are inserted with times 3, 2 and 1, so the list holds movie 2 at position 0,
		// movie 15 at position 1 and movie 1 at position 2. Item 0 is later expected to be the
		// title seen for movie 2 in the history test.
		int[] ids = {2, 15, 1};
		for (int i = 0; i < ids.length; i++) {
			FavMovie favMovie = new FavMovie();
			favMovie.setMovieId(ids[i]);
			favMovie.setTime(3 - i);
			new FavMovieModel(main).insert(favMovie);
		}
		// the details of movies 2 and 1 wait until the test lets each go
		final Map<String, CountDownLatch> held = new HashMap<>();
		held.put("2", new CountDownLatch(1));
		held.put("1", new CountDownLatch(1));
		final HttpHandler info = ReplacementServer.controller("info");
		// Wraps the saved "info" handler: a request whose id has a latch waits up to 10 s for it
		// and is then passed to the original handler. An interrupt is rethrown as IOException, the
		// only checked exception HttpHandler.handle allows.
		ReplacementServer.controller("info", ex -> {
			CountDownLatch wait = held.get(ReplacementServer.params(ex, "").get("id"));
			try {
				if (wait != null) {
					wait.await(10, TimeUnit.SECONDS);
				}
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			info.handle(ex);
		});
		try {
			tab.getView().findViewById(R.id.userFavLayout).performClick();
			FavActivity fav = next(main, FavActivity.class);
			ListView favList = (ListView) fav.findViewById(R.id.favList);
			BaseAdapter slide = (BaseAdapter) favList.getAdapter();
			// Builds a row for position 1 (movie 15), whose details come through at once.
			final View row = slide.getView(1, null, favList);
			await(() -> "律政新人".equals(favName(row)));
			// Reuses that row for position 0, whose details are held, so its name must be blank
			// for now.
			slide.getView(0, row, favList);
			assertEquals("", favName(row));
			// Hands the row back to position 1 before movie 2's details are released.
			slide.getView(1, row, favList);
			held.get("2").countDown();
			await(() -> "长街故事".equals(((MovieInfo) slide.getItem(0)).getName()));
			// Movie 2's late reply must not overwrite the reused row, which now belongs to movie
			// 15 again.
			assertEquals("律政新人", favName(row));

			// rightBtn swaps in a different adapter, and the same reuse race is repeated there
			// with movie 1's held reply.
			fav.findViewById(R.id.rightBtn).performClick();
			BaseAdapter select = (BaseAdapter) favList.getAdapter();
			View selectRow = select.getView(2, null, favList);
			select.getView(1, selectRow, favList);
			held.get("1").countDown();
			await(() -> "山海之间".equals(((MovieInfo) select.getItem(2)).getName()));
			assertEquals("律政新人", favName(selectRow));
		} finally {
			for (CountDownLatch wait : held.values()) {
				wait.countDown();
			}
			ReplacementServer.controller("info", info);
		}
	}

	/** The comment list's is_favorite of a movie for the logged-in user. */
	static int isFavorite(int movieId) throws Exception {
		// The callback runs later and can only write through a final reference, so a one-slot
		// array holds the reply until await sees it.
		final MovieCommentListData[] list = {null};
		CommentManage.getInstance().getMovieTypeComment(movieId, 1, 1, 1, new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				list[0] = (MovieCommentListData) response;
			}
		});
		await(() -> list[0] != null);
		return list[0].getD().getInfo().getIs_favorite();
	}

	@Test
	public void theDetailsFavouriteButtonSetsTheFavouritesCountAndIsFavorite() throws Exception {
		// Signs in as account 3001 before launching, so the tab starts with this account's zero
		// favourites.
		TTKVodConfig.setLoginAccount(new com.google.gson.Gson().fromJson("{\"id\":3001,\"token\":\"t3001\"}", TTKAccount.class));
		final UserFragment tab = myTab();
		await(() -> "0个收藏".equals(text(main, R.id.userFavNumText)));
		main.goMovieInfo(15);
		final MovieBaseActivity movie = next(main, MovieBaseActivity.class);
		// the button acts once the movie has loaded
		await(() -> !text(movie, R.id.movieTitleText).isEmpty());
		movie.findViewById(R.id.favBtn).performClick();
		// initData runs again on each poll because the count only changes once the server has
		// stored the favourite.
		await(() -> {
			tab.initData();
			return "1个收藏".equals(text(main, R.id.userFavNumText));
		});
		// The server's is_favorite for movie 15 must follow the button, 1 after the first click
		// and 0 after the second.
		assertEquals(1, isFavorite(15));
		movie.findViewById(R.id.favBtn).performClick();
		await(() -> {
			tab.initData();
			return "0个收藏".equals(text(main, R.id.userFavNumText));
		});
		assertEquals(0, isFavorite(15));
	}

	@Test
	public void theCommentsTheUserSentListOnMyCommentsAndOpenTheirMovie() throws Exception {
		UserFragment tab = myTab();
		// Signed out, the comments row leads to login; after signing in as 3004 the same row opens
		// an empty comment list.
		tab.getView().findViewById(R.id.userCommentLayout).performClick();
		next(main, LoginActivity.class);
		TTKVodConfig.setLoginAccount(new com.google.gson.Gson().fromJson("{\"id\":3004,\"token\":\"t3004\"}", TTKAccount.class));
		tab.getView().findViewById(R.id.userCommentLayout).performClick();
		final UserCommentAcitivty none = next(main, UserCommentAcitivty.class);
		await(() -> none.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE);

		// a comment sent on a movie's detail screen
		main.goMovieInfo(15);
		final MovieBaseActivity movie = next(main, MovieBaseActivity.class);
		await(() -> !text(movie, R.id.movieTitleText).isEmpty());
		movie.findViewById(R.id.commBtn).performClick();
		// The comment button opens an input dialog, taken here as the latest dialog shown.
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.commEdit)).setText("结尾出人意料");
		input.findViewById(R.id.sendBtn).performClick();
		await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

		tab.getView().findViewById(R.id.userCommentLayout).performClick();
		final UserCommentAcitivty mine = next(main, UserCommentAcitivty.class);
		final ListView list = (ListView) mine.findViewById(R.id.commentList);
		await(() -> list.getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		// The row shows the title of the movie the comment was sent on, and clicking it starts the
		// detail with MOVIE_ID 15.
		assertEquals(text(movie, R.id.movieTitleText), ((TextView) row.findViewById(R.id.commNameText)).getText().toString());
		assertEquals("结尾出人意料", ((TextView) row.findViewById(R.id.commContentText)).getText().toString());
		assertEquals(View.GONE, mine.findViewById(R.id.emptyText).getVisibility());
		shadowOf(list).performItemClick(0);
		assertEquals(15, shadowOf(mine).getNextStartedActivity().getIntExtra(MovieBaseActivity.MOVIE_ID, 0));
	}

	@Test
	public void feedbackIsRefusedWhenEmptyAndSentOtherwise() throws Exception {
		UserFragment tab = myTab();
		tab.getView().findViewById(R.id.userReportLayout).performClick();
		final FeedbackActivity2 feedback = next(main, FeedbackActivity2.class);
		// Sending empty feedback is refused with a toast and does not finish the screen; text is
		// sent and finishes it with a thanks toast.
		feedback.findViewById(R.id.sendBtn).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feedbackEdit)).setText("第2集没有声音");
		feedback.findViewById(R.id.sendBtn).performClick();
		await(feedback::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		tab.getView().findViewById(R.id.helpReportLayout).performClick();
		HelpActivity help = next(main, HelpActivity.class);
		// The help screen's right button also opens the feedback screen.
		help.findViewById(R.id.rightBtn).performClick();
		next(help, FeedbackActivity2.class);
	}

	@Test
	public void theHeadOpensTheOwnProfileWhoseSavedNicknameTheHeaderShows() throws Exception {
		// Signs in as 1002 before launching; the profile then loads this account's nickname, level
		// and unbound phone.
		TTKVodConfig.setLoginAccount(new com.google.gson.Gson().fromJson("{\"id\":1002,\"token\":\"t1002\"}", TTKAccount.class));
		UserFragment tab = myTab();
		tab.getView().findViewById(R.id.iv_head).performClick();
		final UserDataActivity profile = next(main, UserDataActivity.class);
		final EditText nickname = (EditText) profile.findViewById(R.id.nicknameEdit);
		await(() -> "看客二号".equals(nickname.getText().toString()));
		assertEquals("等级：LV1", text(profile, R.id.userLvText));
		assertEquals("未绑定手机", text(profile, R.id.phoneText));
		nickname.setText("看客2号");
		profile.findViewById(R.id.saveBtn).performClick();
		await(() -> "已保存".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
		// Robolectric does not pass the profile's result to main by itself, so it is delivered
		// here so the header shows the saved nickname.
		shadowOf(main).receiveResult(profile.getIntent(), Activity.RESULT_OK, null);
		assertEquals("看客2号", text(main, R.id.tv_login_status));
	}

	/** Signed out and in again, the header shows the account's money again, not the signed-out zero. */
	@Test
	public void signedOutAndInAgainTheHeaderShowsTheMoneyAgain() throws Exception {
		TTKVodConfig.setLoginAccount(new com.google.gson.Gson().fromJson("{\"id\":1001,\"token\":\"t1001\"}", TTKAccount.class));
		final UserFragment tab = myTab();
		await(() -> "24.50".equals(text(main, R.id.moneyNumText)));
		tab.getView().findViewById(R.id.iv_head).performClick();
		// Logging out from the profile resets the header's money to "0" once the looper is idled.
		next(main, UserDataActivity.class).findViewById(R.id.logoutBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", text(main, R.id.moneyNumText));
		// Signing in again takes the account, the login event and a reload; the header must then
		// reach 24.50 again and not keep the zero.
		TTKVodConfig.setLoginAccount(new com.google.gson.Gson().fromJson("{\"id\":1001,\"token\":\"t1001\"}", TTKAccount.class));
		EventBus.getDefault().post(new LoginEventMessage(true));
		tab.initData();
		await(() -> "24.50".equals(text(main, R.id.moneyNumText)));
	}

	/**
	 * Collects the names of the grid adapter's items in order, across all of them and not only the
	 * visible cells.
	 */
	static List<String> names(GridView grid) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((MovieInfo) grid.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	@Test
	public void theLikeTileListsTheBestRatedThenTheMoviesOfTheTagsTheUserLookedAt() throws Exception {
		TTKVodConfig.setLoginAccount(new com.google.gson.Gson().fromJson("{\"id\":1002,\"token\":\"t1002\"}", TTKAccount.class));
		// Signed in as 1002, the like tile first shows nine best-rated movies, because this user
		// has not looked at any movie yet.
		LikeActivity best = RankLiveTest.fromTile(LikeActivity.class, "like");
		final GridView bestGrid = (GridView) best.findViewById(R.id.movieGridView);
		await(() -> bestGrid.getCount() == 9);
		assertEquals(Arrays.asList("北方的河", "星河少年", "猫咪侦探"), names(bestGrid).subList(0, 3));
		best.goMovieInfo(2);
		next(best, MovieBaseActivity.class);
		// Opening movie 2 makes the server record its tags for user "1002"; a new like screen
		// built from the same intent then lists three movies of those tags.
		await(() -> MovieInfoServer.likedTags.containsKey("1002"));
		LikeActivity like = Robolectric.buildActivity(LikeActivity.class, best.getIntent()).setup().get();
		final GridView grid = (GridView) like.findViewById(R.id.movieGridView);
		await(() -> grid.getCount() == 3);
		assertEquals(Arrays.asList("长街故事", "小城日记", "旧梦新城"), names(grid));
		// Clicks position 1 with an id argument of 1, yet expects movie 13, so the started detail
		// takes its id from the grid item and not from the click's id.
		grid.performItemClick(null, 1, 1);
		assertEquals(13, shadowOf(like).getNextStartedActivity().getIntExtra(MovieBaseActivity.MOVIE_ID, 0));
	}

	@Test
	public void aPushIsStoredAndCountedUnlessTurnedOffInTheSettings() throws Exception {
		TTKAccount account = new com.google.gson.Gson().fromJson("{\"id\":1002,\"token\":\"t1002\"}", TTKAccount.class);
		TTKVodConfig.setLoginAccount(account);
		UserFragment tab = myTab();
		// A type 2 push must be stored and counted, raising both the user badge and the update
		// count to 1.
		Intent push = new Intent("com.alibaba.sdk.android.push.RECEIVE_MESSAGE").setPackage(main.getPackageName())
				.putExtra("id", "m1").putExtra("body", "{\"type\":2,\"title\":\"新版本\",\"content\":\"{\\\"type\\\":2,\\\"content\\\":\\\"1.2版已上线\\\"}\"}");
		main.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		await(() -> "1".equals(text(main, R.id.userNumText)));
		tab.initData();
		assertEquals("1", text(main, R.id.updateMsgCount));

		tab.getView().findViewById(R.id.userSettingLayout).performClick();
		SettingActivity setting = next(main, SettingActivity.class);
		((CheckBox) setting.findViewById(R.id.pushBox)).performClick();
		assertFalse(((CheckBox) Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.pushBox)).isChecked());
		// Reuses the first push intent with only its body replaced by a type 1 message, sent while
		// push is off.
		main.sendBroadcast(new Intent(push).putExtra("body", "{\"type\":1,\"title\":\"评论\",\"content\":\"{\\\"type\\\":1,\\\"content\\\":\\\"有人回复了你\\\"}\"}"));
		shadowOf(Looper.getMainLooper()).idle();

		tab.getView().findViewById(R.id.menu_update_msg).performClick();
		MyMessageActivity messages = next(main, MyMessageActivity.class);
		ListView msgList = (ListView) messages.findViewById(R.id.msgList);
		// Only the first push is stored. Opening the messages hides the update count, and the
		// comment count shows no comments, so the second push was not counted either.
		assertEquals(1, msgList.getCount());
		tab.initData();
		assertEquals(View.GONE, main.findViewById(R.id.updateMsgCount).getVisibility());
		assertEquals("暂无评论", text(main, R.id.commCount));
	}
}
