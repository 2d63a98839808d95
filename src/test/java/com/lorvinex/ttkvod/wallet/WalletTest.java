/*
 * Robolectric tests that drive the wallet screens end to end. The first earns gold through
 * openBox, then opens the wallet and checks its figures, the seven-day chart, the gold list's
 * paging, the cash list, the share poster and the withdraw buttons. The second checks the money
 * and friend rankings, and the third makes the ranking request fail after a list is already on
 * screen. Each test takes its starting view from myTab, opens screens with open and waits with
 * await before asserting, because the data arrives asynchronously. The third test swaps
 * ReplacementServer's "wallet" controller and puts the saved one back in a finally block, so later
 * tests get the original handler.
 */
package com.lorvinex.ttkvod.wallet;

import static com.lorvinex.ttkvod.wallet.WalletStart.await;
import static com.lorvinex.ttkvod.wallet.WalletStart.myTab;
import static com.lorvinex.ttkvod.wallet.WalletStart.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.AddGoldData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.stubserver.ReplacementServer;
import com.sun.net.httpserver.HttpHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** J8, J9: the wallet with its lists, chart, poster and buttons; the rankings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class WalletTest {

	/**
	 * Shared with WithDrawTest. It casts whatever view has the id under root to TextView, so a
	 * missing view or a non-text view throws instead of failing an assertion.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void walletShowsEarnedGoldItsChartBothListsAndSharesThePoster() throws Exception {
		View my = myTab(3001);
		// gold earned today by another job (the invitation hub's box)
		final int[] box = {0};
		GoldHttpManage.getInstance().openBox(new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				box[0] = ((AddGoldData) response).getD().getRet();
			}
		});
		// The wallet opens only after the reward is known, because the gold total and today's
		// chart value are compared against it.
		await(() -> box[0] > 0);

		final WalletActivity wallet = open(my.findViewById(R.id.goldNumLayout), WalletActivity.class);
		// One second of main-looper time runs the work the activity posted during startup before
		// the first await starts polling.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Only this field is awaited; the asserts after it read the other fields directly, so they
		// rely on being filled by the same time.
		await(() -> text(wallet.getWindow().getDecorView(), R.id.currentMoneyText).equals("15.00"));
		View root = wallet.getWindow().getDecorView();
		assertEquals("15.00", text(root, R.id.hisMoneyText));
		assertEquals(String.valueOf(box[0]), text(root, R.id.goldNumText));
		// The expected text pairs 700 gold with 7.00, a ratio of 100 to 1. The cash chart's +7.00
		// further down shows the same amount after conversion.
		assertEquals("700金币=7.00元", text(root, R.id.goldMoneyText));
		// seven days, oldest first: today last
		assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), text(root, R.id.time7));
		assertEquals("+" + box[0], text(root, R.id.value7));
		assertEquals("+700", text(root, R.id.value6));
		assertEquals("+800", text(root, R.id.value5));

		GoldListFragment gold = wallet.fragments.get(0);
		final RecyclerView goldList = (RecyclerView) gold.getView().findViewById(R.id.listView);
		assertEquals(5, goldList.getAdapter().getItemCount());
		// scrolling to the end asks for page 2, which has nothing: then paging stops
		for (int i = 0; i < 2; i++) {
			goldList.scrollToPosition(0);
			shadowOf(Looper.getMainLooper()).idle();
			goldList.smoothScrollToPosition(4);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			await(() -> gold.isNoMoreData);
		}
		assertEquals(2, gold.page);
		assertEquals(5, goldList.getAdapter().getItemCount());

		// This click switches to the cash tab, fragment 1. The chart title and values change with
		// it.
		root.findViewById(R.id.systemMessageLayout).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		final RecyclerView cashList = (RecyclerView) wallet.fragments.get(1).getView().findViewById(R.id.listView);
		await(() -> cashList.getAdapter().getItemCount() == 2);
		assertEquals("过去7日零钱收益", text(root, R.id.chartTitileText));
		assertEquals("+7.00", text(root, R.id.value6));
		// A RecyclerView creates no child views until it is measured and laid out. The fixed
		// 480x800 bounds make getChildAt(0) return a real row.
		cashList.measure(0, 0);
		cashList.layout(0, 0, 480, 800);
		assertEquals("金币兑换零钱", text(cashList.getChildAt(0), R.id.title));
		assertEquals("+7.00元", text(cashList.getChildAt(0), R.id.gold));

		// the poster: the pinned drawable with the invite QR code, written for sharing
		File poster = new File(wallet.getCacheDir(), "shareQrcode.jpg");
		await(() -> poster.exists() && wallet.ttkShare.getBitmap() != null);
		root.findViewById(R.id.shareBtn).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		// The log is cleared so that only lines written by the following click are searched.
		ShadowLog.clear();
		menu.findViewById(R.id.qqFriend).performClick();
		boolean shared = false;
		// The results are ORed, so the check passes if any single ShareAction line contains
		// getShareUrl(2).
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareAction")) {
			shared |= item.msg.contains(GoldHttpManage.getInstance().getShareUrl(2));
		}
		assertTrue("the wallet's invite URL was not shared", shared);

		// The help button must show a WithDrawDesDialog, and the withdraw button must start
		// WithDrawActivity.
		root.findViewById(R.id.withDrawHelpBtn).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof WithDrawDesDialog);
		assertNotNull(open(root.findViewById(R.id.withDrawBtn), WithDrawActivity.class));
	}

	@Test
	public void rankingsListUsersByMoneyAndByFriends() throws Exception {
		View my = myTab(3002);
		WalletActivity wallet = open(my.findViewById(R.id.walletLayoutBtn), WalletActivity.class);
		WalletRankActivity rank = open(wallet.findViewById(R.id.rankBtn), WalletRankActivity.class);
		final RecyclerView byMoney = (RecyclerView) ((WalletRankFragment) rank.fragments.get(0)).getView().findViewById(R.id.listView);
		// More than three rows are needed because the loop below reads four.
		await(() -> byMoney.getAdapter().getItemCount() > 3);
		byMoney.measure(0, 0);
		// A 2000-pixel height leaves room for all four rows to be laid out.
		byMoney.layout(0, 0, 480, 2000);
		// Starting at Long.MAX_VALUE lets the first row pass. Removing the dot turns "15.00" into
		// 1500, so the amounts compare as whole numbers; this holds only while every value keeps
		// two decimals.
		long previous = Long.MAX_VALUE;
		for (int i = 0; i < 4; i++) {
			View row = byMoney.getChildAt(i);
			long money = Long.parseLong(text(row, R.id.moneyText).replace(".", ""));
			assertTrue("not by money", money <= previous);
			previous = money;
			// Only the first three rows show the rank image. The fourth hides it and shows the
			// number "4" instead.
			assertEquals(i < 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.rankImage).getVisibility());
		}
		assertEquals("4", text(byMoney.getChildAt(3), R.id.rankNumText));

		// The friends tab is fragment 1.
		rank.findViewById(R.id.friendListLayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final RecyclerView byFriends = (RecyclerView) ((WalletRankFragment) rank.fragments.get(1)).getView().findViewById(R.id.listView);
		await(() -> byFriends.getAdapter().getItemCount() > 0);
		byFriends.measure(0, 0);
		byFriends.layout(0, 0, 480, 2000);
		assertEquals("邀请达人", text(byFriends.getChildAt(0), R.id.userName));
		assertEquals("3", text(byFriends.getChildAt(0), R.id.friendNumText));
		assertFalse(byFriends.getAdapter().getItemCount() == 0);
	}

	@Test
	public void aRankingErrorAfterTheStoredListTakesItsRowsAway() throws Exception {
		View my = myTab(3003);
		WalletActivity wallet = open(my.findViewById(R.id.walletLayoutBtn), WalletActivity.class);
		final RecyclerView stored = (RecyclerView) ((WalletRankFragment) open(wallet.findViewById(R.id.rankBtn),
				WalletRankActivity.class).fragments.get(0)).getView().findViewById(R.id.listView);
		await(() -> stored.getAdapter().getItemCount() > 3);
		// The current handler is saved so the finally block can restore it.
		HttpHandler walletServer = ReplacementServer.controller("wallet");
		final CountDownLatch shown = new CountDownLatch(1);
		// The new handler runs on the server's thread and holds its reply until the latch opens,
		// waiting at most 10 seconds. It then answers with s 0 and an err_str message. An
		// interrupt is wrapped in IOException because the handler may only throw that type.
		ReplacementServer.controller("wallet", ex -> {
			try {
				shown.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			ReplacementServer.sendJson(ex, "{\"s\":0,\"err_str\":\"排行榜维护中\"}");
		});
		try {
			// The screen is opened a second time while its request is held. Rows that appear
			// before the latch opens did not come from this request's response.
			WalletRankActivity rank = open(wallet.findViewById(R.id.rankBtn), WalletRankActivity.class);
			final RecyclerView byMoney = (RecyclerView) ((WalletRankFragment) rank.fragments.get(0)).getView().findViewById(R.id.listView);
			await(() -> byMoney.getAdapter().getItemCount() > 3);
			byMoney.measure(0, 0);
			byMoney.layout(0, 0, 480, 2000);
			assertTrue(byMoney.getChildCount() > 3);
			// Releasing the latch lets the error reply go out.
			shown.countDown();
			// The toast must carry the same text the handler put in err_str.
			await(() -> "排行榜维护中".equals(ShadowToast.getTextOfLatestToast()));
			// Laying the list out again makes the child count reflect the adapter after the error,
			// which must now be zero.
			byMoney.measure(0, 0);
			byMoney.layout(0, 0, 480, 2000);
			assertEquals(0, byMoney.getChildCount());
		} finally {
			// This counts the latch down a second time. It frees a handler thread that is still
			// waiting if an assertion failed before the first countDown; on a latch already at
			// zero it does nothing.
			shown.countDown();
			ReplacementServer.controller("wallet", walletServer);
		}
	}
}
