/*
 * Lists every live channel on one screen and can auto-play a channel chosen by the caller.
 * initialize reads the optional "tag" intent extra. initView attaches a LiveAdapter and requests
 * the list. The reply fills the shared list and, when it is fresh, starts the first channel whose
 * name contains the tag. A row tap goes through a WifiPlayDialog and then requestItemUrl, which
 * resolves the stream URL, opens VideoActivity and logs the channel in history.
 */
package com.lorvinex.ttkvod.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.LiveItem;
import com.lorvinex.entity.LiveList;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.sql.model.HistoryModel;
import com.lorvinex.tools.WifiPlayDialog;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.play.VideoActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseActivity {
    ListView liveList;
    List<LiveList.LiveListData>lists;
    ScrollView scrollView;
    LiveAdapter adapter;
    String tag;
    HistoryModel historyModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void initialize() {
        // Created here because requestItemUrl, including the auto-play path, writes to it after
        // each successful lookup.
        historyModel = new HistoryModel(this,TTKVodConfig.getUserId());
        lists = new ArrayList<>();
        tag = getIntent().getStringExtra("tag");
        // A missing tag becomes empty, which the auto-play check treats as no tag, so nothing
        // starts on its own.
        if(tag==null){
            tag="";
        }
    }

    @Override
    protected void initView() {
        scrollView = (ScrollView) findViewById(com.ttk.dlna.R.id.scrollView);
        liveList = (ListView)findViewById(R.id.liveList);
        // The adapter must be set before requestLiveList runs, because the reply only calls
        // notifyDataSetChanged on it.
        adapter = new LiveAdapter(this,lists);
        liveList.setAdapter(adapter);
        requestLiveList();
        liveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                WifiPlayDialog wifiPlayDialog = new WifiPlayDialog(LiveListActivity.this);
                wifiPlayDialog.setOnPositiveListener(new WifiPlayDialog.OnPositiveListener() {
                    @Override
                    public void onPositive(boolean isClickKeep) {
                        requestItemUrl(lists.get(i));
                    }
                }).show();
            }
        });
        // The ad check runs only when isShowAd is set. Any exception here is swallowed, so the
        // screen still opens.
        try{
            LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
            if(TTKVodConfig.isShowAd) {
                TTKVodConfig.checkInServer();
            }
        }catch(Exception e){}

    }

    public void requestItemUrl(final LiveList.LiveListData liveListData) {
        // Each callback dismisses the progress dialog, so it closes on success, on error and on a
        // lost connection.
        progressDialog.DialogCreate().show();
        MovieManage.getInstance().liveItem(liveListData.getId(), new OnHttpResponseListener() {

            @Override
            public void onSucces(Object response, boolean isCache) {
                progressDialog.dismiss();
                LiveItem liveItem = (LiveItem) response;
                // A status other than 1 shows the server's error text and opens nothing.
                if (liveItem.getS() != 1) {
                    showMsg(liveItem.getErr_str());
                } else {
                    Intent intent = new Intent(LiveListActivity.this, VideoActivity.class);
                    intent.putExtra("extra_video_path", liveItem.getD().getUrl());
                    intent.putExtra("extra_video_name", liveListData.getName());
                    // Sends the same start-from value 2 as LiveFragment. This screen adds no
                    // LiveListData extra and starts the activity directly.
                    intent.putExtra("extra_start_from", 2);
                    startActivity(intent);
                    historyModel.insertLiveHistory(liveListData.getId(),liveListData.getName(),0);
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

    public void requestLiveList(){
        MovieManage.getInstance().tvLive(new OnHttpResponseListener() {
            @Override
            public void onSucces(Object response, boolean isCache) {
                LiveList liveList = (LiveList) response;
                 if(liveList.getS() != 1){
                    showMsg(liveList.getErr_str());
                } else if(liveList.getD() != null && liveList.getD().getData()!=null){
                    lists.clear();
                    lists.addAll(liveList.getD().getData());
                    adapter.notifyDataSetChanged();
                    // on fresh data, auto-play the first channel whose name contains the requested tag
                    if(!isCache) {
                        for (LiveList.LiveListData ld:lists) {
                            // indexOf is case-sensitive, and list order decides which match wins.
                            // For example, with tag "news", rows "Sports" and "World news" play
                            // the second one. The break stops at the first match, so only one
                            // request starts.
                            if(ld.getName().indexOf(tag)!=-1 && !TextUtils.isEmpty(tag)){
                                requestItemUrl(ld);
                                break;
                            }
                        }
                    }
                }
            }
            // Errors and lost connections leave the list as it was and show no message.
            @Override
            public void onError(String error) {

            }

            @Override
            public void onNetDisconnect() {

            }
        });
    }
}
