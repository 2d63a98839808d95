/*
 * Shows one channel's news in a RecyclerView with pull-to-refresh and load-more. On first display
 * it can fill the list from a cached JSON snapshot; otherwise it pages through the SDK's
 * loadNewsWithChannel call. Refresh picks the path, getDate fetches, and initDataUI merges results
 * into list and zmtDataList, updates the pull state, counts a list page view and writes the first
 * 20 items back to the channel's cache entry. Shared state is page, isFirst and the layout
 * manager's scroll lock: getDate turns the lock on, and the success and failure handlers turn it
 * off. Item taps go to an outside listener if one is set; otherwise they open a deep link, an APK
 * download dialog or the detail screen.
 */
package com.obmevia.zmtfeeds.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.activity.ZMTDetailActivity;
import com.obmevia.zmtfeeds.adapter.ZMTItemAdapter;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFImageInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.api.ZMTNFVideoInfo;
import com.obmevia.zmtfeeds.listen.OnNewsMoveDetailListener;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;
import com.obmevia.zmtfeeds.model.ZMTDataDAO;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.util.AlertDialog;
import com.obmevia.zmtfeeds.util.CodeUtil;
import com.obmevia.zmtfeeds.util.DownloadUtil;
import com.obmevia.zmtfeeds.util.RecycleViewDivider;
import com.obmevia.zmtfeeds.util.StringUtils;
import com.obmevia.zmtfeeds.util.ThemUtil;
import com.obmevia.zmtfeeds.view.loading.ZMTLoadingView;
import com.obmevia.zmtfeeds.view.refresh.CustomLinearLayoutManager;
import com.obmevia.zmtfeeds.view.refresh.OnAutoRefreshListener;
import com.obmevia.zmtfeeds.view.refresh.OnLoadListener;
import com.obmevia.zmtfeeds.view.refresh.RefreshLayout;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新闻类型Fragment实现类
 */
