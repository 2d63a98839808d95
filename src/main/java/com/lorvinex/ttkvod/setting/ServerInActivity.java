package com.lorvinex.ttkvod.setting;

import android.os.Build;
import android.widget.TextView;

/**
 * The service to the user, reached from a play problem report once it is sent: the user writes on to the team with a
 * contact, as on the feedback screen. MODEL and OS name the device in the reports.
 */
public class ServerInActivity extends FeedbackActivity2 {
	public static final String MODEL = Build.MODEL;
	public static final String OS = "Android " + Build.VERSION.RELEASE;

	@Override
	protected void initView() {
		super.initView();
		((TextView) findViewById(com.briterex.ttkvod.R.id.titleText)).setText("客服");
	}
}
