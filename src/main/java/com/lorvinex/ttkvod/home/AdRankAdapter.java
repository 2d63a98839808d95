/*
 * Renders the leaderboard rows below the three header places, showing an avatar, a nickname, a
 * rank and a count. It reads the list owned by AdRankActivity, which already has the first three
 * accounts removed.
 */
package com.lorvinex.ttkvod.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briterex.ttkvod.R;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

class AdRankAdapter extends BaseAdapter {
    BaseActivity baseActivity;
    List<TTKAccount>lists;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    public AdRankAdapter(BaseActivity baseActivity, List<TTKAccount> lists) {
        this.baseActivity = baseActivity;
        this.lists = lists;
        // The image loader and display options are fetched once and reused by every row.
        imageLoader=ImageLoader.getInstance();
        options=baseActivity.application.imageOption();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public TTKAccount getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are account ids, so each account keeps a stable id across refreshes.
        return lists.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only when a
        // row view is first inflated.
        if (view == null) {
            view = baseActivity.getLayoutView(R.layout.item_ad_rank_layout);
            viewHolder = new ViewHolder();
            viewHolder.imageHead = (ImageView) view.findViewById(R.id.imageHead);
            viewHolder.numText= (TextView) view.findViewById(R.id.numText);
            viewHolder.nickText= (TextView) view.findViewById(R.id.nickText);
            viewHolder.valueText= (TextView) view.findViewById(R.id.valueText);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        TTKAccount ttkAccount=lists.get(i);
        imageLoader.displayImage(ttkAccount.getAvatar(),viewHolder.imageHead,options);
        viewHolder.nickText.setText(ttkAccount.getNickname());
        // the first three ranks are shown in the header, so list rows start at 4
        viewHolder.numText.setText(""+(i+4));
        // The count is shown as plain text; a num of 12 shows "12".
        viewHolder.valueText.setText(String.valueOf(ttkAccount.getNum()));

        return view;
    }

    class ViewHolder {
        ImageView imageHead;
        TextView numText,nickText,valueText;
    }
}