@SuppressLint("ValidFragment")
public class ZMTNewsItemFragment extends ZMTBaseFragment {
	private LinearLayout load;
	private RecyclerView mRecyclerView;
	private ZMTItemAdapter zmtItemAdapter;
	/**
	 * Backs the adapter. The same list instance is handed to ZMTItemAdapter, so edits here appear
	 * after notifyDataSetChanged.
	 */
	private ArrayList<ZMTNFNews> list = new ArrayList<>();
	private RefreshLayout refresh;
	/**
	 * 1-based page index. Auto refresh resets it to 1, load-more increments it, and a failed
	 * request steps it back by one while it is above 1.
	 */
	private int page = 1;
	private OnNewsMoveDetailListener onNewsMoveDetailListener;
	private ZMTLoadingView zmt_loading_view;
	// 频道信息
	private ZMTNFChannelInfo zmtnfChannelInfo;
	private String TAG = "ZMTNewsItemFragment";
	/**
	 * True until the first initDataUI finishes. While it is true, getDate reads the cache first
	 * and ads are not attached.
	 */
	private boolean isFirst = true;
	/**
	 * Receives the same adds, removes and clears as list. Its first 20 entries are what gets
	 * cached.
	 */
	private ArrayList<ZMTNFNews> zmtDataList = new ArrayList<>();
	/**
	 * Bound to the looper of the thread that constructs the fragment. SDK callbacks post their UI
	 * work through it.
	 */
	private Handler handler = new Handler();
	/**
	 * Its scroll flag is switched off while a request is pending and back on when a result or
	 * failure is handled.
	 */
	CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity());

	
	/**
	 * 创建对象
	 * 
	 * @param zmtnfChannelInfo
	 */
	public static ZMTNewsItemFragment newInstance(ZMTNFChannelInfo zmtnfChannelInfo) {
		// The channel is attached right after construction, before any view exists, so Refresh and
		// getDate can build the channel's cache key.
		ZMTNewsItemFragment zmtNewsItemFragment = new ZMTNewsItemFragment();
		zmtNewsItemFragment.addChannel(zmtnfChannelInfo);
		return zmtNewsItemFragment;
	}

	/**
	 * 添加频道信息
	 * 
	 * @param zmtnfChannelInfo
	 *            频道类
	 */
	public void addChannel(ZMTNFChannelInfo zmtnfChannelInfo) {
		this.zmtnfChannelInfo = zmtnfChannelInfo;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		setContentView(inflater, R.layout.fragment_zmt_item);

		// isViewShown and isBuild come from the base class. lazyLoad runs only when both are
		// false.
		if (!isViewShown && !isBuild) {
			lazyLoad();
		}

		return main;
	}

	@Override
	protected void init() {
		// Views must be looked up first because initUI reads all four fields.
		initView(main);

		initUI();
	}

	/**
	 * 初始化控件
	 * 
	 * @param view
	 *            根视图
	 */
	private void initView(View view) {
		mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
		load = (LinearLayout) view.findViewById(R.id.load);
		refresh = (RefreshLayout) view.findViewById(R.id.refresh);
		zmt_loading_view = (ZMTLoadingView) view.findViewById(R.id.zmt_loading_view);

	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		// Theme colors are stored without a leading '#', so one is added before Color.parseColor.
		load.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
		refresh.setColorSchemeColors(Color.parseColor("#000000"));
		zmt_loading_view.setLoadingColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getControlsColor()));
		zmtItemAdapter = new ZMTItemAdapter(getActivity(), list);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setAdapter(zmtItemAdapter);
		// Row divider is 1 dp thick and uses the theme's separator color.
		mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, CodeUtil.dip2px(getActivity(), 1.0F), Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowSeperatorColor())));
		linearLayoutManager.setScrollEnabled(true);
		zmtItemAdapter.setOnClickItem(new ZMTItemAdapter.onClickItem() {
			@Override
			public void onClick(int position) {
				// An outside listener, when set, takes over every tap, including ads.
				if (getOnNewsMoveDetailListener() != null) {
					getOnNewsMoveDetailListener().onMoveListener(list.get(position));
				} else {
					// News type 4 carries ad info instead of article content.
					if (4 == list.get(position).getNewsType()) {
						final ZMTNFAdInfo zmtnfAdInfo = list.get(position).getZmtnfAdInfo();
						// The deep link is opened only when its URL is non-empty and the target
						// package is installed. Otherwise the download or detail path below is
						// used.
						if (!CodeUtil.isEmpty(zmtnfAdInfo.getDpUrl()) &&
								StringUtils.isApplicationAvilible(getContext(), zmtnfAdInfo.getPackageName())) {
							setLog(zmtnfAdInfo);
							Uri uri = Uri.parse(zmtnfAdInfo.getDpUrl());
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						} else {
							// Interaction type 2 asks for confirmation first. The click log, the
							// detail page view and the APK download all happen only on the
							// positive button.
							if (zmtnfAdInfo.getInteractionType().value() == 2) {
								AlertDialog.newBuilder(getActivity())
										.setTitle("APP广告提示")
										.setMessage("确定下载" + zmtnfAdInfo.getAppName() + "App吗？")
										.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										})
										.setPositiveButton("确定", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												setLog(zmtnfAdInfo);
												ZMTLogDAO zmtLogDAO = ZMTLogDAO.getInstance(getContext());
												zmtLogDAO.setDetail_page_pv(zmtLogDAO.getDetail_page_pv() + 1);
												DownloadUtil downloadUtil = new DownloadUtil(getActivity());
												downloadUtil.downloadAPK(zmtnfAdInfo.getLandingUrl());
												dialog.dismiss();
											}
										})
										.show();
							} else {
								// Other ads open the detail screen the same way ordinary news
								// items do.
								ZMTLogDAO zmtLogDAO = ZMTLogDAO.getInstance(getContext());
								zmtLogDAO.setDetail_page_pv(zmtLogDAO.getDetail_page_pv() + 1);
								Intent intent = new Intent(getActivity(), ZMTDetailActivity.class);
								intent.putExtra("zmtnfNews", (Serializable) list.get(position));
								startActivity(intent);
							}
						}
					} else {
						ZMTLogDAO zmtLogDAO = ZMTLogDAO.getInstance(getContext());
						zmtLogDAO.setDetail_page_pv(zmtLogDAO.getDetail_page_pv() + 1);
						Intent intent = new Intent(getActivity(), ZMTDetailActivity.class);
						intent.putExtra("zmtnfNews", (Serializable) list.get(position));
						startActivity(intent);
					}
				}
			}
		});

		refresh.setAutoRefreshListener(new OnAutoRefreshListener() {
			@Override
			public void refresh() {
				// Resetting to page 1 makes initDataUI prepend the result rather than append it.
				page = 1;
				getDate();
			}
		});

		refresh.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onLoad() {
				// Incremented before the request. The failure handler decrements it so a retry
				// asks for the same page.
				page++;
				getDate();
			}
		});
		// Load-more stays off until initDataUI sees a full page from the network.
		refresh.setCanLoadMore(false);
	}


	/**
	 * 记录行为日志——点击广告
	 * @param zmtnfAdInfo 广告承载类
	 */
	private void setLog(ZMTNFAdInfo zmtnfAdInfo) {
		// Reports the ad click to the SDK. It runs before the deep link opens or the APK download
		// starts.
		ZMTNewsFeedsSDK.getInstance(getActivity()).clickAd(zmtnfAdInfo);

	}

	/**
	 * 回到顶部
	 */
	public void gotoTop() {
		if (mRecyclerView != null) {
			mRecyclerView.scrollToPosition(0);
		}
	}

	/**
	 * 数据开始请求
	 */
	public void Refresh() {
		// An empty cache clears isFirst, so getDate is never called directly here. Instead, an
		// empty list triggers AutoRefresh 100 ms later, which runs the refresh listener and a
		// page-1 network load. With a cache and isFirst still true, getDate loads from the cache.
		// With isFirst false and items already shown, nothing happens.
		if (zmtnfChannelInfo != null) {
			String data;
			String url = "http://203.0.113.10:8086/zmtfeeds/v2/data/list" + zmtnfChannelInfo.getChannelID();
			data = ZMTDataDAO.getInstance(getContext()).getObject(url);
			if (CodeUtil.isEmpty(data)) {
				isFirst = false;
			}
		}
		if (isFirst) {
			getDate();
		} else {
			if (refresh != null) {
				if (list.size() == 0) {
					refresh.postDelayed(new Runnable() {
						@Override
						public void run() {
							refresh.AutoRefresh();
						}
					}, 100);
				}
			}
		}
	}

	/**
	 * 请求数据
	 */
	private void getDate() {
		// Scrolling is blocked until initDataUI or a failure handler turns it back on.
		linearLayoutManager.setScrollEnabled(false);
		String data;
		String url = "http://203.0.113.10:8086/zmtfeeds/v2/data/list" + zmtnfChannelInfo.getChannelID();
		data = ZMTDataDAO.getInstance(getContext()).getObject(url);
		if (isFirst) {
			// A cache hit on the first load is parsed synchronously with Gson and shown without a
			// network call. Every other path requests 10 items for the current page.
			if (!CodeUtil.isEmpty(data)) {
				Gson gson = new Gson();
				ArrayList<ZMTNFNews> zmtNFNews = gson.fromJson(data, new TypeToken<ArrayList<ZMTNFNews>>() {
				}.getType());
				initDataUI(zmtNFNews);
			} else {
				ZMTNewsFeedsSDK.getInstance(getActivity()).loadNewsWithChannel(zmtnfChannelInfo, 10, page, new ZMTNFTHttpRequestListener<ArrayList<ZMTNFNews>>() {
							@Override
							public void onSuccess(final ArrayList<ZMTNFNews> data) {
								// The SDK result is posted through the handler, so initDataUI and
								// the adapter update run on the handler's thread.
								handler.post(new Runnable() {
									@Override
									public void run() {
										initDataUI(data);
									}
								});
							}

							@Override
							public void onFailure(int errorCode, final String errorMsg) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										// Undoes the load-more increment. Page 1 is never lowered
										// below 1.
										if (page > 1) page--;
										if (refresh != null) {
											refresh.RefreshComplete();
											refresh.LoadMoreComplete();
											// After a failure, load-more and pull-to-refresh are
											// both re-enabled so the user can retry.
											refresh.setCanLoadMore(true);
											refresh.setEnabled(true);
										}
										if (zmtItemAdapter != null) {
											zmtItemAdapter.notifyDataSetChanged();
										}
										if (linearLayoutManager != null) {
											linearLayoutManager.setScrollEnabled(true);
										}
										Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
									}
								});

							}
						}
				);
			}
		} else {
			ZMTNewsFeedsSDK.getInstance(getActivity()).loadNewsWithChannel(zmtnfChannelInfo,
					10, page, new ZMTNFTHttpRequestListener<ArrayList<ZMTNFNews>>() {
						@Override
						public void onSuccess(final ArrayList<ZMTNFNews> data) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									initDataUI(data);
								}
							});
						}

						@Override
						public void onFailure(int errorCode, final String errorMsg) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (page > 1) page--;
									if (refresh != null) {
										refresh.RefreshComplete();
										refresh.LoadMoreComplete();
										refresh.setCanLoadMore(true);
										refresh.setEnabled(true);
									}
									if (zmtItemAdapter != null) {
										zmtItemAdapter.notifyDataSetChanged();
									}
									if (linearLayoutManager != null) {
										linearLayoutManager.setScrollEnabled(true);
									}
									Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
								}
							});

						}
					}
			);
		}
	}

	/**
	 * 初始化数据
	 * @param data 新闻数据集合
	 */
	private void initDataUI(ArrayList<ZMTNFNews> data) {
		// Page 1 results go to the top of the list; later pages are appended.
		if (page == 1) {
			// Existing copies of pinned items are dropped before the fresh ones are prepended, so
			// pinned entries are not duplicated.
			removeTop(data);
			// Once the list reaches 2000 entries, both lists are emptied before the new page is
			// added.
			if (list.size() >= 2000) {
				list.clear();
				zmtDataList.clear();
				zmtItemAdapter.notifyDataSetChanged();
			}
			// Walking backwards with add(0) keeps the server order at the top. Data [A,B,C] on
			// list [X] gives [C,X], then [B,C,X], then [A,B,C,X].
			for (int i = data.size() - 1; i >= 0; i--) {
				ZMTNFNews zmtNFNews = data.get(i);
				// Ads are attached only for network results. Items parsed from the cache are shown
				// without attachAd.
				if (!isFirst && 4 == zmtNFNews.getNewsType()) {
					ZMTNFAdInfo zmtAdInfo = zmtNFNews.getZmtnfAdInfo();
					ZMTNewsFeedsSDK.getInstance(getActivity()).attachAd(zmtAdInfo);
				}
				list.add(0, zmtNFNews);
				zmtDataList.add(0, zmtNFNews);
			}
			zmtItemAdapter.notifyDataSetChanged();
		} else {
			for (int i = 0; i < data.size(); i++) {
				ZMTNFNews zmtNFNews = data.get(i);
				if (!isFirst && 4 == zmtNFNews.getNewsType()) {
					ZMTNFAdInfo zmtAdInfo = zmtNFNews.getZmtnfAdInfo();
					ZMTNewsFeedsSDK.getInstance(getActivity()).attachAd(zmtAdInfo);
				}
				list.add(zmtNFNews);
				zmtDataList.add(zmtNFNews);
			}
			zmtItemAdapter.notifyDataSetChanged();
		}
		// The list page view counter increases only when the result has at least one item.
		if (data != null && data.size() > 0) {
			Log.d(TAG, "请求列表次数加一");
			ZMTLogDAO zmtLogDAO = ZMTLogDAO.getInstance(getContext());
			zmtLogDAO.setList_page_pv(zmtLogDAO.getList_page_pv() + 1);
		} else {
			if (page == 1) {
				Toast.makeText(getActivity(), "没有资讯", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "没有更多资讯", Toast.LENGTH_SHORT).show();
			}
		}
		// Fewer than 10 items, the requested page size, is treated as the last page.
		if (data.size() < 10){
			refresh.setCanLoadMore(false);
		} else {
			refresh.setCanLoadMore(true);
		}
		if (refresh != null) {
			refresh.RefreshComplete();
			refresh.LoadMoreComplete();
		}
		// After a load that happened while isFirst was true, load-more is switched off again
		// whatever the page size was.
		if (isFirst) {
			refresh.setCanLoadMore(false);
		}
		// Snapshots at most the first 20 entries: 35 entries give 20, and 12 give 12. The snapshot
		// is stored as JSON under the channel's key, which is what the next first load reads.
		ArrayList<ZMTNFNews> zmtNFNewsList = new ArrayList<>();
		int size = zmtDataList.size();
		if (size > 20) {
			size = 20;
		}
		for (int i = 0; i < size; i++) {
			zmtNFNewsList.add(zmtDataList.get(i));
		}
		String url = "http://203.0.113.10:8086/zmtfeeds/v2/data/list" + zmtnfChannelInfo.getChannelID();
		Gson gson = new Gson();
		String s = gson.toJson(zmtNFNewsList, new TypeToken<ArrayList<ZMTNFNews>>() {
		}.getType());
		ZMTDataDAO dao = ZMTDataDAO.getInstance(getContext());
		dao.setObject(url, s);
		ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(getActivity());
		// On the first load, the seconds since the stored refresh time are compared with the
		// configured interval. A stored time of 1,000,000 ms and a current time of 1,300,000 ms
		// give 300 s, which triggers AutoRefresh when the interval is 120. A stored time of 0
		// skips the check.
		if (isFirst) {
			long refreshTime = zmtUserDAO.getFreshTime();
			long nowRefreshTime = System.currentTimeMillis();
			long s1 = (nowRefreshTime - refreshTime) / 1000;
			long refreshInterval = zmtUserDAO.getRefreshInterval();
			if (refreshTime != 0 && s1 > refreshInterval) {
				refresh.AutoRefresh();
			}
		}
		// Stamped after every result, so the interval is measured from the most recent load.
		zmtUserDAO.setFreshTime(System.currentTimeMillis());
		// From here on, getDate always uses the network.
		isFirst = false;
		if (linearLayoutManager != null) {
			linearLayoutManager.setScrollEnabled(true);
		}
	}

	/**
	 * 移除顶部固定
	 * @param data 样式数据集合
	 */
	private void removeTop(ArrayList<ZMTNFNews> data) {
		// Checks only the first three new items, or fewer if the data is shorter. For types 1 to
		// 3, any item tagged "置顶" removes every existing entry with the same type and id from both
		// lists. After each remove, k is decremented so the element that shifted into slot k is
		// checked too.
		if (data.size() > 0) {
			int top = data.size() >= 3 ? 3 : data.size();
			for (int i = 0; i < top; i++) {
				ZMTNFNews zmtnfNews = data.get(i);
				switch (zmtnfNews.getNewsType()) {
					case 1:
						ZMTNFNewsInfo zmtnfNewInfo = zmtnfNews.getZmtnfNewInfo();
						if (zmtnfNewInfo.getTags() != null) {
							for (int j = 0; j < zmtnfNewInfo.getTags().size(); j++) {
								if ("置顶".equals(zmtnfNewInfo.getTags().get(j))) {
									for (int k = 0; k < list.size(); k++) {
										if (list.get(k).getNewsType() == 1 && list.get(k).getZmtnfNewInfo().getId().equals(zmtnfNewInfo.getId())) {
											list.remove(k);
											k--;
										}
									}
									for (int k = 0; k < zmtDataList.size(); k++) {
										if (zmtDataList.get(k).getNewsType() == 1 && zmtDataList.get(k).getZmtnfNewInfo().getId().equals(zmtnfNewInfo.getId())) {
											zmtDataList.remove(k);
											k--;
										}
									}
								}
							}
						}
						zmtItemAdapter.notifyDataSetChanged();
						break;
					case 2:
						ZMTNFImageInfo zmtnfImageInfo = zmtnfNews.getZmtnfImageInfo();
						if (zmtnfImageInfo.getTags() != null) {
							for (int j = 0; j < zmtnfImageInfo.getTags().size(); j++) {
								if ("置顶".equals(zmtnfImageInfo.getTags().get(j))) {
									for (int k = 0; k < list.size(); k++) {
										if (list.get(k).getNewsType() == 2 && list.get(k).getZmtnfImageInfo().getId().equals(zmtnfImageInfo.getId())) {
											list.remove(k);
											k--;
										}
									}
									for (int k = 0; k < zmtDataList.size(); k++) {
										if (zmtDataList.get(k).getNewsType() == 2 && zmtDataList.get(k).getZmtnfImageInfo().getId().equals(zmtnfImageInfo.getId())) {
											zmtDataList.remove(k);
											k--;
										}
									}
								}
							}
						}
						zmtItemAdapter.notifyDataSetChanged();
						break;
					case 3:
						ZMTNFVideoInfo zmtnfVideoInfo = zmtnfNews.getZmtnfVideoInfo();
						if (zmtnfVideoInfo.getTags() != null) {
							for (int j = 0; j < zmtnfVideoInfo.getTags().size(); j++) {
								if ("置顶".equals(zmtnfVideoInfo.getTags().get(j))) {
									for (int k = 0; k < list.size(); k++) {
										if (list.get(k).getNewsType() == 3 && list.get(k).getZmtnfVideoInfo().getId().equals(zmtnfVideoInfo.getId())) {
											list.remove(k);
											k--;
										}
									}
									for (int k = 0; k < zmtDataList.size(); k++) {
										if (zmtDataList.get(k).getNewsType() == 3 && zmtDataList.get(k).getZmtnfVideoInfo().getId().equals(zmtnfVideoInfo.getId())) {
											zmtDataList.remove(k);
											k--;
										}
									}
								}
							}
						}
						zmtItemAdapter.notifyDataSetChanged();
						break;
				}
			}
		}
	}

	public OnNewsMoveDetailListener getOnNewsMoveDetailListener() {
		return onNewsMoveDetailListener;
	}

	/**
	 * Setting a listener replaces all default tap handling in initUI.
	 */
	public void setOnNewsMoveDetailListener(OnNewsMoveDetailListener onNewsMoveDetailListener) {
		this.onNewsMoveDetailListener = onNewsMoveDetailListener;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears every pending posted runnable so SDK results that arrive after destruction do not
		// reach the views.
		if (handler != null) {
			try {
				handler.removeCallbacksAndMessages(null);
				handler.removeCallbacks(null);
			} catch (Exception e) {
			}
		}
	}
}
