package com.lorvinex.ttkvod.setting;

import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.ttkvod.BaseActivity;

/**
 * The screen of the settings. Its content comes with the issue of its area; until then it shows its
 * title bar.
 */
public class SettingActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_title_screen;
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("设置");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** Whether videos may be cached off wifi (off by default). */
	public static boolean isUnWIFICache() {
		return TTKVodConfig.getBooleanByKey("un_wifi_cache", false);
	}

	/** Whether unfinished caches go on by themselves on wifi (on by default). */
	public static boolean isWIFIAutoDown() {
		return TTKVodConfig.getBooleanByKey("wifi_auto_down", true);
	}
}
