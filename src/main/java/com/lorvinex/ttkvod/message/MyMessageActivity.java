/*
 * Lists the stored push messages of one kind, chosen from the intent's action. initialize reads
 * the rows for the current user from the local push table and clears their unread mark, all before
 * initView builds the list. Each row is a title and content pair shown through an inline adapter,
 * and an empty text is shown when there are none.
 */
package com.lorvinex.ttkvod.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.sql.model.PushModel;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

/**
 * The pushed messages of one type: update messages (action action_msg_update, type 2) or system
 * messages (action_msg_system, type 3). Opening the screen marks them read.
 */
public class MyMessageActivity extends BaseActivity {
	/**
	 * Either 2 or 3; it picks both the rows read and the title.
	 */
	int type;
	/**
	 * Read once in initialize; in each entry, index 0 is the title and index 1 the content.
	 */
	List<String[]> messages;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_message;
	}

	@Override
	protected void initialize() {
		// Any action other than action_msg_update, including no action, gives 3.
		type = "action_msg_update".equals(getIntent().getAction()) ? 2 : 3;
		PushModel pushModel = new PushModel(this, TTKVodConfig.getUserId());
		messages = pushModel.find(type);
		// Runs as soon as the screen opens, so the type counts as read whether or not the user
		// looks through the list.
		pushModel.clearUnread(type);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText(type == 2 ? "更新消息" : "系统消息");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Visible only when the query returned no rows.
		findViewById(R.id.emptyText).setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
		((ListView) findViewById(R.id.msgList)).setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return messages.size();
			}

			@Override
			public String[] getItem(int position) {
				return messages.get(position);
			}

			@Override
			public long getItemId(int position) {
				// Rows carry no id of their own here, so the position is returned.
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					// Inflated only when there is no recycled row; a reused row keeps its
					// itemTitle and itemContent views.
					convertView = getLayoutView(R.layout.item_my_text);
				}
				((TextView) convertView.findViewById(R.id.itemTitle)).setText(getItem(position)[0]);
				((TextView) convertView.findViewById(R.id.itemContent)).setText(getItem(position)[1]);
				return convertView;
			}
		});
	}
}
