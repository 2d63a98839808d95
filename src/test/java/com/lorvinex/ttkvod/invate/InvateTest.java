/*
 * Robolectric tests of the invitation hub, entered through WalletStart's myTab, open and await for
 * a logged-in user of the replacement server. The first test checks the withdrawal ticker, the
 * friend and wake-up lists, every share path and the quick withdrawal. The second test checks the
 * box's one opening per countdown, its share bonuses and the countdown restored from the server.
 * Shares are detected in the ShadowLog under the tag "ShareAction", which is cleared before each
 * action so an earlier share cannot satisfy the check.
 */
package com.lorvinex.ttkvod.invate;

import static com.lorvinex.ttkvod.wallet.WalletStart.await;
import static com.lorvinex.ttkvod.wallet.WalletStart.myTab;
import static com.lorvinex.ttkvod.wallet.WalletStart.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.WalletData;
import com.lorvinex.entity.WithDrawAccont;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.ttkvod.wallet.WithDrawAcontActivity;
import com.lorvinex.ttkvod.wallet.WithDrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/** J14 to J16: the invitation hub, the box and its share bonus, reminding and waking up friends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class InvateTest {

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Whether a share since the last ShadowLog.clear() carried the url. */
	static boolean shared(String url) {
		// Scans only the entries logged under "ShareAction" and matches any message that contains
		// the url.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareAction")) {
			if (item.msg.contains(url)) {
				return true;
			}
		}
		return false;
	}

	static RecyclerView laidOut(InvateActivity hub, int page) throws Exception {
		// Takes the RecyclerView from the hub's fragment at that page index and waits until its
		// adapter has items.
		final RecyclerView list = (RecyclerView) hub.fragments.get(page).getView().findViewById(R.id.listView);
		await(() -> list.getAdapter().getItemCount() > 0);
		list.measure(0, 0);
		// RecyclerView creates its child rows only on layout, so the list is measured and laid out
		// at 480 by 1000 pixels before getChildAt is used.
		list.layout(0, 0, 480, 1000);
		return list;
	}

	@Test
	public void hubShowsTickerFriendsWithMaskedPhonesAndSharesItsUrls() throws Exception {
		View my = myTab(3002);
		final InvateActivity hub = open(my.findViewById(R.id.invateLayout), InvateActivity.class);
		final View page = hub.findViewById(android.R.id.content);
		await(() -> text(page, R.id.vertical_switch_textview1).length() > 0);
		// The ticker line must begin with a masked phone number (three digits, four asterisks,
		// four digits) followed by an amount with exactly two decimals.
		assertTrue(text(page, R.id.vertical_switch_textview1).matches("\\d{3}\\*{4}\\d{4} 成功提现\\d+\\.\\d{2}元"));
		// The first page's money reads ￥30.00, the same sum later sent as 3000 cents.
		await(() -> text(hub.fragments.get(0).getView(), R.id.moneyText).equals("￥30.00"));
		assertTrue(hub.fragments.get(0).getView().findViewById(R.id.withDrawBtn).isEnabled());

		// the invited friends who signed in, and those to wake up: 4002 has been away five days
		page.findViewById(R.id.friendListLayout).performClick();
		// Page 1 lists the invited friends who signed in, page 2 those to wake up.
		RecyclerView friends = laidOut(hub, 1);
		assertEquals(3, friends.getAdapter().getItemCount());
		assertEquals("151****4001", text(friends.getChildAt(0), R.id.phoneText));
		RecyclerView wake = laidOut(hub, 2);
		assertEquals(1, wake.getAdapter().getItemCount());
		assertEquals("151****4002", text(wake.getChildAt(0), R.id.phoneText));

		// The invite url the hub shares, used to check the QQ, remind and QQ Zone shares.
		String invite = GoldHttpManage.getInstance().getShareUrl(3);
		ShadowLog.clear();
		page.findViewById(R.id.qqFriend).performClick();
		assertTrue(shared(invite));
		friends.getChildAt(0).findViewById(R.id.actionBtn).performClick();
		Dialog remind = ShadowDialog.getLatestDialog();
		assertEquals("提醒好友", text(remind.getWindow().getDecorView(), R.id.titleText));
		ShadowLog.clear();
		remind.findViewById(R.id.qqShare).performClick();
		assertTrue(shared(invite));
		wake.getChildAt(0).findViewById(R.id.actionBtn).performClick();
		Dialog wakeUp = ShadowDialog.getLatestDialog();
		assertEquals("唤醒好友", text(wakeUp.getWindow().getDecorView(), R.id.titleText));
		ShadowLog.clear();
		wakeUp.findViewById(R.id.qqShare).performClick();
		// Waking up a friend shares a url built for that friend's id, 4002, instead of the invite
		// url.
		assertTrue(shared(GoldHttpManage.getInstance().getWakeUpUrl(4002)));

		// the menu of share targets, its QR code of the invite, and the poster with it, saved for sharing
		page.findViewById(R.id.shareGoldBtn).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		ShadowLog.clear();
		menu.findViewById(R.id.qqZone).performClick();
		assertTrue(shared(invite));
		menu.findViewById(R.id.qrcodeBtn).performClick();
		// The QR code dialog opened from the menu must have a drawable image.
		assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.qrcodeImage)).getDrawable());
		// The poster is ready once its file exists in the cache directory and the share object
		// holds its bitmap.
		await(() -> new File(hub.getCacheDir(), InvateActivity.SHARE_IMAGE_PATH).exists() && hub.ttkShare.getBitmap() != null);
		hub.boxView.stop();

		// the quick money is withdrawn through the quick tab
		final WithDrawActivity draw = open(hub.fragments.get(0).getView().findViewById(R.id.withDrawBtn), WithDrawActivity.class);
		// The withdrawal screen shows the same 30.00 as the hub.
		await(() -> text(draw.findViewById(android.R.id.content), R.id.moneyNumText).equals("30.00"));
		draw.findViewById(R.id.moneyWithDrawBtn).performClick();
		assertEquals("邀请好友所得零钱可快速提现", text(draw.findViewById(android.R.id.content), R.id.tipText));
		draw.findViewById(R.id.withDrawBtn).performClick();
		await(() -> shadowOf(draw).peekNextStartedActivity() != null);
		WithDrawAccont accont = (WithDrawAccont) shadowOf(draw).getNextStartedActivity().getSerializableExtra(WithDrawAcontActivity.EXTRA_DATA);
		// The quick tab sends account type 2 and 3000 cents, which formats to the 30.00 shown.
		assertEquals(2, accont.getType());
		assertEquals(3000, accont.getMoney());
	}

	@Test
	public void boxOpensOnceRestartsItsCountdownAndPaysBothShareBonuses() throws Exception {
		View my = myTab(3005);
		final InvateActivity hub = open(my.findViewById(R.id.invateLayout), InvateActivity.class);
		// The box can be opened only once its countdown has ended.
		await(() -> hub.boxView.isEnd());
		assertEquals("开宝箱", text(hub.boxView, R.id.timeText));
		hub.findViewById(R.id.boxLayout).performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof OpenBoxDialog);
		final Dialog box = ShadowDialog.getLatestDialog();
		assertEquals("+20金币", text(box.getWindow().getDecorView(), R.id.goldNumText));
		// Opening restarts a four-hour countdown, so the timer shows 03:59 minutes and seconds.
		await(() -> text(hub.boxView, R.id.timeText).startsWith("03:59:"));

		// opened again before four hours: the server refuses, nothing is paid
		hub.findViewById(R.id.boxLayout).performClick();
		// Sleeps in real time so the server can refuse on its own thread before the looper runs;
		// the latest dialog must still be the first box dialog.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(box, ShadowDialog.getLatestDialog());

		box.findViewById(R.id.shareBtn).performClick();
		// After two share clicks, the share button is hidden and the layout of all share targets
		// is shown.
		box.findViewById(R.id.shareBtn).performClick();
		assertEquals(View.VISIBLE, box.findViewById(R.id.allShareLayout).getVisibility());
		assertEquals(View.GONE, box.findViewById(R.id.shareBtn).getVisibility());
		final int[] today = {-1};
		// Polls the wallet until today's gold reaches 30: the 20 paid by the box plus 10 from the
		// two share bonuses.
		await(() -> {
			GoldHttpManage.getInstance().wallet(1, 2, new AbstractHttpRepsonse() {
				@Override
				public void onSucces(Object response, boolean isCache) {
					today[0] = ((WalletData) response).getD().getToday_gold();
				}
			});
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			return today[0] == 30;
		});
		hub.boxView.stop();

		// the countdown goes on from the server's last opening
		final InvateActivity again = open(my.findViewById(R.id.invateLayout), InvateActivity.class);
		await(() -> text(again.boxView, R.id.timeText).startsWith("03:59:"));
		assertFalse(again.boxView.isEnd());
		again.boxView.stop();
	}
}
