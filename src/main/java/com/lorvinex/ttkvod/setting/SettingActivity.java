package com.lorvinex.ttkvod.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.file.RootFile;
import com.lorvinex.ttkvod.BaseActivity;

/**
 * The settings TTKVodConfig keeps: caching to the SD card (only when a card is there), caching off
 * wifi, going on with caches on wifi by themselves, and receiving pushed messages.
 */
public class SettingActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting;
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
		CheckBox sdCacheBox = (CheckBox) findViewById(R.id.sdCacheBox);
		sdCacheBox.setChecked(TTKVodConfig.isCacheVideoRemovedSD());
		sdCacheBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked && TextUtils.isEmpty(RootFile.getStoragePath(true))) {
					showMsg("未检测到SD卡");
					buttonView.setChecked(false);
					return;
				}
				TTKVodConfig.setCacheVideoRemovedSD(isChecked);
			}
		});
		bind(R.id.unWifiCacheBox, "un_wifi_cache", isUnWIFICache());
		bind(R.id.wifiAutoDownBox, "wifi_auto_down", isWIFIAutoDown());
		bind(R.id.pushBox, "push_enable", TTKVodConfig.getBooleanByKey("push_enable", true));
	}

	/** A check box that stores its state under the key. */
	private void bind(int id, final String key, boolean checked) {
		CheckBox box = (CheckBox) findViewById(id);
		box.setChecked(checked);
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				TTKVodConfig.setBooleanByKey(key, isChecked);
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
