/*
 * Checks gold and reward screens end to end from app start against ReplacementServer. myTab stores
 * a login account for a uid and starts the launcher, then builds the MainActivity the splash
 * starts. Once UserHelper.isBindPhone reports true it opens the My tab and returns UserFragment's
 * view. Tests move between screens with open(), poll with await(), and check the server's side
 * through GoldHttpManage calls run by answer(), which waits for the first non-cached response.
 * Each logged-in test uses its own uid, and tearDown clears AdFill and takes MainActivity and its
 * fragments off EventBus.
 */
package com.lorvinex.ttkvod.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AddGoldData;
import com.lorvinex.entity.WalletData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.stubserver.ReplacementServer;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.MainActivity;
import com.lorvinex.ttkvod.home.AdGoldListActivity;
import com.lorvinex.ttkvod.home.UserFragment;
import com.lorvinex.ttkvod.home.WatchAdActivity;
import com.lorvinex.ttkvod.info.MovieBaseActivity;
import com.lorvinex.ttkvod.play.PlayVideoActivity;
import com.lorvinex.ttkvod.wallet.WalletActivity;
import com.standin.ads.AdFill;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** The mission centre, red packet, the player's use gold, watch-ad gold, from the start. */
@RunWith(RobolectricTestRunner.class)
public class GoldTest {

	/**
	 * Set by myTab and read by tearDown; it stays null in the test that never calls myTab, and
	 * tearDown then skips the EventBus cleanup.
	 */
	MainActivity main;

