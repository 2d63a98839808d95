/*
 * Adapter for the withdrawal history list, with one row per record in the list it is given.
 * getView reuses a recycled row together with the ViewHolder stored in its tag, and initData
 * rewrites that row for the new record. A recycled row still carries colors and visibility from
 * its previous record. For that reason each status branch sets the color and visibility of the
 * time text again, and resets the status text, color and background.
 */
package com.lorvinex.ttkvod.wallet;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.WithDrawListData;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

public class WithHistoryAdapter extends BaseAdapter {

	BaseActivity baseActivity;

	/**
	 * Kept as the caller's list reference, and getCount reads its size on each call, so later
	 * changes by the caller show after the adapter is notified.
	 */
	List<WithDrawListData.WithDrawInfo> lists;

	public WithHistoryAdapter(BaseActivity baseActivity,List<WithDrawListData.WithDrawInfo> lists) {
		super();
		this.baseActivity = baseActivity;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// A new row is inflated only when there is no view to recycle. The holder is stored as the
		// tag so later calls skip the findViewById lookups.
		if (convertView == null) {
			convertView = baseActivity.getLayoutView(R.layout.item_with_history);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.initData(lists.get(position));

		return convertView;
	}

	class ViewHolder {
		TextView startTimeText;//开始时间
		TextView getTimeText;//预计到帐时间
		TextView statusText;//状态
		TextView zfbMoneyText;//支付宝红包
		TextView walletMoneyText;//零钱
		
		TextView allMoneyText;//总收益

		/**
		 * The time text's original colors, captured once when the row is built. The pending
		 * statuses restore them after a failure status has tinted the text on a recycled row.
		 */
		private ColorStateList getTimeDefaultColors;

		public ViewHolder(View view) {
			startTimeText = (TextView) view.findViewById(R.id.startTimeText);
			getTimeText = (TextView) view.findViewById(R.id.getTimeText);
			getTimeDefaultColors = getTimeText.getTextColors();
			statusText = (TextView) view.findViewById(R.id.statusText);
			zfbMoneyText = (TextView) view.findViewById(R.id.zfbMoneyText);
			walletMoneyText = (TextView) view.findViewById(R.id.walletMoneyText);
		}

		public void initData(WithDrawListData.WithDrawInfo withDrawInfo) {
			startTimeText.setText(ComputingTime.getInitTime("yyyy-MM-dd HH:mm", withDrawInfo.getReq_time()));
			zfbMoneyText.setText("支付宝红包"+BonusConfig.formatMoney(withDrawInfo.getMoney())+"元");
			walletMoneyText.setText("零钱："+BonusConfig.formatMoney(withDrawInfo.getMoney()));
			// The codes follow the inline labels. For example, a row last used for status -1 shows
			// the reason in the status color. Reused for status 0, it gets its default colors back
			// from getTimeDefaultColors, the expected-arrival time in place of the reason, and is
			// made visible again.
			switch (withDrawInfo.getStatus()) {
			case -2://支付失败
				getTimeText.setTextColor(baseActivity.getResources().getColor(R.color.wallet_status_text_color));
				getTimeText.setText(withDrawInfo.getReason());
				
				statusText.setText("提现失败");
				statusText.setTextColor(baseActivity.getResources().getColor(R.color.wallet_status_text_color));
				getTimeText.setVisibility(View.VISIBLE);
				statusText.setBackgroundResource(R.drawable.with_draw_his_status_faild);
				
				break;
			case -1://审核失败
				getTimeText.setTextColor(baseActivity.getResources().getColor(R.color.wallet_status_text_color));
				getTimeText.setText(withDrawInfo.getReason());

				statusText.setText("审核失败");
				statusText.setTextColor(baseActivity.getResources().getColor(R.color.wallet_status_text_color));
				getTimeText.setVisibility(View.VISIBLE);
				statusText.setBackgroundResource(R.drawable.with_draw_his_status_faild);
								
				break;
			case 0://待审核
				getTimeText.setTextColor(getTimeDefaultColors);
				getTimeText.setText("预计"+ComputingTime.getInitTime("MM-dd HH:mm", withDrawInfo.getExpect_time())+"到账");

				statusText.setText("待审核");
				statusText.setTextColor(baseActivity.getResources().getColor(R.color.gold_text_color));
				getTimeText.setVisibility(View.VISIBLE);
				statusText.setBackgroundResource(R.drawable.with_draw_his_status_waite);
				
				break;
			case 1://待支付
				getTimeText.setTextColor(getTimeDefaultColors);
				getTimeText.setText("预计"+ComputingTime.getInitTime("MM-dd HH:mm", withDrawInfo.getExpect_time())+"到账");

				statusText.setText("待支付");
				statusText.setTextColor(baseActivity.getResources().getColor(R.color.gold_text_color));
				statusText.setBackgroundResource(R.drawable.with_draw_his_status_waite);

				getTimeText.setVisibility(View.VISIBLE);
				break;
			case 2://提现成功
				// The time text is hidden only here. Every other branch sets it visible again, so
				// a row recycled after a successful record shows it.
				getTimeText.setVisibility(View.GONE);
				
				statusText.setText("提现成功");
				statusText.setTextColor(baseActivity.getResources().getColor(R.color.home_tab_selected));
				statusText.setBackgroundResource(R.drawable.with_draw_his_status_succ);
				break;
			}
		}
	}
}
