/*
 * Shows the live channels of one category, set through setCate before the first load, in a list
 * that contains one ad row. init sends the category request only once. A successful reply replaces
 * the shared list, inserts an id -1 placeholder near the top and refreshes the adapter. Tapping a
 * row shows a WifiPlayDialog; confirming it fetches the channel's stream URL, launches
 * VideoActivity through the host activity and records the channel in play history.
 */
package com.lorvinex.ttkvod.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.briterex.ttkvod.R;
import com.lorvinex.basefragment.BaseFragment;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.LiveItem;
import com.lorvinex.entity.LiveList;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.sql.model.HistoryModel;
import com.lorvinex.tools.WifiPlayDialog;
import com.lorvinex.ttkvod.play.VideoActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseFragment {
    String cate;
    ListView listView;
    LiveAdapter adapter;
    List<LiveList.LiveListData> lists;
    /**
     * Set by the first init call, so later calls do not send the request again.
     */
    boolean isInit = false;
    public void setCate(String cate){
        this.cate = cate;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    /**
     * Must run before initView, which attaches this adapter. The list is shared with the adapter,
     * so later edits appear after notifyDataSetChanged.
     */
    @Override
    protected void initialize() {
        lists = new ArrayList<>();
        adapter = new LiveAdapter(baseActivity,lists);
    }

    @Override
    protected void initView() {
        listView = (ListView)findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                WifiPlayDialog wifiPlayDialog = new WifiPlayDialog(baseActivity);
                wifiPlayDialog.setOnPositiveListener(new WifiPlayDialog.OnPositiveListener() {
                    @Override
                    public void onPositive(boolean isClickKeep) {
                        // The position i counts the inserted ad row, so lists.get(i) reads the
                        // same list the adapter displays.
                        requestItemUrl(lists.get(i));
                    }
                }).show();
            }
        });
    }
    /**
     * Empty override that does not call the superclass, so menu visibility changes have no effect
     * here.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
    }

    public void init(){
        if (!isInit) {
            isInit = true;
            requestEmit();
        }
    }

    public void requestEmit(){
        MovieManage.getInstance().tvCateLive(cate, new OnHttpResponseListener() {
            @Override
            public void onSucces(Object response, boolean isCache) {
                LiveList liveList =(LiveList) response;
                // A status other than 1 shows the server's error text and leaves the list
                // unchanged.
                if(liveList.getS() != 1){
                    baseActivity.showMsg(liveList.getErr_str());
                } else {
                    lists.clear();
                    lists.addAll(liveList.getD().getData());
                    // insert the ad placeholder at a random position among the first five items
                    int what = 0;
                    if (lists.size() > 0) {
                        double x = Math.random();
                        // Math.random is in [0,1), so what ranges from 0 to min(size,5)-1. For
                        // example, 12 items and x = 0.73 give 3.65, which is cast to 3, making the
                        // ad the fourth row. An empty reply leaves what at 0, so the ad becomes
                        // the only row.
                        what = (int) (x * Math.min(lists.size(), 5));
                    }
                    LiveList.LiveListData adData = new LiveList.LiveListData();
                    adData.setId(-1);
                    lists.add(what, adData);
                    adapter.notifyDataSetChanged();
                }
            }

            // Errors and lost connections are ignored, and the list keeps whatever it showed
            // before.
            @Override
            public void onError(String error) {

            }

            @Override
            public void onNetDisconnect() {

            }
        });
    }

    private void requestItemUrl(final LiveList.LiveListData liveListData) {
        // Each of the three callbacks dismisses this progress dialog, so every outcome closes it.
        baseActivity.progressDialog.DialogCreate().show();
        MovieManage.getInstance().liveItem(liveListData.getId(), new OnHttpResponseListener() {

            @Override
            public void onSucces(Object response, boolean isCache) {
                baseActivity.progressDialog.dismiss();
                LiveItem liveItem = (LiveItem) response;
                if (liveItem.getS() != 1) {
                    TTKVodConfig.showMsg(liveItem.getErr_str());
                } else {

                    Intent intent = new Intent(baseActivity, VideoActivity.class);
                    intent.putExtra("extra_video_path", liveItem.getD().getUrl());
                    intent.putExtra("extra_video_name", liveListData.getName());
                    intent.putExtra("extra_start_from", 2);
                    // Besides the URL, the name and start-from value 2, the whole entry is passed
                    // along. The next line casts baseActivity to PageLiveActivity, so this
                    // fragment must be hosted by that activity.
                    intent.putExtra("LiveListData",liveListData);
                    ((PageLiveActivity)baseActivity).cPlayHelp.startActivity(intent);
                    // History is written only after a successful lookup and is keyed by the
                    // current user id.
                    HistoryModel historyModel = new HistoryModel(baseActivity,TTKVodConfig.getUserId());
                    historyModel.insertLiveHistory(liveListData.getId(),liveListData.getName(),0);
                }
            }

            @Override
            public void onError(String error) {
                baseActivity.progressDialog.dismiss();
            }

            @Override
            public void onNetDisconnect() {
                baseActivity.progressDialog.dismiss();
            }

        });
    }

}
