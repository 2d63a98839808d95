/*
 * Adds load-more to SwipeRefreshLayout. Pull-down and AutoRefresh call autoRefreshListener, and a
 * scroll that shows a direct RecyclerView child's last item calls onLoadListener. isLoading blocks
 * further loads until LoadMoreComplete, so a caller that never calls it gets no more pages.
 * canLoadMore starts false, so load-more is off until setCanLoadMore(true).
 */
package com.obmevia.zmtfeeds.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.obmevia.zmtfeeds.R;

/**
 * 下拉刷新，加上列表最后一项露出时的加载更多。加载更多时显示同一父布局里的 zmt_loading_view。
 */
public class RefreshLayout extends SwipeRefreshLayout {

    private OnAutoRefreshListener autoRefreshListener;
    private OnLoadListener onLoadListener;
    private boolean canLoadMore = false;
    private boolean isLoading = false;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (autoRefreshListener != null) {
                    autoRefreshListener.refresh();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only RecyclerViews that are direct children at inflate time get the scroll listener.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                        // Fires on every scroll step while the last item is visible; loadMore's
                        // guards turn these repeats into one load.
                        if (manager instanceof LinearLayoutManager && manager.getItemCount() > 0
                                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == manager.getItemCount() - 1) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    private void loadMore() {
        // Skips loading while load-more is off, while a load or refresh is running, or when there
        // is no listener.
        if (!canLoadMore || isLoading || isRefreshing() || onLoadListener == null) {
            return;
        }
        // The flag is set before onLoad is called, so a scroll event during onLoad cannot start a
        // second load.
        isLoading = true;
        setLoadingViewVisibility(View.VISIBLE);
        onLoadListener.onLoad();
    }

    private void setLoadingViewVisibility(int visibility) {
        // Looks up the loading view by ID in the parent view, so it must sit beside this layout;
        // without a parent view or a matching ID nothing is shown.
        View loadingView = getParent() instanceof View ? ((View) getParent()).findViewById(R.id.zmt_loading_view) : null;
        if (loadingView != null) {
            loadingView.setVisibility(visibility);
        }
    }

    public void setAutoRefreshListener(OnAutoRefreshListener autoRefreshListener) {
        this.autoRefreshListener = autoRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * 显示刷新圈，在下一轮消息里开始刷新（调用方可能正处在上一次数据的处理中）
     */
    public void AutoRefresh() {
        // setRefreshing(true) only shows the spinner and does not call the OnRefreshListener, so
        // refresh is called here directly.
        setRefreshing(true);
        post(new Runnable() {
            @Override
            public void run() {
                if (autoRefreshListener != null) {
                    autoRefreshListener.refresh();
                }
            }
        });
    }

    public void RefreshComplete() {
        setRefreshing(false);
    }

    public void LoadMoreComplete() {
        // Clears isLoading so the next time the end of the list shows, another page can load.
        isLoading = false;
        setLoadingViewVisibility(View.GONE);
    }
}
