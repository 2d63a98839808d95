/*
 * Shows live channels as a two-column list: a hot section, an optional ad row, then a section with
 * every channel. requestLiveList fetches the channel list and refills mHotLives and mTotleLives.
 * The inner adapter then packs two channels into each row and puts the ad row straight after the
 * hot rows. Tapping a channel opens WifiPlayDialog, and on confirmation requestItemUrl fetches the
 * stream address, starts VideoActivity through PlayHelp and writes a history entry. A list answer
 * that is not from cache also opens the first channel whose name contains the "tag" extra.
 */
package com.lorvinex.ttkvod.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.TTKVodAdManage;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.LiveItem;
import com.lorvinex.entity.LiveList;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.sql.model.HistoryModel;
import com.lorvinex.tools.WifiPlayDialog;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.TTKApplication;
import com.lorvinex.ttkvod.play.PlayHelp;
import com.lorvinex.ttkvod.play.VideoActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity2 extends BaseActivity {
    @BindView(R.id.list_view)
    ListView mListView;
    private LiveListAdapter mAdapter;

    /**
     * Hot channels, replaced as a whole on each successful list answer. A null hot list in the
     * answer leaves this empty.
     */
    private List<LiveList.LiveListData> mHotLives = new ArrayList<>();
    /**
     * Every channel, replaced together with mHotLives on each successful list answer.
     */
    private List<LiveList.LiveListData> mTotleLives = new ArrayList<>();
    /**
     * The single view the adapter returns for the ad row. It is filled only when isShowAd is true.
     */
    private ViewGroup mAdLayout;

    /**
     * Decides whether the adapter inserts an ad row. It shifts the position of every row after the
     * hot section, so getCount, getItem and the header logic all read it.
     */
    private boolean isShowAd;
    private PlayHelp cPlayHelp;
    /**
     * Part of a channel name to open automatically. It is empty when the extra is missing, and an
     * empty value turns the automatic opening off.
     */
    private String mTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestLiveList();
    }

    @Override
    protected void initialize() {
        // Ads are shown only when the config enables them and checkInServer returns false.
        isShowAd = TTKVodConfig.isShowAd && !TTKVodConfig.checkInServer();
        mTag = getIntent().getStringExtra("tag");
        // A null tag would make indexOf in requestLiveList throw, so it is replaced with an empty
        // string.
        if (mTag == null) {
            mTag = "";
        }
        cPlayHelp = new PlayHelp(this);
    }

    @Override
    protected void onDestroy() {
        cPlayHelp.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list2;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // The layout is created even without ads, so mAdLayout is never null. The adapter uses it
        // only when isShowAd is true.
        mAdLayout = new LinearLayout(this);
        if (isShowAd) {
            TTKVodAdManage ttkVodAdManage = new TTKVodAdManage(this);
            AdInfo adInfo = TTKVodConfig.getAdConfig().getLive_list_1();
            mAdLayout.addView(ttkVodAdManage.baiduNativeView(adInfo, "为你推荐", true));
            // AbsListView.LayoutParams is used because this view becomes a direct child row of the
            // ListView.
            mAdLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = getResources().getDimensionPixelOffset(R.dimen.top_space);
            mAdLayout.setPadding(0, padding, 0, padding);
        }

        mAdapter = new LiveListAdapter();
        mListView.setAdapter(mAdapter);
    }

    /**
     * Ad taps arrive here with isAd true and are ignored. A channel tap opens the stream only
     * after the dialog's positive button, and the isClickKeep flag is not used.
     */
    private void onItemClickListener(boolean isAd, final LiveList.LiveListData data) {
        if (!isAd) {
            new WifiPlayDialog(this).setOnPositiveListener(new WifiPlayDialog.OnPositiveListener() {
                @Override
                public void onPositive(boolean isClickKeep) {
                    requestItemUrl(data);
                }
            }).show();
        }
    }

    private void requestLiveList() {
        MovieManage.getInstance().tvLive(new OnHttpResponseListener() {
            @Override
            public void onSucces(Object object, boolean isCache) {
                LiveList liveList = (LiveList) object;
                // A status below 1 means failure: the server message is shown and the current
                // lists stay as they are.
                if (liveList.getS() < 1) {
                    showMsg(liveList.getErr_str());
                } else if (liveList.getD() != null && liveList.getD().getData() != null) {
                    mHotLives.clear();
                    mTotleLives.clear();
                    if (liveList.getD().getHot() != null) {
                        mHotLives.addAll(liveList.getD().getHot());
                    }
                    mTotleLives.addAll(liveList.getD().getData());

                    // This goes through the adapter's override, which drops the cached row counts
                    // before the list asks for them again.
                    mAdapter.notifyDataSetChanged();

                    // Only an answer with isCache false may open a channel by itself, so a cached
                    // copy of the list never starts playback.
                    if (!isCache) {
                        for (LiveList.LiveListData ld : mTotleLives) {
                            // The first channel whose name contains mTag wins. For example, a tag
                            // "News" would match a channel named "City News" and stop the loop
                            // there.
                            if (ld.getName().indexOf(mTag) != -1 && !TextUtils.isEmpty(mTag)) {
                                requestItemUrl(ld);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onNetDisconnect() {
            }
        });
    }

    private void requestItemUrl(final LiveList.LiveListData liveListData) {
        // The progress dialog shown here is dismissed in every callback below, whether the request
        // succeeds, fails or has no network.
        progressDialog.DialogCreate().show();
        MovieManage.getInstance().liveItem(liveListData.getId(), new OnHttpResponseListener() {
            @Override
            public void onSucces(Object object, boolean isCache) {
                progressDialog.dismiss();
                LiveItem liveItem = (LiveItem) object;
                // Unlike the list request, success here means a status of exactly 1.
                if (liveItem.getS() != 1) {
                    showMsg(liveItem.getErr_str());
                } else {
                    Intent intent = new Intent(LiveListActivity2.this, VideoActivity.class);
                    intent.putExtra("extra_video_path", liveItem.getD().getUrl());
                    intent.putExtra("extra_video_name", liveListData.getName());
                    intent.putExtra("extra_start_from", 2);
                    cPlayHelp.startActivity(intent);

                    // History is written after the player has been started, keyed by the user id
                    // from the config and the channel's id and name.
                    HistoryModel historyModel = new HistoryModel(LiveListActivity2.this, TTKVodConfig.getUserId());
                    historyModel.insertLiveHistory(liveListData.getId(), liveListData.getName(), 0);
                }
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
            }

            @Override
            public void onNetDisconnect() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Maps list positions onto pairs of channels. Rows 0 to H-1 hold hot channels, where H is
     * getHotItemCount(). Row H is the ad when ads are shown, and the remaining rows hold all
     * channels. Row counts are cached and recomputed after notifyDataSetChanged.
     */
    private class LiveListAdapter extends BaseAdapter {
        /**
         * A value of -1 means the count is stale and must be computed on next use.
         */
        private int mHotItemCount = -1;
        private int mTotleItemCount = -1;
        private static final int VIEW_TYPE_AD = 0;
        private static final int VIEW_TYPE_ITEM = 1;
        private static final int VIEW_TYPE_COUNT = 2;


        @Override
        public void notifyDataSetChanged() {
            mHotItemCount = -1;
            mTotleItemCount = -1;
            super.notifyDataSetChanged();
        }

        private int getHotItemCount() {
            if (mHotItemCount < 0) {
                // Rounds size/2 up. For example, 5 hot channels give 2 + 1 = 3 rows with one
                // channel in the last row, 4 give 2 rows, and 0 give no rows.
                mHotItemCount = mHotLives.size() % 2 == 1 ? mHotLives.size() / 2 + 1 : mHotLives.size() / 2;
            }
            return mHotItemCount;
        }

        private int getTotleItemCount() {
            if (mTotleItemCount < 0) {
                mTotleItemCount = mTotleLives.size() % 2 == 1 ? mTotleLives.size() / 2 + 1 : mTotleLives.size() / 2;
            }
            return mTotleItemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // The ad row sits right after the hot rows. With no hot channels it becomes row 0.
            return isShowAd && position == getHotItemCount() ? VIEW_TYPE_AD : VIEW_TYPE_ITEM;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        @Override
        public int getCount() {
            // For example, 5 hot channels, 8 in total and ads shown give 3 + 4 + 1 = 8 rows.
            return getHotItemCount() + getTotleItemCount() + (isShowAd ? 1 : 0);
        }

        @Override
        public List<LiveList.LiveListData> getItem(int i) {
            List<LiveList.LiveListData> dataList = null;
            // The ad row has no channels, so getItem returns null for it.
            if (getItemViewType(i) == VIEW_TYPE_AD) {
            } else {
                dataList = new ArrayList<>();
                if (i < getHotItemCount()) {
                    dataList.add(mHotLives.get(i * 2));
                    // The second channel is added only if the hot list has an element at index
                    // i*2+1. An odd-sized list therefore ends with a one-channel row.
                    if (i * 2 + 1 <= mHotLives.size() - 1) {
                        dataList.add(mHotLives.get(i * 2 + 1));
                    }
                } else {
                    // This turns the position into a row index within the full list. For example,
                    // with 3 hot rows and an ad, position 5 gives des = 5 - 3 - 1 = 1, which is
                    // channels 2 and 3.
                    int des = i - getHotItemCount() - (isShowAd ? 1 : 0);
                    dataList.add(mTotleLives.get(des * 2));
                    if (des * 2 + 1 <= mTotleLives.size() - 1) {
                        dataList.add(mTotleLives.get(des * 2 + 1));
                    }
                }
            }
            return dataList;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        ImageLoader mImageLoader = ImageLoader.getInstance();
        DisplayImageOptions mOptions = TTKApplication.getInstance().imageOption();
        /**
         * The same listener serves the ad row and both cells of every channel row, and the view's
         * tag tells them apart.
         */
        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAdLayout never gets a tag, while initCells tags each channel cell with its
                // LiveListData.
                if (v.getTag() == null) {           //广告
                    onItemClickListener(true, null);
                } else {
                    onItemClickListener(false, (LiveList.LiveListData) v.getTag());
                }
            }
        };

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            switch (getItemViewType(i)) {
                case VIEW_TYPE_AD:
                    // The same mAdLayout instance is returned every time. Its separate view type
                    // keeps the list from reusing it as a channel row.
                    view = mAdLayout;
                    view.setOnClickListener(mOnClickListener);
                    break;
                case VIEW_TYPE_ITEM:
                    ViewHolder holder;
                    // Click listeners are attached once, when a row is inflated. A recycled row
                    // keeps them and only has its content and cell tags rebound.
                    if (view == null) {
                        view = View.inflate(viewGroup.getContext(), R.layout.item_live_layout2, null);
                        holder = new ViewHolder(view);

                        holder.mFirstItem.setOnClickListener(mOnClickListener);
                        holder.mSecondItem.setOnClickListener(mOnClickListener);
                        view.setTag(holder);
                    } else {
                        holder = (ViewHolder) view.getTag();
                    }
                    initItemView(holder, i);
                    break;
            }
            return view;
        }

        private void initItemView(ViewHolder holder, int pos) {
            List<LiveList.LiveListData> dataList = getItem(pos);
            if (dataList != null) {
                // The hot header appears only on row 0. The all header appears only on the first
                // row after the hot rows and the ad. Every other row hides the title, because
                // recycled rows may still show one.
                if (pos < getHotItemCount()) {
                    if (pos == 0) {
                        holder.mTitle.setVisibility(View.VISIBLE);
                        holder.mTitle.setText("热门卫视");
                    } else {
                        holder.mTitle.setVisibility(View.GONE);
                    }
                } else {
                    // For example, with 3 hot rows and ads on, row 4 gets the all header.
                    if (pos == getHotItemCount() + (isShowAd ? 1 : 0)) {
                        holder.mTitle.setVisibility(View.VISIBLE);
                        holder.mTitle.setText("全部卫视");
                    } else {
                        holder.mTitle.setVisibility(View.GONE);
                    }
                }

                initCells(holder, dataList);
            }
        }

        /**
         * The first cell is always filled. The second is shown or hidden on every bind, because a
         * recycled row may come from a two-channel row.
         */
        private void initCells(ViewHolder holder, List<LiveList.LiveListData> dataList) {
            holder.mFirstItem.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(dataList.get(0).getPic(), holder.mFirstImage, mOptions);
            holder.mFirstText.setText(dataList.get(0).getName());
            holder.mFirstItem.setTag(dataList.get(0));
            if (dataList.size() > 1) {
                holder.mSecondItem.setVisibility(View.VISIBLE);
                mImageLoader.displayImage(dataList.get(1).getPic(), holder.mSecondImage, mOptions);
                holder.mSecondText.setText(dataList.get(1).getName());
                holder.mSecondItem.setTag(dataList.get(1));
            } else {
                holder.mSecondItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds one channel row's views, which ButterKnife fills from the inflated row layout.
     */
    class ViewHolder {
        @BindView(R.id.item_first)
        View mFirstItem;
        @BindView(R.id.item_second)
        View mSecondItem;
        @BindView(R.id.first_image)
        ImageView mFirstImage;
        @BindView(R.id.second_image)
        ImageView mSecondImage;
        @BindView(R.id.first_text)
        TextView mFirstText;
        @BindView(R.id.second_text)
        TextView mSecondText;
        @BindView(R.id.tv_title)
        TextView mTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
