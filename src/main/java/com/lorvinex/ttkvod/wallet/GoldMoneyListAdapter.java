/*
 * Binds wallet ledger entries to rows of item_read_gold_layout. The list is the caller's own,
 * which the caller fills and then calls notifyDataSetChanged on; the adapter only reads it. type
 * picks the row style: 1 shows the entry's gold count, 2 shows its money through
 * BonusConfig.formatMoney, and in both the entry's own type code picks the sign, colour and title.
 */
package com.lorvinex.ttkvod.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.WalletData;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

public class GoldMoneyListAdapter extends RecyclerView.Adapter<GoldMoneyListAdapter.ViewHolder> {
	BaseActivity baseActivity;
	List<WalletData.GoldItemInfo> list;
	/**
	 * 1 for gold, 2 for cash; for any other value initData sets only the time text.
	 */
	int type;

	public GoldMoneyListAdapter(BaseActivity baseActivity, List<WalletData.GoldItemInfo> list, int type) {
		this.baseActivity = baseActivity;
		this.list = list;
		this.type = type;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = baseActivity.getLayoutView(R.layout.item_read_gold_layout);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.initData(list.get(position), type);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView time;
		TextView title;
		TextView gold;

		public ViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.title);
			time = (TextView) itemView.findViewById(R.id.time);
			gold = (TextView) itemView.findViewById(R.id.gold);
		}

		public void initData(WalletData.GoldItemInfo goldItemInfo, int type) {

			time.setText(ComputingTime.getInitTime("yyyy-MM-dd HH:mm:ss", goldItemInfo.getTime()));
			if (type == 1) {
				// Codes -1 and -2 are deductions, shown with a minus sign in msg_count_bg; every
				// other code is a credit in home_tab_selected.
				if (goldItemInfo.getType() == -1 || goldItemInfo.getType() == -2) {
					gold.setText("-$金币");
					gold.setTextColor(baseActivity.getResources().getColor(R.color.msg_count_bg));
				} else {
					gold.setText("+$金币");
					gold.setTextColor(baseActivity.getResources().getColor(R.color.home_tab_selected));
				}
				// The $ placeholder is filled after the sign is chosen: code 2 with 50 gold shows
				// "+50金币".
				gold.setText(gold.getText().toString().replace("$", String.valueOf(goldItemInfo.getGold())));
				// Codes without a case leave the title untouched, so a reused holder keeps the
				// previous row's title.
				switch (goldItemInfo.getType()) {
					case -2:
						title.setText("阅读作弊扣除");
						break;
					case -1:
						title.setText("金币兑换零钱");
						break;
					case 1:
						title.setText("时段奖励");
						break;
					case 2:
						title.setText("阅读收益");
						break;
					case 3:
						title.setText("阅读奖励");
						break;
					case 4:
						title.setText("打开App奖励");
						break;
					case 5:
						title.setText("时长奖励");
						break;
					case 6:
						title.setText("浏览奖励");
						break;
					case 7:
						title.setText("看剧收益");
						break;
					case 8:
						title.setText("每日签到");
						break;
					case 9:
						title.setText("开宝箱奖励");
						break;
					case 10:
						title.setText("宝箱分享奖励");
						break;
					case 11:
						title.setText("评论奖励");
						break;
					case 12:
						title.setText("晒收入奖励");
						break;
					case 13:
						title.setText("看广告奖励");
						break;
					case 14:
						title.setText("唤醒好友奖励");
						break;
				}
			} else if (type == 2) {
				// In the cash ledger only -1 is a debit; money is in hundredths, so 150 shows as
				// 1.50 with the sign before it.
				if (goldItemInfo.getType() == -1) {
					gold.setText("-$元");
					gold.setTextColor(baseActivity.getResources().getColor(R.color.msg_count_bg));
				} else {
					gold.setText("+$元");
					gold.setTextColor(baseActivity.getResources().getColor(R.color.home_tab_selected));
				}
				gold.setText(gold.getText().toString().replace("$", String.valueOf(BonusConfig.formatMoney(goldItemInfo.getMoney()))));
				switch (goldItemInfo.getType()) {
					case 1:
						title.setText("金币兑换零钱");
						break;
					case 2:
						title.setText("新人礼包");
						break;
					case 3:
						title.setText("邀请获得");
						break;
					case -1:
						title.setText("提现");
						break;
					case 4:
						title.setText("提现失败退回");
						break;
				}
			}
		}
	}
}
