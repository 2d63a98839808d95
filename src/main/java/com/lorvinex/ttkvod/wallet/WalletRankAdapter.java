/*
 * Binds TTKAccount rows into a RecyclerView ranking list. onCreateViewHolder inflates the item
 * layout through the activity. onBindViewHolder hands the account and its position to
 * RankViewHolder.initData. initData fills the name, money and friend count, and picks the rank
 * display and row colour from the position. The list is kept by reference, so its owner can change
 * it and call notifyDataSetChanged, as WalletRankFragment does.
 */
package com.lorvinex.ttkvod.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

public class WalletRankAdapter extends RecyclerView.Adapter<WalletRankAdapter.RankViewHolder> {

    BaseActivity baseActivity;
    /**
     * Shared with the caller, not copied; getItemCount reads its current size on every call.
     */
    List<TTKAccount> lists;

    public WalletRankAdapter(BaseActivity baseActivity, List<TTKAccount> lists) {
        this.baseActivity = baseActivity;
        this.lists = lists;
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = baseActivity.getLayoutView(R.layout.item_wallet_rank);
        RankViewHolder rankViewHolder = new RankViewHolder(baseActivity, view);
        return rankViewHolder;
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        holder.initData(lists.get(position), position);
    }


    @Override
    public int getItemCount() {
        return lists.size();
    }


    class RankViewHolder extends RecyclerView.ViewHolder {

        BaseActivity baseActivity;

        TextView userName, friendNumText, moneyText, rankNumText;
        ImageView rankImage;
        View bgLayout;

        public RankViewHolder(BaseActivity baseActivity, View itemView) {
            super(itemView);
            this.baseActivity = baseActivity;
            userName = (TextView) itemView.findViewById(R.id.userName);
            friendNumText = (TextView) itemView.findViewById(R.id.friendNumText);
            moneyText = (TextView) itemView.findViewById(R.id.moneyText);
            rankNumText = (TextView) itemView.findViewById(R.id.rankNumText);
            rankImage = (ImageView) itemView.findViewById(R.id.rankImage);

            bgLayout = itemView.findViewById(R.id.bgLayout);
        }


        public void initData(TTKAccount bean, int position) {
            userName.setText(bean.getNickname());
            moneyText.setText(BonusConfig.formatMoney(bean.getMoney()));
            friendNumText.setText(String.valueOf(bean.getFriend_num()));

            // Positions 0, 1 and 2 show the wallet_rank_1, _2 and _3 images instead of a number.
            // From position 3 on, the text shows position plus one, so position 3 reads 4. Both
            // views get their visibility set in each branch because holders are recycled between
            // rows.
            if (position <= 2) {
                rankNumText.setVisibility(View.GONE);
                rankImage.setVisibility(View.VISIBLE);
                if(position==0){
                    rankImage.setImageResource(R.drawable.wallet_rank_1);
                }else if(position==1){
                    rankImage.setImageResource(R.drawable.wallet_rank_2);
                }else{
                    rankImage.setImageResource(R.drawable.wallet_rank_3);
                }
            } else {
                rankImage.setVisibility(View.GONE);
                rankNumText.setVisibility(View.VISIBLE);
                rankNumText.setText(String.valueOf(position + 1));
            }

            // Even positions get the comment_btn_bg colour and odd ones white, giving alternating
            // rows. Both branches set a colour, so a recycled holder never keeps its previous
            // background.
            if (position == 0 || position % 2 == 0) {
                bgLayout.setBackgroundColor(baseActivity.getResources().getColor(R.color.comment_btn_bg));
            } else {
                bgLayout.setBackgroundColor(baseActivity.getResources().getColor(R.color.white));
            }
        }
    }

}
