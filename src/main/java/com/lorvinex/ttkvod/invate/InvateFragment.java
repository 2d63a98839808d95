/*
 * Shows the server's quick-withdraw amount and a button that opens WithDrawActivity. initView
 * binds both views, disables the button for a logged-out user, then calls requestEmit, whose reply
 * fills in the amount and sets the button's final enabled state.
 */
package com.lorvinex.ttkvod.invate;

import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.basefragment.BaseFragment;
import com.lorvinex.entity.QuickWithDrawData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.wallet.BonusConfig;
import com.lorvinex.ttkvod.wallet.WithDrawActivity;

public class InvateFragment extends BaseFragment {
	TextView moneyText;
	View withDrawBtn;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_invate;
	}

	@Override
	protected void initialize() {

	}

	@Override
	protected void initView() {
		moneyText = (TextView) findViewById(R.id.moneyText);
		withDrawBtn = findViewById(R.id.withDrawBtn);
		withDrawBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				baseActivity.goTargetActivity(WithDrawActivity.class);
			}
		});
		// The reply in requestEmit sets the enabled state again, and keeps the button disabled
		// when logged out.
		if (!UserHelper.isLogin(baseActivity, false)) {
			withDrawBtn.setEnabled(false);
		}
		requestEmit();
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {

	}

	/**
	 * Cached and fresh replies both reach onSucces and are handled the same way, because isCache
	 * is never read.
	 */
	private void requestEmit() {
		GoldHttpManage.getInstance().quickAndOpenTime(new AbstractHttpRepsonse() {

			@Override
			public void onSucces(Object date, boolean isCache) {
				QuickWithDrawData quickWithDrawData = (QuickWithDrawData) date;
				// A status other than 1 shows the server's error text and returns, so the amount
				// text and the button keep whatever state they had before.
				if (quickWithDrawData.getS() != 1) {
					baseActivity.showMsg(quickWithDrawData.getErr_str());
					return;
				}
				int money = quickWithDrawData.getD().getQuick_money();
				// A zero amount turns the button off even for a logged-in user; any other amount
				// enables it only when the user is logged in.
				if (money == 0) {
					withDrawBtn.setEnabled(false);
				} else {
					withDrawBtn.setEnabled(UserHelper.isLogin(baseActivity, false));
				}
				moneyText.setText("￥" + BonusConfig.formatMoney(quickWithDrawData.getD().getQuick_money()));
			}
		});
	}
}
