/*
 * Lists topics in four tabs built in code from TABS, each tab an equal-width TextView in
 * topicTabLayout. selectTab is the single path for changing tab: it records the tab in index,
 * recolours the tabs and asks MovieManage.topicList for that tab. The answer replaces topics only
 * if index still equals that tab. The list adapter, made in initialize, reads topics directly. A
 * row tap starts TopicDetailActivity with the topic's id and name as topic_id and topic_title,
 * which that screen reads back.
 */
package com.lorvinex.ttkvod.subject;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.TopicData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.MovieManage;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.tools.NumUtils;
import com.lorvinex.ttkvod.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics, by tab (extra extra_topic_index: 0 the most viewed, 1 movies, 2 series, 3 animation);
 * a topic opens TopicDetailActivity.
 */
public class TopicListActivity extends BaseActivity {
	public static final String[] TABS = {"精彩", "电影", "电视剧", "动漫"};
	private final List<VideoItem> topics = new ArrayList<VideoItem>();
	private LinearLayout topicTabLayout;
	private BaseAdapter adapter;
	/**
	 * The tab last chosen. It starts from the extra extra_topic_index (0 when absent), and each
	 * topicList answer checks it to drop answers for a tab that is no longer selected.
	 */
	private int index;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_topic_list;
	}

	@Override
	protected void initialize() {
		index = getIntent().getIntExtra("extra_topic_index", 0);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return topics.size();
			}

			@Override
			public VideoItem getItem(int position) {
				return topics.get(position);
			}

			@Override
			public long getItemId(int position) {
				return topics.get(position).getId();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The ListView hands back reused rows as convertView, so every field below is set
				// on each call and nothing from the previous topic remains.
				if (convertView == null) {
					convertView = getLayoutView(R.layout.list_item_sp_layout);
				}
				VideoItem topic = getItem(position);
				((TextView) convertView.findViewById(R.id.label_topic_desc)).setText(topic.getName());
				((TextView) convertView.findViewById(R.id.spContent)).setText(topic.getContent());
				((TextView) convertView.findViewById(R.id.numView)).setText(NumUtils.initNum(topic.getView()));
				((TextView) convertView.findViewById(R.id.timeText)).setText(ComputingTime.getInitTime("yyyy-MM-dd", topic.getTime()));
				ImageLoader.getInstance().displayImage(topic.getPic(), (ImageView) convertView.findViewById(R.id.img_topic),
						application.imageOption());
				return convertView;
			}
		};
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("专题");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topicTabLayout = (LinearLayout) findViewById(R.id.topicTabLayout);
		for (int i = 0; i < TABS.length; i++) {
			final int tab = i;
			TextView tabView = new TextView(that);
			tabView.setText(TABS[i]);
			tabView.setGravity(Gravity.CENTER);
			tabView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(tab);
				}
			});
			// Width 0 with weight 1 gives each of the four tabs an equal share of the row.
			topicTabLayout.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VideoItem topic = topics.get(position);
				Intent intent = new Intent(that, TopicDetailActivity.class);
				intent.putExtra("topic_id", topic.getId());
				intent.putExtra("topic_title", topic.getName());
				startActivity(intent);
			}
		});
		// The first request goes out only after the tabs exist, since selectTab recolours the
		// children of topicTabLayout.
		selectTab(index);
	}

	private void selectTab(int tab) {
		index = tab;
		for (int i = 0; i < topicTabLayout.getChildCount(); i++) {
			((TextView) topicTabLayout.getChildAt(i)).setTextColor(getResources().getColor(
					i == tab ? R.color.home_tab_selected : R.color.text_content_color));
		}
		MovieManage.getInstance().topicList(tab, new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				TopicData topicData = (TopicData) response;
				if (topicData.getS() != 1) {
					showMsg(topicData.getErr_str());
				} else if (index == tab) {
					topics.clear();
					topics.addAll(topicData.getD().getData());
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
}