	/** This test's MainActivity and tabs leave EventBus: the next test's events are its own. */
	@After
	public void tearDown() {
		AdFill.clear();
		if (main != null) {
			// The fragment list is copied before main is added, and only subscribers that are
			// registered get unregistered.
			java.util.List<Object> subscribers = new java.util.ArrayList<Object>(main.getSupportFragmentManager().getFragments());
			subscribers.add(main);
			for (Object subscriber : subscribers) {
				if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
					org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
				}
			}
		}
	}

	/** The launcher with the user logged in; the My tab's view. */
	View myTab(int uid) throws Exception {
		// Server start is done here rather than in an @Before, so every test that logs in starts
		// it through this call.
		ReplacementServer.start();
		AdFill.clear();
		// The stored account is JSON built from the uid: for 5001 it is
		// {"id":5001,"token":"t5001"}.
		TTKVodConfig.setStringByKey("login_account", "{\"id\":" + uid + ",\"token\":\"t" + uid + "\"}");
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity start = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class), launcher).setup().get();
		Intent next = null;
		// Up to 20 rounds of 50 ms real time and 1 s of looper time, ending as soon as the splash
		// has started something.
		for (int i = 0; i < 20 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			next = shadowOf(start).getNextStartedActivity();
		}
		main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The My tab is opened only after isBindPhone(context, false) turns true.
		await(() -> UserHelper.isBindPhone(context, false));
		main.findViewById(R.id.userRadio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			// The first UserFragment found supplies the returned view.
			if (fragment instanceof UserFragment) {
				return fragment.getView();
			}
		}
		throw new AssertionError("no My tab");
	}

	/** Clicks the view and opens the activity that the click starts. */
	static <T extends Activity> T open(View view, Class<T> expected) {
		// performClick returns true only when a click listener handled the click.
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
		// The started intent is read from the activity that owns the clicked view.
		Intent next = shadowOf((Activity) view.getContext()).getNextStartedActivity();
		assertNotNull("the click opened nothing", next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/**
	 * Up to 300 rounds, about 6 s of real time; the check runs right after each idle, so posted
	 * callbacks have run and a condition already true returns without sleeping.
	 */
	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The app's answer to one gold call, on the main looper. */
	static <T> T answer(java.util.function.Consumer<AbstractHttpRepsonse> call) throws Exception {
		// A one-element array lets the anonymous callback hand its result out.
		final Object[] result = {null};
		call.accept(new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				// Cached replies are ignored, so the returned value comes from the server.
				if (!isCache) {
					result[0] = response;
				}
			}
		});
		await(() -> result[0] != null);
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** Today's gold in the server's wallet of the logged-in user. */
	static int todayGold() throws Exception {
		// The wallet's today_gold sits under its d field.
		WalletData wallet = answer(l -> GoldHttpManage.getInstance().wallet(1, 2, l));
		return wallet.getD().getToday_gold();
	}

	View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void missionCentreSignsInOnceADayAndItsRowsOpenTheirScreens() throws Exception {
		View my = myTab(5001);
		final MissonCenterActivity centre = open(my.findViewById(R.id.missCenterLayout), MissonCenterActivity.class);
		// Opening the mission centre signs in by itself; the wait ends when the day-one success
		// text shows.
		await(() -> text(centre.getWindow().getDecorView(), R.id.signNumText).equals("第1天签到成功"));
		Dialog reward = ShadowDialog.getLatestDialog();
		assertTrue(reward instanceof TimeHelpDialog && reward.isShowing());
		// The reward dialog's gold text reads "+8" once spaces are removed, and the server's today
		// gold matches it below.
		assertEquals("+8", text(reward.getWindow().getDecorView(), R.id.textGold).replace(" ", ""));
		GridView grid = centre.findViewById(R.id.signGridView);
		// Only the first sign-in cell shows its titleText after day one.
		assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.titleText).getVisibility());
		assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.titleText).getVisibility());
		assertEquals(8, todayGold());
		// a second sign-in that day is refused, and the mission centre does not ask again
		AddGoldData again = answer(l -> GoldHttpManage.getInstance().sign(l));
		// The server answers a second sign-in that day with s = 0, and today's gold stays at 8.
		assertEquals(0, again.getS());
		assertEquals(8, todayGold());

		ListView rows = centre.findViewById(R.id.listView);
		// The centre lists 8 rows; the action of row 3 opens WalletActivity and that of row 7
		// opens WatchAdActivity.
		assertEquals(8, rows.getAdapter().getCount());
		assertEquals(WalletActivity.class.getName(), clickAction(centre, row(rows, 3)));
		assertEquals(WatchAdActivity.class.getName(), clickAction(centre, row(rows, 7)));
		// the watch row's switch turns the video gold on for this user
		row(rows, 5).findViewById(R.id.watchGoldImage).performClick();
		// Tapping the switch in row 5 sets the watch-video flag to 1.
		assertEquals(1, MissonCenterActivity.getWatchVideoOpen());
		centre.findViewById(R.id.helpBtn).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof SignHelpDialog);
	}

	String clickAction(Activity from, View row) {
		// Returns the class name of the activity that the row's actionText click starts.
		row.findViewById(R.id.actionText).performClick();
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void redPacketOpensOnceAndItsIconHides() throws Exception {
		myTab(5002);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The first start of a uid shows RedPackegDialog, and it is the latest dialog once myTab
		// returns.
		assertTrue("the first start shows the red packet", dialog instanceof RedPackegDialog && dialog.isShowing());
		final View root = dialog.getWindow().getDecorView();
		root.findViewById(R.id.openRedPackedBtn).performClick();
		await(() -> text(root, R.id.getMoneyText).equals("1.00元"));
		// Opening stores the flag redPackeg followed by the uid as true.
		assertTrue(TTKVodConfig.getBooleanByKey("redPackeg5002"));
		assertEquals(View.VISIBLE, root.findViewById(R.id.openedLayout).getVisibility());
		AddGoldData again = answer(l -> GoldHttpManage.getInstance().getNewUserRedPacket(l));
		// A second request is refused: s is anything but 1.
		assertTrue("a second open is refused", again.getS() != 1);
		AddGoldData has = answer(l -> GoldHttpManage.getInstance().hasGetRedPacket(l));
		// The has-got query then returns ret 0.
		assertEquals(0, has.getD().getRet());
		root.findViewById(R.id.closeBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Closing the dialog hides MainActivity's red packet icon.
		assertEquals(View.GONE, main.findViewById(R.id.redPackegImg).getVisibility());
	}

	/** The My tab header shows the red packet's money and the sign-in's gold just earned. */
	@Test
	public void theHeaderShowsTheGoldAndMoneyJustEarned() throws Exception {
		final View my = myTab(3005);
		final View packet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		packet.findViewById(R.id.openRedPackedBtn).performClick();
		// The packet is opened first so the header has money to show.
		await(() -> text(packet, R.id.getMoneyText).equals("1.00元"));
		final MissonCenterActivity centre = open(my.findViewById(R.id.missCenterLayout), MissonCenterActivity.class);
		await(() -> text(centre.getWindow().getDecorView(), R.id.signNumText).equals("第1天签到成功"));
		final UserFragment tab = (UserFragment) main.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof UserFragment).findFirst().get();
		// initData is called on every round so the header refetches until it shows 8 gold and 1.00
		// money.
		await(() -> {
			tab.initData();
			return text(my, R.id.goldNumText).equals("8") && text(my, R.id.moneyNumText).equals("1.00");
		});
		// The header's mission text counts the tasks still open after the sign-in.
		assertEquals("还有4个任务赚金币", text(my, R.id.signMissionText));
	}

	@Test
	public void watchingAdsEarnsGoldOncePerAdListedForToday() throws Exception {
		View my = myTab(5005);
		final WatchAdActivity watch = open(my.findViewById(R.id.watchAdLayout), WatchAdActivity.class);
		final ViewGroup ads = watch.findViewById(R.id.adLayout);
		// At least three ad rows must exist before children 0 and 2 are clicked.
		await(() -> ads.getChildCount() >= 3);
		// a web ad pays on click, the video ad on the reward video's award
		AdFill.fill("reward_video");
		// The first row pays 10 gold on click; the third, the reward video, brings the balance to
		// 30 on its award.
		ads.getChildAt(0).performClick();
		await(() -> balance(ads).equals("10金币"));
		ads.getChildAt(2).performClick();
		await(() -> balance(ads).equals("30金币"));
		// Clicking the first ad again must pay nothing; 1 s of looper time, 300 ms of real time
		// and an idle give a late reward time to land before the balance is checked.
		ads.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("30金币", balance(ads));
		// The server's today gold agrees with the page: 10 + 20 = 30.
		assertEquals(30, todayGold());
		final AdGoldListActivity today = open(watch.findViewById(R.id.walletBtn), AdGoldListActivity.class);
		final ListView list = today.findViewById(R.id.listView);
		// Today's list holds 2 entries, one for each ad that paid.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
	}

	/** The watch-ad page's balance (each ad row has a goldNumText too). */
	static String balance(ViewGroup ads) {
		// Only direct children of the ads' parent are searched, so the goldNumText views inside ad
		// rows never match.
		ViewGroup page = (ViewGroup) ads.getParent();
		for (int i = 0; i < page.getChildCount(); i++) {
			if (page.getChildAt(i).getId() == R.id.goldNumText) {
				return ((TextView) page.getChildAt(i)).getText().toString();
			}
		}
		throw new AssertionError("no balance");
	}

	/** Watching passes 30 minutes of the day: the player claims the use gold (addUserAppGold). */
	@Test
	public void watchingThirtyMinutesADayEarnsTheUseGold() throws Exception {
		myTab(5003);
		// Opens the detail page of movie 15, built from the intent MainActivity starts.
		main.goMovieInfo(15);
		ActivityController<MovieBaseActivity> detailController = Robolectric.buildActivity(MovieBaseActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		final MovieBaseActivity detail = detailController.get();
		// 30 minutes watched today on record
		PlayTimeUtil.setLastPlayDate();
		// 30 * 60 = 1800 s recorded as watched today.
		PlayTimeUtil.setUserWatchTime(30 * 60, false);
		await(() -> "点击播放".equals(text(detail.getWindow().getDecorView(), R.id.playStatusText)));
		android.net.ConnectivityManager network = (android.net.ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network is set before the play button is pressed.
		shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
				android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
		detail.findViewById(R.id.playBtn).performClick();
		Intent play = shadowOf(detail).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
		ActivityController<PlayVideoActivity> player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup();
		final View loading = player.get().findViewById(R.id.playLoading);
		await(() -> loading.getVisibility() == View.GONE);
		// After the player is paused, the server is polled until today's gold reaches 50.
		player.pause();
		// the server's gold today: 30 minutes of use 50
		await(() -> todayGold() == 50);
		// The detail activity is taken through pause, stop and destroy at the end.
		detailController.pause().stop().destroy();
	}

	/** The open-app gold (MainActivity's tenth start of the day) that a dropped network kept back is claimed at the next start. */
	@Test
	public void anOpenAppGoldKeptBackByADroppedNetworkIsClaimedAtTheNextStart() throws Exception {
		myTab(5004);
		// The gold before the claims, so the check below is relative.
		int before = todayGold();
		android.net.ConnectivityManager network = (android.net.ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored after the offline attempt.
		android.net.NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		// This claim runs with no network, and 25 rounds of 20 ms with idles let it finish or
		// fail.
		GoldHttpManage.getInstance().addOpenAppGold();
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(network).setActiveNetworkInfo(online);
		// Back online, a new call claims what the offline one kept back; isOpenAppTimeRequest
		// turning true ends the wait.
		GoldHttpManage.getInstance().addOpenAppGold();
		await(() -> PlayTimeUtil.isOpenAppTimeRequest());
		// Exactly 30 is added, so the claim counted once, not twice.
		assertEquals(before + 30, todayGold());
	}

	@Test
	public void aWrongSignatureIsRefused() throws Exception {
		// No login here: the server is started directly and called over plain HTTP.
		ReplacementServer.start();
		// ct is the current time in whole seconds.
		long ct = System.currentTimeMillis() / 1000;
		// sign=0123 is not a valid signature for these parameters, so the server must refuse the
		// request.
		InputStream in = new URL("http://wallet.videoapp.example/index.php?c=gold&a=taskCenter&uid=5001&ct=" + ct + "&sign=0123").openStream();
		// The \A delimiter makes Scanner return the whole body as one token.
		String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// The refusal shows in the body as s = -2.
		assertTrue(body, body.contains("\"s\":-2"));
	}
}
