package com.lorvinex.ttkvod.setting;

import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

/**
 * The screen of the help pages. Its content comes with the issue of its area; until then it shows its
 * title bar.
 */
public class HelpActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_title_screen;
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("帮助");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
