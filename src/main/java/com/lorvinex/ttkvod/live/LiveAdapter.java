/*
 * Binds live-channel entries to list rows, with one row reserved for an ad. The constructor builds
 * the ad view once from the live-list ad config. getView returns that view for any entry whose id
 * is -1. For every other entry it inflates or reuses a row held by a ViewHolder and fills in the
 * name, image and play count. The list is shared with the caller, so callers change it in place
 * and then call notifyDataSetChanged.
 */
package com.lorvinex.ttkvod.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.TTKVodAdManage;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.LiveList;
import com.lorvinex.ttkvod.BaseActivity;

import java.text.DecimalFormat;
import java.util.List;

public class LiveAdapter extends BaseAdapter {
    BaseActivity activity;
    List<LiveList.LiveListData> lists;
    ImageLoader loader;
    DisplayImageOptions options;
    /**
     * Built once per adapter and returned for every placeholder row. It stays null when the
     * configured ad type is neither of the two recognized strings; both of those types inflate the
     * same ad row layout.
     */
    View mAdLayout;
    public LiveAdapter(BaseActivity activity,List<LiveList.LiveListData> lists){
        this.activity = activity;
        this.lists = lists;
        this.loader = ImageLoader.getInstance();
        this.options = activity.application.imageOption();
        TTKVodAdManage ttkVodAdManage = new TTKVodAdManage(activity);
        AdInfo adInfo = TTKVodConfig.getAdConfig().getLive_list_1();
        if (adInfo.getType().equals("gdt")) {
            mAdLayout = ttkVodAdManage.GDTADView(adInfo,"", false, R.layout.item_live_ad_layout);
        } else if (adInfo.getType().equals("baidu")) {
            mAdLayout = ttkVodAdManage.baiduNativeView(adInfo, "", false,  R.layout.item_live_ad_layout);
        }
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * getItem and getItemId carry no data, so the click handlers read the shared list by position
     * instead.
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
        ViewHolder holder;
        View convertView = view;
        LiveList.LiveListData liveListData = lists.get(i);
        // an item with id -1 is the placeholder for the ad view
        if(liveListData.getId()==-1){
            // Falls back to an empty View, so the list still gets a row when no ad view was built.
            return mAdLayout != null ? mAdLayout : new View(activity);
        }
        // Only a recycled view tagged with a ViewHolder is reused. Anything else, such as the ad
        // view, triggers a fresh inflate.
        if (convertView == null || (convertView != null && !(convertView.getTag() instanceof ViewHolder))) {
            convertView = activity.getLayoutView(R.layout.item_live_layout);
            holder = new ViewHolder();
            holder.liveImage = (ImageView) convertView.findViewById(R.id.liveImage);
            holder.liveName = (TextView) convertView.findViewById(R.id.liveName);
            holder.numView = (TextView) convertView.findViewById(R.id.numView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.liveName.setText(liveListData.getName());
        loader.displayImage(liveListData.getPic(),holder.liveImage,options);
        String numString = null;
        // Counts below 10000 are printed as they are, e.g. 9999. Larger counts are shown in units
        // of ten thousand with two decimals, e.g. 123456 becomes 12.3456 and is printed as 12.35
        // followed by 万.
        if(liveListData.getPlay_num() < 10000){
            numString = ""+liveListData.getPlay_num();
        } else {
            float n = liveListData.getPlay_num() / 10000f;
            DecimalFormat fnum  = new  DecimalFormat("##0.00");
            numString = fnum.format(n) + "万";
        }
        holder.numView.setText(numString);
        return convertView;
    }
    class ViewHolder{
        ImageView liveImage;
        TextView liveName;
        TextView numView;
    }
}
