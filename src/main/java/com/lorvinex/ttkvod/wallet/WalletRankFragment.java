/*
 * Loads one ranking list, chosen by type, and shows it in a RecyclerView through
 * WalletRankAdapter. initialize creates the list and adapter, and initView attaches them and
 * starts the request. The response callback then refills that same list in place and notifies the
 * adapter.
 */
package com.lorvinex.ttkvod.wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.briterex.ttkvod.R;
import com.lorvinex.basefragment.BaseFragment;
import com.lorvinex.entity.FriendData;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;

import java.util.ArrayList;
import java.util.List;

public class WalletRankFragment extends BaseFragment {


    RecyclerView listView;
    WalletRankAdapter adapter;
    List<TTKAccount> lists;
    int type;

    /**
     * Must be set before initView runs, because the request there sends this type.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet_rank;
    }

    @Override
    protected void initialize() {
        lists = new ArrayList<>();
        adapter = new WalletRankAdapter(baseActivity, lists);

    }

    @Override
    protected void initView() {
        listView = (RecyclerView) findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        requestEmit();
    }


    /**
     * Left empty without calling the superclass, so menu-visibility calls made on this fragment do
     * nothing.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {

    }

    private void requestEmit() {
        GoldHttpManage.getInstance().walletRank(type, new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object response, boolean isCache) {
                // The list is cleared before the status check. A response with status other than 1
                // therefore leaves it empty and shows the error text. A success with a null ret
                // also ends empty. notifyDataSetChanged runs in every case.
                lists.clear();
                FriendData data = (FriendData) response;
                if (data.getS() != 1) {
                    baseActivity.showMsg(data.getErr_str());
                } else {
                    if (data.getD().getRet() != null) {
                        lists.addAll(data.getD().getRet());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
