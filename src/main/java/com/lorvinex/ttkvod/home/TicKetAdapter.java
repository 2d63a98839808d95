/*
 * Binds box-office entries to ListView rows. getView inflates item_movie_room_layout only when no
 * recycled row is passed in, and it keeps a TicKetHolder in the row's tag for reuse. The holder
 * writes the texts and wires the tap. An entry whose id is 0 shows no play button and ignores
 * taps, while any other id opens goMovieInfo. Changes to the list passed in show after
 * notifyDataSetChanged.
 */
package com.lorvinex.ttkvod.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.TicketInfo;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

public class TicKetAdapter extends BaseAdapter {

    BaseActivity baseActivity;
    List<TicketInfo> lists;

    public TicKetAdapter(BaseActivity baseActivity, List<TicketInfo> lists) {
        this.baseActivity = baseActivity;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are bound straight from lists in getView, not through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TicKetHolder ticKetHolder = null;
        if (view == null) {
            view = baseActivity.getLayoutView(R.layout.item_movie_room_layout);
            ticKetHolder = new TicKetHolder(baseActivity, view);
            view.setTag(ticKetHolder);
        } else {
            ticKetHolder = (TicKetHolder) view.getTag();
        }
        // Rebinds on every call, because a recycled row still holds an earlier entry's data.
        ticKetHolder.setData(lists.get(i));
        return view;
    }


    public static class TicKetHolder {
        View itemView;
        BaseActivity baseActivity;
        TextView movieName, timeText, numText, todayNumText;
        View playBtn;

        public TicKetHolder(BaseActivity baseActivity, View itemView) {
            this.baseActivity = baseActivity;
            this.itemView = itemView;
            movieName = (TextView) itemView.findViewById(R.id.movieName);
            timeText = (TextView) itemView.findViewById(R.id.timeText);
            numText = (TextView) itemView.findViewById(R.id.numText);
            todayNumText = (TextView) itemView.findViewById(R.id.todayNumText);
            playBtn = itemView.findViewById(R.id.playBtn);
        }

        public void setData(final TicketInfo ticketInfo) {
            // A null entry changes nothing, so a recycled row keeps whatever its previous entry
            // set.
            if (ticketInfo != null) {
                movieName.setText(ticketInfo.getName());
                numText.setText(ticketInfo.getSumBoxInfo());
                // The daily figure gets the 万 unit appended. The release text is followed by the
                // 票房: label that sits before numText.
                todayNumText.setText(ticketInfo.getBoxInfo() + "万");
                timeText.setText(ticketInfo.getReleaseInfo() + "  票房:");
                if (ticketInfo.getId() == 0) {//没匹配到
                    playBtn.setVisibility(View.INVISIBLE);
                } else {
                    playBtn.setVisibility(View.VISIBLE);
                }
                // The listener is replaced on each bind, so a recycled row acts on its current
                // entry. The id is checked at tap time, so an id filled in later by name matching
                // works without a rebind.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ticketInfo.getId() != 0) {
                            baseActivity.goMovieInfo(ticketInfo.getId());
                        }
                    }
                });
            }
        }
    }
}
