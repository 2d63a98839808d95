/*
 * Renders a seven-day check-in row in which each cell shows its day number and the gold amount for
 * that position. Cells before the selected position are drawn dimmed, with their title shown and
 * their background disabled. Callers move the marker with setSelectPosition, which redraws every
 * cell through notifyDataSetChanged.
 */
package com.lorvinex.ttkvod.gold;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

/**
 * 签到
 */

class SignAdapter extends BaseAdapter {

    /**
     * Gold amount per day, read by position in getView, so it must keep as many entries as
     * getCount returns.
     */
    int[] golds = {8,8,18,18,28,28,48};
    /**
     * Number of leading cells drawn as done; the default -1 dims nothing, and 3 dims days 1 to 3
     * (positions 0 to 2).
     */
    int selectPosition=-1;
    BaseActivity baseActivity;

    public SignAdapter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Fixed at seven to match golds; a larger count would overrun that array in getView.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh item layout is inflated on every call and convertView is not reused, so every
        // state below is set from scratch for this cell.
        View convertView2= baseActivity.getLayoutView(R.layout.item_sign_layout);

        View bgLayout= convertView2.findViewById(R.id.bgLayout);
        TextView dayText= (TextView) convertView2.findViewById(R.id.dayText);
        TextView goldText= (TextView) convertView2.findViewById(R.id.goldText);
        TextView titleText= (TextView) convertView2.findViewById(R.id.titleText);

        dayText.setText((position+1) +"天");
        goldText.setText(""+golds[position]);

        // Strictly less than, so the cell at selectPosition itself keeps the white, enabled look.
        if (position<selectPosition){
            titleText.setVisibility(View.VISIBLE);
            dayText.setTextColor(baseActivity.getResources().getColor(R.color.mission_center_text_color));
            goldText.setTextColor(baseActivity.getResources().getColor(R.color.mission_center_text_color));
            titleText.setTextColor((baseActivity.getResources().getColor(R.color.mission_center_text_color)));
            bgLayout.setEnabled(false);
        }else {
            titleText.setVisibility(View.GONE);
            dayText.setTextColor(baseActivity.getResources().getColor(R.color.white));
            titleText.setTextColor((baseActivity.getResources().getColor(R.color.white)));
            goldText.setTextColor(baseActivity.getResources().getColor(R.color.white));
            bgLayout.setEnabled(true);
        }

        return convertView2;
    }
}
