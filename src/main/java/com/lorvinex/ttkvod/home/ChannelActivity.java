package com.lorvinex.ttkvod.home;

import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

/**
 * The screen of the channel editor. Its content comes with the issue of its area; until then it shows its
 * title bar.
 */
public class ChannelActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_title_screen;
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("频道");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
