/*
 * Draws the mission list built by MissonCenterActivity, with each row's behaviour tied to its
 * index. Every getView inflates a fresh row and fills its title, description, reward and action
 * text. Taps on a row's header, or on row 5's toggle, change fields on the shared MissonInfo and
 * call notifyDataSetChanged to redraw. The row 5 toggle reads and writes the per-user flag kept by
 * MissonCenterActivity. Taps on the action text open other screens chosen by index.
 */
package com.lorvinex.ttkvod.gold;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.home.WatchAdActivity;
import com.lorvinex.ttkvod.invate.InvateActivity;
import com.lorvinex.ttkvod.wallet.WalletActivity;

import java.util.List;

class MissonAdapter extends BaseAdapter {

    BaseActivity baseActivity;

    List<MissonInfo> lists;

    public MissonAdapter(BaseActivity baseActivity, List<MissonInfo> lists) {
        this.baseActivity = baseActivity;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are read from lists directly by index, so getItem and getItemId only return fixed
        // values.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored. No holder is kept,
        // and every listener below is bound afresh.
        view = baseActivity.getLayoutView(R.layout.item_miss_layout);
        TextView titleText = (TextView) view.findViewById(R.id.titleText);
        TextView goldNumText = (TextView) view.findViewById(R.id.goldNumText);
        TextView desContentText = (TextView) view.findViewById(R.id.desContentText);
        TextView actionText = (TextView) view.findViewById(R.id.actionText);
        ImageView actiomImage = (ImageView) view.findViewById(R.id.actiomImage);

        ImageView actionImage = (ImageView) view.findViewById(R.id.actionImage);

        ImageView watchGoldImage = (ImageView) view.findViewById(R.id.watchGoldImage);

        View actionLayout = (View) view.findViewById(R.id.actionLayout);
        View desLayout = (View) view.findViewById(R.id.desLayout);

        final MissonInfo missonInfo = lists.get(i);


        titleText.setText(missonInfo.getTitle());

        desContentText.setText(missonInfo.getDesContent());

        // An empty action title, as rows 5 and 6 have, hides the action text so it cannot be
        // tapped.
        if (TextUtils.isEmpty(missonInfo.getActionTitle())) {
            actionText.setVisibility(View.GONE);
        } else {
            actionText.setVisibility(View.VISIBLE);
            actionText.setText(missonInfo.getActionTitle());
        }


        // Row 0 shows its reward as cash, with the 元 suffix and a red-packet icon, e.g. +60元.
        // Every other row shows a bare count with the gold icon, e.g. row 1's 145 * 100 appears as
        // +14500.
        if (i == 0) {
            goldNumText.setTextColor(baseActivity.getResources().getColor(R.color.read_news_bg_color));
            goldNumText.setText("+" + missonInfo.getGold() + "元");
            actiomImage.setImageResource(R.drawable.web_red_packeg);
        } else {
            goldNumText.setTextColor(baseActivity.getResources().getColor(R.color.gold_text_color));
            goldNumText.setText("+" + missonInfo.getGold());
            actiomImage.setImageResource(R.drawable.miss_center_gold_icon);
        }

        // Only row 5 shows the toggle and its word, drawn from isCheckOpen, where 1 means on.
        if (i == 5) {
            watchGoldImage.setVisibility(View.VISIBLE);

            if (missonInfo.getIsCheckOpen() == 1) {
                watchGoldImage.setImageResource(R.drawable.watch_video_open);
            } else {
                watchGoldImage.setImageResource(R.drawable.close);
            }

        } else {
            watchGoldImage.setVisibility(View.GONE);
        }
        // The label beside the toggle follows the toggle's visibility, so it too appears only on
        // row 5.
        view.findViewById(R.id.watchGoldText).setVisibility(watchGoldImage.getVisibility());

        // The listener is set on every row, but the image is visible only on row 5.
        watchGoldImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored flag, not the row's isCheckOpen, decides the new state: 0 becomes 1,
                // and anything else becomes 0. Both the stored flag and the row field take the new
                // value, so the redraw shows the matching icon.
                if (MissonCenterActivity.getWatchVideoOpen() == 0) {
                    missonInfo.setIsCheckOpen(1);
                    MissonCenterActivity.setWatchVideoOpen(1);
                } else {
                    MissonCenterActivity.setWatchVideoOpen(0);
                    missonInfo.setIsCheckOpen(0);
                }
                notifyDataSetChanged();

            }
        });

        // isOpen 1 expands the description and shows the collapse icon. A header tap flips the
        // value and redraws the list.
        if (missonInfo.getIsOpen() == 1) {
            desLayout.setVisibility(View.VISIBLE);
            actionImage.setImageResource(R.drawable.movie_info_close);
        } else {
            desLayout.setVisibility(View.GONE);
            actionImage.setImageResource(R.drawable.movie_info_open);
        }

        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (missonInfo.getIsOpen() == 1) {
                    missonInfo.setIsOpen(0);
                } else {
                    missonInfo.setIsOpen(1);
                }
                notifyDataSetChanged();
            }
        });

        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows 0 and 2 open the invite screen with type 0, and row 4 opens it with type 2.
                // Row 1 records findRadio as the application's menu id and closes this screen. Row
                // 3 opens the wallet and row 7 the ad screen. Any other index does nothing.
                switch (i) {
                    case 0:
                        goInvate(0);
                        break;
                    case 1:
                        baseActivity.application.setMenuId(R.id.findRadio);
                        baseActivity.finish();
                        break;
                    case 2:
                        goInvate(0);
                        break;
                    case 3:
                        baseActivity.goTargetActivity(WalletActivity.class);
                        break;
                    case 4:
                        goInvate(2);
                        break;
                    case 7:
                        baseActivity.goTargetActivity(WatchAdActivity.class);
                        break;
                }
            }
        });
        return view;
    }


    private void goInvate(int type) {
        // The invite screen opens only when UserHelper.isBindPhone returns true, and the type
        // travels as the extraType extra.
        if (UserHelper.isBindPhone(baseActivity, true)) {
            Intent intent = new Intent(baseActivity, InvateActivity.class);
            intent.putExtra("extraType", type);
            baseActivity.startActivity(intent);
        }
    }
}
