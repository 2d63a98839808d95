/*
 * Backs the withdrawal amount grid with a list of label strings and one selected position.
 * WithDrawActivity sets that position on item clicks and tab switches and reads it when
 * withdrawing.
 */
package com.lorvinex.ttkvod.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

public class WithDrawAdapter extends BaseAdapter {

    /**
     * Starts at 0 so the first item is highlighted. A change shows only after notifyDataSetChanged
     * or setList.
     */
    int selectIndex = 0;

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    BaseActivity baseActivity;
    List<String> list;

    public WithDrawAdapter(BaseActivity baseActivity,List<String> list){
        this.baseActivity = baseActivity;
        this.list = list;
    }

    /**
     * Swaps the reference and redraws. WithDrawActivity passes the same list it already holds,
     * just to refresh the grid after editing that list in place.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new item view is requested from the activity on every call; convertView is not reused.
        View v = baseActivity.getLayoutView(R.layout.item_with_draw_layout);

        TextView moneyText = (TextView) v.findViewById(R.id.moneyText);
        moneyText.setText(list.get(position));

        // The selected position gets the zfg_btn_bg background and the tab-highlight text color.
        // Every other position gets zfb_with_select_true and the shallow text color.
        if(selectIndex==position){
            v.setBackgroundResource(R.drawable.zfg_btn_bg);
            moneyText.setTextColor(baseActivity.getResources().getColor(R.color.home_tab_selected));
        }else{
            v.setBackgroundResource(R.drawable.zfb_with_select_true);
            moneyText.setTextColor(baseActivity.getResources().getColor(R.color.text_shallow_content));
        }
        return v;
    }
}
