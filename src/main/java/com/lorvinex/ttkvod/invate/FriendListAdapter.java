/*
 * Turns the shared TTKAccount list into rows with a masked phone, registration date, lifetime
 * money and an action button that opens WakeUpDialog. The list is held by reference, so the
 * fragment edits it and then calls notifyDataSetChanged. type is fixed at construction and decides
 * both the button label and which uid the dialog gets.
 */
package com.lorvinex.ttkvod.invate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.wallet.BonusConfig;

import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.FriednViewHolder> {

    int type;
    List<TTKAccount> lists;
    BaseActivity baseActivity;
    public FriendListAdapter(BaseActivity baseActivity, int type, List<TTKAccount> lists) {
        this.baseActivity = baseActivity;
        this.lists = lists;
        this.type = type;
    }

    @Override
    public FriednViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = baseActivity.getLayoutView(R.layout.item_friend_layout);
        FriednViewHolder friednViewHolder = new FriednViewHolder(view, type);
        return friednViewHolder;
    }

    @Override
    public void onBindViewHolder(FriednViewHolder holder, int position) {
        holder.initData(lists.get(position));


    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class FriednViewHolder extends RecyclerView.ViewHolder {
        TextView phoneText;
        TextView timeText;
        TextView moneyText;
        TextView actionBtn;
        int type;
        public FriednViewHolder(View itemView, int type) {
            super(itemView);
            this.type = type;
            phoneText = (TextView) itemView.findViewById(R.id.phoneText);
            timeText = (TextView) itemView.findViewById(R.id.timeText);
            moneyText = (TextView) itemView.findViewById(R.id.moneyText);
            actionBtn = (TextView) itemView.findViewById(R.id.actionBtn);
            if(type == InvateActivity.EXTRA_FRIEND){
                actionBtn.setText("提醒Ta");
            }else {
                actionBtn.setText("唤醒Ta");
            }
        }

        /**
         * Runs on every bind, so the listener is replaced each time and a recycled row acts on its
         * current account.
         */
        public void initData(TTKAccount ttkAccount){
            // 隐藏手机号第 4 到第 7 位
            String phone = ttkAccount.getPhone();
            // The phone needs at least 7 characters or substring throws; for example, 12345678901
            // becomes 123****8901.
            phoneText.setText(phone.substring(0,3) + "****" + phone.substring(7));
            timeText.setText(ComputingTime.getInitTime("yyyy-MM-dd",ttkAccount.getRegtime()));
            moneyText.setText(BonusConfig.formatMoney(ttkAccount.getHistory_money()));
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The friend list passes uid 0, and the wake-up list passes the row's uid.
                    new WakeUpDialog.Builder(baseActivity).setBeUid(type==InvateActivity.EXTRA_FRIEND?0:ttkAccount.getUid()).create().show();
                }
            });
        }
    }
}
