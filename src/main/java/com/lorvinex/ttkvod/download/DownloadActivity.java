/*
 * Hosts two tabs of downloads, one for items in progress and one for finished items, showing the
 * chosen tab's fragment in a shared container and underlining that tab. initialize creates both
 * fragments and the fragment manager that initView uses, so initialize must run first. The
 * activity keeps a listener on the application's event bus from onCreate to onDestroy, and runs a
 * RefreshTask every five seconds while resumed. The clean button clears whichever fragment is
 * attached.
 */
package com.lorvinex.ttkvod.download;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.event.ConnectionListener;
import com.lorvinex.event.EventBus;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.TTKApplication;
import com.lorvinex.util.StorageUtils;

import java.util.Timer;

public class DownloadActivity extends BaseActivity implements View.OnClickListener {

	TextView sdcardStatusView;
	/**
	 * Set once in onCreate from StorageUtils and not rechecked later.
	 */
	boolean hasSdcard;
	private TextView cleanButton;
	// tabs
	private View completeTab;
	private View downloadingTab;

	// 下载中fragment
	private DownloadingFragment downloadingFragment;
	// 下载完成的fragment
	private CompleteFragment completeFragment;
	/**
	 * Null until the first selectTab call, which initView makes with the downloading tab.
	 */
	private View currentTab;
	private FragmentManager fragmentManager;
	private ViewGroup contentView;
	private EventBus eventBus;
	// 定时更新
	private Timer refreshTimer;

	// 事件监听
	private ConnectionListener listener = new DownloadListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_download;
	}

	@Override
	protected void initView() {
		this.cleanButton = (TextView) findViewById(R.id.btn_clean);
		this.downloadingTab = findViewById(R.id.tab_downloading);
		this.completeTab = findViewById(R.id.tab_download_complete);
		this.contentView = (ViewGroup) findViewById(R.id.view_content);
		this.sdcardStatusView = (TextView) findViewById(R.id.tv_SDcard_status);

		this.downloadingTab.setOnClickListener(this);
		this.completeTab.setOnClickListener(this);
		this.cleanButton.setOnClickListener(this);
		selectTab(this.downloadingTab);
		showDownloadingFragment();

	}

	@Override
	protected void initialize() {
		this.completeFragment = new CompleteFragment();
		this.downloadingFragment = new DownloadingFragment();
		this.fragmentManager = getSupportFragmentManager();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tab_download_complete:
			selectTab(view);
			showCompleteFragment();
			break;
		case R.id.tab_downloading:
			selectTab(view);
			showDownloadingFragment();
			break;
		case R.id.btn_clean:
			clearDownloads();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventBus = ((TTKApplication) getApplication()).eventBus;
		eventBus.addListener(listener);
		hasSdcard = StorageUtils.hasSdcard(this);
	}

	@Override
	protected void onDestroy() {
		// Pairs with addListener in onCreate so the listener is not left registered after the
		// activity is gone.
		eventBus.removeListener(listener);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A cancelled Timer cannot be scheduled again, so each resume builds a new one; the first
		// run is immediate, then every 5000 ms.
		refreshTimer = new Timer();
		refreshTimer.schedule(new RefreshTask(this), 0, 5000);
	}

	// 切换下载中selection
	private void showDownloadingFragment() {
		// Skipping the replace when the fragment is already added keeps repeated taps on the same
		// tab from committing another transaction.
		if (!this.downloadingFragment.isAdded())
			fragmentManager.beginTransaction().replace(this.contentView.getId(), this.downloadingFragment).commit();
	}

	// 切换下载完成selection
	private void showCompleteFragment() {
		if (!this.completeFragment.isAdded())
			fragmentManager.beginTransaction().replace(this.contentView.getId(), this.completeFragment).commit();
	}

	// tab下划线切换
	private void selectTab(View view) {
		// Tapping the tab already selected changes nothing; otherwise the old tab's underline is
		// hidden and the new one's shown.
		if (this.currentTab != view) {
			if (this.currentTab != null) {
				this.currentTab.findViewById(R.id.download_tab_line_id).setVisibility(View.GONE);
				view.findViewById(R.id.download_tab_line_id).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.download_tab_line_id).setVisibility(View.VISIBLE);
			}
			this.currentTab = view;
		}
	}

	/**
	 * 删除下载
	 */
	private void clearDownloads() {
		// The downloading fragment is checked first; if neither fragment is attached, nothing is
		// cleared.
		if (downloadingFragment.isAdded())
			downloadingFragment.clear();
		else if (completeFragment.isAdded())
			completeFragment.clear();
	}

}
