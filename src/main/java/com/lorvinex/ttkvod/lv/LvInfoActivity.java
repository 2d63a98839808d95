/*
 * Shows the user's level screen. The layout gets a fixed tip text, then one request to the user
 * server fills the level, the total growth value and today's growth value when it answers.
 */
package com.lorvinex.ttkvod.lv;

import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.UserLvInfoData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.UserHttpManager;
import com.lorvinex.ttkvod.BaseActivity;

/** The user's level and growth values from the user server. */
public class LvInfoActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_lv_info;
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("我的等级");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.lvTipText)).setText("观看、分享和签到都能增加成长值，成长值越高等级越高");
		// The three labels keep their layout text until this answer arrives; the cache flag is
		// ignored, so a cached answer fills them the same way.
		UserHttpManager.getInstance().getUserLvInfo(new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				UserLvInfoData data = (UserLvInfoData) response;
				// A status other than 1, or no payload, shows the server's error text and leaves
				// the labels unfilled; for example, s = 0 returns before getD() is read.
				if (data.getS() != 1 || data.getD() == null) {
					showMsg(data.getErr_str());
					return;
				}
				((TextView) findViewById(R.id.lvText)).setText("LV" + data.getD().getLevel());
				((TextView) findViewById(R.id.growthText)).setText("成长值：" + data.getD().getGrowth_value());
				((TextView) findViewById(R.id.todayGrowthText)).setText("今日已成长：" + data.getD().getToday_growth_value());
			}
		});
	}
}
