/*
 * Shows one friend list, chosen by type and fetched once from GoldHttpManage when the view is
 * built. The type must be set before initialize, because the adapter copies it there. lists is the
 * same List object the adapter reads, so changes to it show only after notifyDataSetChanged. The
 * invite button opens the host's share menu.
 */
package com.lorvinex.ttkvod.invate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.basefragment.BaseFragment;
import com.lorvinex.entity.FriendData;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友和唤醒好友
 */
public class FriendFragment extends BaseFragment {


    /**
     * InvateActivity sets EXTRA_FRIEND or EXTRA_WAKE_UP. The value hides or shows the invite
     * button, labels the row buttons and is sent with the request.
     */
    int type;
    TextView emptyText;
    View emptyView;
    RecyclerView listView;
    FriendListAdapter adapter;
    List<TTKAccount> lists = new ArrayList<>();
    /**
     * Only page 1 is requested; nothing here advances it.
     */
    int page = 1;
    View invateBtn;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initialize() {
        adapter = new FriendListAdapter(baseActivity, type, lists);
    }

    @Override
    protected void initView() {


        emptyView = findViewById(R.id.emptyView);
        invateBtn = findViewById(R.id.invateBtn);
        emptyText = (TextView) findViewById(R.id.emptyText);
        listView = (RecyclerView) findViewById(R.id.listView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
        requestEmit();
    }

    private void requestEmit() {
        invateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an InvateActivity host has this menu; with any other host the click does
                // nothing.
                if(baseActivity instanceof InvateActivity){
                    ((InvateActivity) baseActivity).showInvateMenu();
                }
            }
        });
        if(type == InvateActivity.EXTRA_FRIEND){
            invateBtn.setVisibility(View.GONE);
        }else {
            invateBtn.setVisibility(View.VISIBLE);
        }
        GoldHttpManage.getInstance().getFriendList(type, page, new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object response, boolean isCache) {
                FriendData friendData = (FriendData) response;
                // Only s == 1 counts as success; other replies leave the rows and the empty view
                // as they were.
                if (friendData.getS() == 1) {
                    // A null data list keeps any rows already shown and shows the empty view only
                    // when there are none.
                    if (friendData.getD().getData() == null) {
                        if (lists.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }

                    } else {
                        // A non-null list replaces the rows, so an empty one also clears what was
                        // shown.
                        lists.clear();
                        lists.addAll(friendData.getD().getData());
                        adapter.notifyDataSetChanged();
                        if (lists.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Left empty without calling super, so the superclass handling is skipped.
     * FragmentPagerAdapter calls this on page changes.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {

    }
}
