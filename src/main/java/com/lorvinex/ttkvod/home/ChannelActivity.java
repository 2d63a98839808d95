/*
 * Builds a plain string list once in initView: the rows show channel names only, and no tap
 * handler is set.
 */
package com.lorvinex.ttkvod.home;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** The channels of the home strip (the channel button beside it), 天粉 only when the ad config shows it. */
public class ChannelActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_topic_list;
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
		List<String> channels = new ArrayList<String>();
		// A new PageHomeFragment is created only to read its arrTag names; it is not attached
		// anywhere.
		for (String name : new PageHomeFragment().arrTag) {
			// Every name but 天粉 is kept, and 天粉 is kept only when getIsShowTf returns 1.
			if (!"天粉".equals(name) || TTKVodConfig.getAdConfig().getIsShowTf() == 1) {
				channels.add(name);
			}
		}
		((ListView) findViewById(R.id.listView)).setAdapter(
				new ArrayAdapter<String>(that, android.R.layout.simple_list_item_1, channels));
	}
}
