/*
 * Robolectric tests of the withdrawal flow: picking an amount, the account form's checks and
 * submit, the detail page's status steps, the balance falling, and the history tabs. amounts opens
 * WithDrawActivity and waits for a given balance text. withdraw presses the button for one grid
 * cell and reports either a dialog's title or "" when a new screen was started. rows and drawable
 * read list sizes and image resource ids. The first and third tests move orders on with
 * GoldServer.advanceOrder between steps, so their later asserts depend on the order of those
 * calls.
 */
package com.lorvinex.ttkvod.wallet;

import static com.lorvinex.ttkvod.wallet.WalletStart.await;
import static com.lorvinex.ttkvod.wallet.WalletStart.myTab;
import static com.lorvinex.ttkvod.wallet.WalletStart.open;
import static com.lorvinex.ttkvod.wallet.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.PutForwardData;
import com.lorvinex.entity.WithDrawAccont;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.stubserver.GoldServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10 to J13: choosing an amount, the account form, the detail and the history of withdrawals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class WithDrawTest {

	/** Picks the grid's amount and presses withdraw; gives the dialog's text, or "" when the form opened. */
	static String withdraw(WithDrawActivity draw, int position) throws Exception {
		((GridView) draw.findViewById(R.id.gridView)).performItemClick(null, position, 0);
		// The reset comes before the click. Without it, a dialog left by an earlier call would
		// satisfy the await at once and its stale title would be returned.
		ShadowDialog.reset();
		draw.findViewById(R.id.withDrawBtn).performClick();
		// The wait accepts either outcome: a dialog, or a started activity.
		// peekNextStartedActivity leaves the intent in place, so callers can still take it with
		// getNextStartedActivity.
		await(() -> ShadowDialog.getLatestDialog() != null || shadowOf(draw).peekNextStartedActivity() != null);
		// An empty result means no dialog appeared, so the form was started instead.
		return ShadowDialog.getLatestDialog() == null ? "" : text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.titleText);
	}

	static WithDrawActivity amounts(View my, String balance) throws Exception {
		WithDrawActivity draw = open(my.findViewById(R.id.walletBtn), WithDrawActivity.class);
		// The balance is read from the content root. For example, "15.00" must be shown before the
		// test goes on.
		await(() -> text(draw.findViewById(android.R.id.content), R.id.moneyText).equals(balance));
		return draw;
	}

	/** The list's rows, less the pull header and footer. */
	static int rows(ListView list) {
		// For example, an adapter count of 4 with one header and one footer gives 2.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static int drawable(View image) {
		// getCreatedFromResId returns the resource id the drawable was inflated from, so it can be
		// compared with R.drawable constants.
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void withdrawalGoesThroughTheFormToTheDetailAndIsTakenOffTheBalance() throws Exception {
		View my = myTab(3003);
		WithDrawActivity draw = amounts(my, "15.00");
		assertEquals("零钱满5元即可提现", text(draw.findViewById(android.R.id.content), R.id.tipText));
		// Cell 0 opens the form with money 500, which the form shows as 5.00, so amounts are
		// carried in hundredths.
		assertEquals("", withdraw(draw, 0));
		assertEquals("5元提现兑换说明", text(draw.findViewById(android.R.id.content), R.id.withDrawDesTitle));
		Intent next = shadowOf(draw).getNextStartedActivity();
		WithDrawAccont accont = (WithDrawAccont) next.getSerializableExtra(WithDrawAcontActivity.EXTRA_DATA);
		assertEquals(500, accont.getMoney());
		// The form is built from the captured intent, so it receives the same WithDrawAccont
		// extra.
		WithDrawAcontActivity form = Robolectric.buildActivity(WithDrawAcontActivity.class, next).setup().get();
		assertEquals("5.00元", text(form.findViewById(android.R.id.content), R.id.moneyText));
		assertEquals("13300003003", ((EditText) form.findViewById(R.id.zfbAcontEditText)).getText().toString());

		// the form's own refusals: an empty name, accounts that differ
		((EditText) form.findViewById(R.id.zfbNameEditText)).setText(" ");
		form.findViewById(R.id.withDrawBtn).performClick();
		assertEquals("请输入支付宝姓名", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.titleText));
		((EditText) form.findViewById(R.id.zfbNameEditText)).setText("张小明");
		((EditText) form.findViewById(R.id.zfbAcontEditText)).setText("zxm@example.com");
		((EditText) form.findViewById(R.id.confimZfbAcontEditText)).setText("zxm@example.cn");
		form.findViewById(R.id.withDrawBtn).performClick();
		assertEquals("两次账号输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.confimZfbAcontEditText)).setText("zxm@example.com");
		// Once the fields match, submitting hides the account layout and shows the time layout
		// with the amount and account.
		form.findViewById(R.id.withDrawBtn).performClick();
		await(() -> form.findViewById(R.id.timeLayout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, form.findViewById(R.id.accontLayout).getVisibility());
		assertEquals("￥5.00", text(form.findViewById(android.R.id.content), R.id.withDrawMoneyText));
		assertEquals("zxm@example.com", text(form.findViewById(android.R.id.content), R.id.withDrawAccontText));

		// Before the order is moved on, the second status step shows the waiting drawable and
		// shTimeText stays hidden.
		WithDrawDetailActivity detail = open(form.findViewById(R.id.confimBtn), WithDrawDetailActivity.class);
		View page = detail.findViewById(android.R.id.content);
		await(() -> text(page, R.id.accontText).equals("提现账号：zxm@example.com"));
		assertEquals("￥5.00", text(page, R.id.withDrawMoneyText));
		assertEquals(R.drawable.with_draw_status_waite, drawable(page.findViewById(R.id.statusImage2)));
		assertEquals(View.GONE, page.findViewById(R.id.shTimeText).getVisibility());

		// the balance dropped by it, and a second withdrawal waits for this one
		draw = amounts(my, "10.00");
		// A second request is refused with a dialog while the first order is still open.
		assertEquals("还有正在处理的订单", withdraw(draw, 0));
		// paid by the payment stand-in: then more than the balance is refused
		GoldServer.advanceOrder(form.withDrawId);
		assertEquals(2, GoldServer.advanceOrder(form.withDrawId));
		// With 10.00 left, cell 2 is refused with a dialog and cell 1 opens the form. So the
		// amount in cell 2 is above 10.00 and the amount in cell 1 is not.
		assertEquals("零钱不足", withdraw(draw, 2));
		assertEquals("", withdraw(draw, 1));
	}

	@Test
	public void theQuickWithdrawalShowsNoCheckInDescription() throws Exception {
		View my = myTab(1001);
		final WithDrawActivity draw = open(my.findViewById(R.id.walletBtn), WithDrawActivity.class);
		// The test waits for getMoneyData before clicking, so the quick-withdraw button acts on
		// data that has loaded.
		await(() -> draw.getMoneyData != null);
		draw.findViewById(R.id.moneyWithDrawBtn).performClick();
		((GridView) draw.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
		// After cell 0 is picked in quick mode, the description layout stays hidden, unlike the
		// first test, where it shows its title.
		assertEquals(View.GONE, draw.findViewById(R.id.withDrawDesLayout).getVisibility());
	}

	@Test
	public void historyListsOrdersByStatusAndTheDetailShowsTheirSteps() throws Exception {
		View my = myTab(3004);
		final PutForwardData[] put = {null};
		WithDrawAccont accont = new WithDrawAccont();
		// This order is for 1000, which the pay tab shows as 10.00.
		accont.setType(1);
		accont.setMoney(1000);
		accont.setName("李老");
		accont.setAccont("ll@example.com");
		GoldHttpManage.getInstance().putForward(accont, new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				put[0] = (PutForwardData) response;
			}
		});
		await(() -> put[0] != null);
		// The response must report 1 before the order is moved on.
		assertEquals(1, put[0].getS());
		// Moving the order on once puts it in the pay tab.
		GoldServer.advanceOrder(put[0].getD().getOrder_id());

		WithDrawHistoryActivity history = open(my.findViewById(R.id.withHisBtn), WithDrawHistoryActivity.class);
		final ListView all = (ListView) history.fragments.get(0).getView().findViewById(R.id.listView);
		final ListView review = (ListView) history.fragments.get(1).getView().findViewById(R.id.listView);
		final ListView pay = (ListView) history.fragments.get(2).getView().findViewById(R.id.listView);
		// The all tab holds two rows and the pay tab one. The review tab is checked afterwards and
		// must be empty.
		await(() -> rows(all) == 2 && rows(pay) == 1);
		assertEquals(0, rows(review));
		// Adapter positions include the header views, so the first real row sits at
		// getHeaderViewsCount().
		assertEquals("待支付", text(all.getAdapter().getView(all.getHeaderViewsCount(), null, all), R.id.statusText));
		assertEquals("提现成功", text(all.getAdapter().getView(all.getHeaderViewsCount() + 1, null, all), R.id.statusText));
		assertEquals("支付宝红包10.00元", text(pay.getAdapter().getView(pay.getHeaderViewsCount(), null, pay), R.id.zfbMoneyText));
		// The review tab's empty view is visible because that list has no rows.
		assertEquals(View.VISIBLE, history.fragments.get(1).getView().findViewById(R.id.emptyView).getVisibility());

		// The test switches to the pay tab and runs the looper before clicking its first real row.
		history.findViewById(R.id.payLayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		pay.performItemClick(null, pay.getHeaderViewsCount(), 0);
		Intent next = shadowOf((Activity) history).getNextStartedActivity();
		assertNotNull(next);
		WithDrawDetailActivity detail = Robolectric.buildActivity(WithDrawDetailActivity.class, next).setup().get();
		View page = detail.findViewById(android.R.id.content);
		await(() -> text(page, R.id.accontText).equals("提现账号：ll@example.com"));
		// Once the order has been moved on, step 2 shows the success drawable, step 3 shows the
		// waiting drawable and shTimeText is visible.
		assertEquals(R.drawable.with_draw_status_succ, drawable(page.findViewById(R.id.statusImage2)));
		assertEquals(R.drawable.with_draw_status_waite, drawable(page.findViewById(R.id.statusImage3)));
		assertEquals(View.VISIBLE, page.findViewById(R.id.shTimeText).getVisibility());
	}
}
