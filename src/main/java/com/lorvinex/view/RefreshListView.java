/*
 * Adds pull-to-refresh and load-more to a ListView, using two text rows it owns: a header shown
 * only while refreshing and a footer always present. Lifting a finger far enough below where it
 * went down, while position 0 is visible, calls autoRefresh, and onScroll asks for more once the
 * last row shows. The refreshing and leadingMore flags keep each request single until the owner
 * calls onRefreshComplete or onLeadMoreComplete, and no load-more starts during a refresh.
 */
package com.lorvinex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that reloads when pulled past its top (onRefresh) and loads more when scrolled to
 * its end (onLeadMore), once it holds rows; a header and a footer line tell what it is doing.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
	private final TextView headerView, footerView;
	private OnRefreshListener onRefreshListener;
	private boolean refreshing, leadingMore;
	private float downY;

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = line(context, "下拉刷新");
		footerView = line(context, "加载更多");
		// Both lines are added as not selectable, so tapping either one fires no item click.
		addHeaderView(headerView, null, false);
		addFooterView(footerView, null, false);
		headerView.setVisibility(GONE);
		setOnScrollListener(this);
	}

	private static TextView line(Context context, String text) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 24, 0, 24);
		view.setText(text);
		return view;
	}

	public void setonRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	/** Drops the header line (no pull to refresh text). */
	public void removeHeaderView() {
		removeHeaderView(headerView);
	}

	/** Drops the footer line (no load-more text). */
	public void removeFooterView() {
		removeFooterView(footerView);
	}

	public void setFooterText(String text) {
		footerView.setText(text);
	}

	/** Reloads as if pulled. */
	public void autoRefresh() {
		if (!refreshing && onRefreshListener != null) {
			refreshing = true;
			headerView.setText("正在刷新");
			headerView.setVisibility(VISIBLE);
			onRefreshListener.onRefresh();
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerView.setVisibility(GONE);
		headerView.setText("下拉刷新");
	}

	public void onLeadMoreComplete() {
		leadingMore = false;
		footerView.setText("加载更多");
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent ev) {
		if (ev.getAction() == android.view.MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == android.view.MotionEvent.ACTION_UP
				&& getFirstVisiblePosition() == 0 && ev.getY() - downY > getHeight() / 5f) {
			autoRefresh();
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// getAdapter returns the wrapping adapter, whose count includes the header and footer. The
		// last condition therefore holds only when at least one real row exists, so an empty list
		// showing just its footer does not ask for more.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !leadingMore
				&& !refreshing && onRefreshListener != null && getAdapter() != null
				&& getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
			leadingMore = true;
			footerView.setText("正在加载");
			onRefreshListener.onLeadMore();
		}
	}

	public interface OnRefreshListener {
		void onRefresh();

		void onLeadMore();
	}
}
