/*
 * Shows one wallet ledger, gold or cash by type, as a paged RecyclerView list. init schedules the
 * first load once, half a second later; pull-to-refresh asks for page 1, and an idle scroll onto
 * the last row asks for the next page. requestEmit sends the request with its page captured; on
 * success a page-1 reply replaces the list and pushes header data to the hosting WalletActivity,
 * while later pages append. setType must be called before initialize runs, since the adapter
 * copies type when it is built.
 */
package com.lorvinex.ttkvod.wallet;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.briterex.ttkvod.R;
import com.lorvinex.basefragment.BaseFragment;
import com.lorvinex.entity.WalletData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;

import java.util.ArrayList;
import java.util.List;

public class GoldListFragment extends BaseFragment {
	int type;// 金币：1，现金：2
	GoldMoneyListAdapter adapter;

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_gold_list;
	}

	RecyclerView listView;
	int page = 1;
	SwipeRefreshLayout swipeRefreshLayout;
	WalletData walletData;
	List<WalletData.GoldItemInfo> list;
	WalletActivity walletActivity;
	/**
	 * 0 until init has scheduled the first load, then 1, so later init calls do nothing.
	 */
	int isInit;

	@Override
	protected void initialize() {
		walletActivity = (WalletActivity) baseActivity;
		list = new ArrayList<WalletData.GoldItemInfo>();
		adapter = new GoldMoneyListAdapter(baseActivity, list, type);
	}

	@Override
	protected void initView() {
		listView = (RecyclerView) findViewById(R.id.listView);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseActivity);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		listView.setLayoutManager(linearLayoutManager);
		listView.setAdapter(adapter);

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting isNoMoreData lets scroll paging resume after a refresh.
				requestPage = 1;
				isNoMoreData = false;
				requestEmit();
			}
		});
		listView.setOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// lastVisibleItem is kept current by onScrolled; the next page is asked for only
				// when scrolling stops with the last adapter row visible.
				if (isNoMoreData == false && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
					// Based on page, the last page applied, so repeated idle events before a reply
					// ask for the same page again.
					requestPage = page + 1;
					requestEmit();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
			}
		});
	}

	int lastVisibleItem;
	boolean isNoMoreData;
	int requestPage = 1;

	public void init() {
		if (isInit == 0) {
			isInit = 1;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					requestEmit();
				}
			}, 500);
		}
	}

	private void requestEmit() {
		// Captured so the callback judges the page it asked for even if requestPage changes
		// meanwhile.
		final int requested = requestPage;
		GoldHttpManage.getInstance().wallet(type, requested, new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object object, boolean isCache) {
				swipeRefreshLayout.setRefreshing(false);
				// Replies for stale pages are dropped: with page 3 applied, only replies for page
				// 1 or page 4 are used.
				if (requested != 1 && requested != page + 1) {
					return;
				}
				WalletData data = (WalletData) object;
				if (data.getS() != 1) {
					baseActivity.showMsg(data.getErr_str());
				} else {
					page = requested;
					// With null details the list and header data stay as they were, and paging stops.
					if (data.getD().getDetails() != null) {
						if (requested == 1) {
							// Each seven-day entry is tagged with this ledger's type before the
							// data goes to the activity.
							for (WalletData.DayInfo dayInfo : data.getD().getSevenDay()) {
								dayInfo.setType(type);
							}
							walletData = data;
							walletActivity.initData(data);
							list.clear();
						}
						list.addAll(data.getD().getDetails());
						adapter.notifyDataSetChanged();
					} else {
						isNoMoreData = true;
					}
				}
			}

			@Override
			public void onError(String errorMsg) {
				swipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	/**
	 * When this page becomes visible, the activity is given this ledger's last page-1 data again;
	 * before any page 1 has loaded nothing is sent.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		if (menuVisible) {
			if (walletData != null) {
				walletActivity.initData(walletData);
			}
		}
	}
}
