package com.lorvinex.ttkvod.setting;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

/**
 * The screen of the service to the user (reached from a play problem report). MODEL and OS name
 * the device in the reports. Its content comes with the issue of its area.
 */
public class ServerInActivity extends BaseActivity {
	public static final String MODEL = Build.MODEL;
	public static final String OS = "Android " + Build.VERSION.RELEASE;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_title_screen;
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("客服");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
