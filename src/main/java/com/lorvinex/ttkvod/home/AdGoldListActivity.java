/*
 * Lists the gold coins earned today from watching ads, fetched once when the view is set up. The
 * response fills a list shared with AdGoldListAdapter, and an empty view is shown when there are
 * no rows.
 */
package com.lorvinex.ttkvod.home;

import android.view.View;
import android.widget.ListView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.WatchAdListData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AdGoldListActivity extends BaseActivity{
    ListView listView;
    AdGoldListAdapter adapter;
    List<WatchAdListData.AdListInfo> lists;
    View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_gold;
    }

    @Override
    protected void initialize() {
        // The adapter keeps this same list instance, so refreshes must change it in place with
        // clear and addAll, never by reassigning the field.
        lists=new ArrayList<>();
        adapter=new AdGoldListAdapter(that,lists);
    }

    @Override
    protected void initView() {
        emptyView=findViewById(R.id.emptyView);
        listView= (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
        requestEmit();
    }
    private void requestEmit(){
        GoldHttpManage.getInstance().todayAdGold(new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object response, boolean isCache) {
                WatchAdListData watchAdListData=(WatchAdListData)response;
                // A status other than 1 shows the server's error string and leaves the list and
                // the empty view unchanged.
                if (watchAdListData.getS()!=1){
                    showMsg(watchAdListData.getErr_str());
                }else {
                  // A null data list shows the empty view without clearing rows that are already
                  // present.
                  if (watchAdListData.getD().getData()==null){
                      emptyView.setVisibility(View.VISIBLE);
                  }else {
                      lists.clear();
                      lists.addAll(watchAdListData.getD().getData());
                      adapter.notifyDataSetChanged();
                      // An empty but non-null list also shows the empty view; any rows hide it.
                      if (lists.size()>0){
                          emptyView.setVisibility(View.GONE);
                      }else {
                          emptyView.setVisibility(View.VISIBLE);
                      }
                  }
                }
            }
        });
    }

}
