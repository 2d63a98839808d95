/*
 * Shows a paged list of withdrawal records for one type, with pull-to-refresh, load-more and a tap
 * that opens a detail screen for the record. initView wires the list and listeners and sends the
 * first request. Each request goes through requestEmit, which reads the shared page and flag
 * fields to pick which loading indicator to close and whether to replace or append rows. Rows live
 * in lists, which the adapter shares, so each change is followed by notifyDataSetChanged.
 */
package com.lorvinex.ttkvod.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briterex.ttkvod.R;
import com.lorvinex.basefragment.BaseFragment;
import com.lorvinex.entity.WithDrawListData;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.http.OnHttpResponseListener;
import com.lorvinex.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WithHistoryFragment extends BaseFragment{

    /**
     * Sent as the first argument of orderList, so setType must be called before initView sends the
     * first request.
     */
    int type;

    public void setType(int type) {
        this.type = type;
    }

    RefreshListView listView;

    View emptyView;

    WithHistoryAdapter adapter;

    List<WithDrawListData.WithDrawInfo> lists = new ArrayList<>();

    /**
     * Page to request, starting at 1; a successful page-1 response clears the existing rows first.
     */
    int page = 1;

    /**
     * 0 is the initial load with no indicator to close, 1 is a pull-to-refresh and 2 is a
     * load-more.
     */
    int flag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_with_history;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {

    }

    @Override
    protected void initialize() {
        // The adapter receives the same lists instance, so the clear and addAll calls in
        // requestEmit change what it shows.
        adapter = new WithHistoryAdapter(baseActivity,lists);
    }

    @Override
    protected void initView() {
        emptyView = findViewById(R.id.emptyView);
        listView = (RefreshListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setEmptyView(emptyView);
        listView.setonRefreshListener(new RefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                flag = 1;
                requestEmit();
            }

            @Override
            public void onLeadMore() {
                // If this request fails, onError moves page back so the next load-more asks for
                // the same page again.
                page++;
                flag = 2;
                requestEmit();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(baseActivity,WithDrawDetailActivity.class);
                    // The clicked position is shifted down by one before indexing lists; a bad
                    // index is caught below and only printed.
                    intent.putExtra("extraId",lists.get(position - 1).getId());
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Initial load with flag 0 and page 1.
        requestEmit();
    }

    private void requestEmit() {
        GoldHttpManage.getInstance().orderList(type, page, new OnHttpResponseListener() {

            @Override
            public void onSucces(Object response, boolean isCache) {
                if (flag == 1) {
                    listView.onRefreshComplete();
                } else if (flag == 2) {
                    listView.onLeadMoreComplete();
                }
                // After a refresh, page is 1 and the old rows are dropped; for page 3 the new rows
                // are appended.
                if (page == 1) {
                    lists.clear();
                    adapter.notifyDataSetChanged();
                }
                WithDrawListData withDrawListData = (WithDrawListData) response;
                // Any status other than 1 shows the server's error text and adds no rows.
                if (withDrawListData.getS() != 1) {
                    baseActivity.showMsg(withDrawListData.getErr_str());
                } else {
                    if(withDrawListData.getD().getData() != null){
                        lists.addAll(withDrawListData.getD().getData());
                        baseActivity.debugError("lists = " + lists);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (flag == 1) {
                    listView.onRefreshComplete();
                } else if (flag == 2) {
                    listView.onLeadMoreComplete();
                    // Only load-more rolls back; for example, a failed page 3 leaves page at 2.
                    page--;
                }
                
            }

            @Override
            public void onNetDisconnect() {

            }
        });

    }

}
