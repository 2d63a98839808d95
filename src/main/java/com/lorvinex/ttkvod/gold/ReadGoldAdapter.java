/*
 * Turns a list of ReadListData.ReadInfo records into rows of item_read_gold_layout, each showing a
 * title picked by the record's type, the gold amount and its time formatted as yyyy-MM-dd
 * HH:mm:ss.
 */
package com.lorvinex.ttkvod.gold;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.ReadListData;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

class ReadGoldAdapter extends BaseAdapter {


    BaseActivity baseActivity;
    /**
     * Held by reference, so rows reflect whatever the owner adds or clears once
     * notifyDataSetChanged is called.
     */
    List<ReadListData.ReadInfo> lists;

    public ReadGoldAdapter(BaseActivity baseActivity, List<ReadListData.ReadInfo> lists) {
        this.baseActivity = baseActivity;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        // A new row is inflated and its three TextViews cached in a ViewHolder tag; recycled rows
        // reuse the cached views instead of searching the layout again.
        if (convertView == null) {
            convertView = baseActivity.getLayoutView(R.layout.item_read_gold_layout);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(com.ttk.dlna.R.id.title);
            holder.time = (TextView) convertView.findViewById(com.ttk.dlna.R.id.time);
            holder.gold = (TextView) convertView.findViewById(R.id.gold);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReadListData.ReadInfo readInfo = lists.get(position);
        // Types other than 2 and 3 show an empty title.
        if(readInfo.getType()==2) {
            holder.title.setText("阅读收益");
        }else if(readInfo.getType()==3){
            holder.title.setText("阅读奖励");
        }else {
            holder.title.setText("");
        }
        // The amount gets a leading plus, so gold 10 shows as "+10金币".
        holder.gold.setText("+" + readInfo.getGold() + "金币");
        holder.time.setText(ComputingTime.getInitTime("yyyy-MM-dd HH:mm:ss", readInfo.getTime()));
        return convertView;
    }

    class ViewHolder {
        TextView title, gold, time;
    }


}
