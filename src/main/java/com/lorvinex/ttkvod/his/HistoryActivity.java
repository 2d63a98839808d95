/*
 * Shows the current user's play history from HistoryModel and reloads it in onResume, so it is
 * current each time the screen comes back. The clear button deletes every entry shown, by id and
 * type, then reloads. The adapter reads the histories field, which refresh replaces with a new
 * list.
 */
package com.lorvinex.ttkvod.his;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.History;
import com.lorvinex.sql.model.HistoryModel;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** What the user watched, the latest first; a movie's row opens the movie, "清空" clears the list. */
public class HistoryActivity extends BaseActivity {
	List<History> histories = new ArrayList<History>();
	BaseAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_history;
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("播放记录");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView clearBtn = (TextView) findViewById(R.id.rightBtn);
		clearBtn.setText("清空");
		clearBtn.setVisibility(View.VISIBLE);
		clearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletes exactly the entries currently shown, each by its id and his_type, then
				// reads the database again.
				HistoryModel model = new HistoryModel(that, TTKVodConfig.getUserId());
				for (History history : histories) {
					model.delete(history.getId(), history.getHis_type());
				}
				refresh();
			}
		});
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return histories.size();
			}

			@Override
			public History getItem(int position) {
				return histories.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutView(R.layout.item_my_text);
				}
				History history = getItem(position);
				((TextView) convertView.findViewById(R.id.itemTitle)).setText(history.getMovie_name());
				// Progress is a whole-number percentage: position 1800 of duration 3600 gives 50.
				// A duration of 0 or less shows no progress instead of dividing by zero.
				String progress = history.getDuration() > 0 ? "观看至" + (history.getPosition() * 100 / history.getDuration()) + "%" : "";
				((TextView) convertView.findViewById(R.id.itemContent)).setText(
						(history.getSource_name() == null ? "" : history.getSource_name() + " ") + progress);
				return convertView;
			}
		};
		ListView listView = (ListView) findViewById(R.id.hisList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				History history = histories.get(position);
				// Only entries of his_type 0 open a movie detail; taps on other types do nothing.
				if (history.getHis_type() == 0) {
					goMovieInfo(history.getId());
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	void refresh() {
		// The field is replaced, not refilled; the adapter picks the new list up because it reads
		// the field on each call.
		histories = new HistoryModel(this, TTKVodConfig.getUserId()).find();
		findViewById(R.id.emptyText).setVisibility(histories.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}
}
