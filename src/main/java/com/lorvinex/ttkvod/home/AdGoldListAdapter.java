/*
 * Renders one row per today's ad-gold record, with its title, formatted time and gold amount. It
 * reads the list owned by AdGoldListActivity directly, so the row count follows that list after
 * notifyDataSetChanged.
 */
package com.lorvinex.ttkvod.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.WatchAdListData;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

class AdGoldListAdapter extends BaseAdapter {
    BaseActivity baseActivity;
    List<WatchAdListData.AdListInfo> lists;

    public AdGoldListAdapter(BaseActivity baseActivity, List<WatchAdListData.AdListInfo> lists) {
        this.baseActivity = baseActivity;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * Rows are not exposed through getItem or getItemId; getView reads lists directly by position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only when a
        // row view is first inflated.
        if (view == null) {
            view = baseActivity.getLayoutView(R.layout.item_read_gold_layout);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.gold = (TextView) view.findViewById(R.id.gold);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.title.setText(lists.get(i).getTitle());
        // The gold value is shown with a plus sign and a unit suffix; a gold of 5 shows "+5金币".
        viewHolder.gold.setText("+" + lists.get(i).getGold() + "金币");
        // The record's time is formatted with ComputingTime using the pattern "yyyy-MM-dd
        // HH:mm:ss".
        viewHolder.time.setText(ComputingTime.getInitTime("yyyy-MM-dd HH:mm:ss", lists.get(i).getTime()));
        return view;
    }

    class ViewHolder {
        TextView title, time, gold;
    }
}
