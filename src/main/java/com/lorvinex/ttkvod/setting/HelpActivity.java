/*
 * Shows the help screen. The title bar reads "帮助" and its back button closes the screen. The body
 * text comes from the string resource my_help_text, and the title bar's right button becomes a
 * "反馈" entry.
 */
package com.lorvinex.ttkvod.setting;

import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

/** Answers to the common questions; "反馈" opens the feedback screen. */
public class HelpActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_help;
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
		((TextView) findViewById(R.id.helpText)).setText(R.string.my_help_text);
		// The title bar's right button is reused here: it gets its text, is made visible, and then
		// its click is wired to open FeedbackActivity2.
		TextView feedbackBtn = (TextView) findViewById(R.id.rightBtn);
		feedbackBtn.setText("反馈");
		feedbackBtn.setVisibility(View.VISIBLE);
		feedbackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goTargetActivity(FeedbackActivity2.class);
			}
		});
	}
}
