package com.lorvinex.ttkvod.download;

import android.view.ViewGroup;
import android.widget.ListView;

import com.briterex.ttkvod.R;
import com.lorvinex.basefragment.BaseFragment;
import com.lorvinex.entity.Download;
import com.lorvinex.entity.event.DownloadEventMessage;
import com.lorvinex.services.DownloadVideoService;
import com.lorvinex.sql.model.DownLoadModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/** The cached videos (state 5) with their sizes; a video that finishes shows up at once. */
public class CompleteFragment extends BaseFragment {
	private final List<Download> list = new ArrayList<Download>();
	private DownloadAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.download_list_layout;
	}

	@Override
	protected void initialize() {
		adapter = new DownloadAdapter(baseActivity, list);
	}

	@Override
	protected void initView() {
		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		ViewGroup emptyView = (ViewGroup) findViewById(R.id.empty_view);
		emptyView.addView(new HotDownUtil(baseActivity).getView());
		listView.setEmptyView(emptyView);
	}

	@Override
	public void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
		load();
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	private void load() {
		list.clear();
		for (Download download : new DownLoadModel(baseActivity).findAllDownload()) {
			if (download.getState() == 5) {
				list.add(download);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDownloadEvent(DownloadEventMessage message) {
		boolean complete = DownloadVideoService.ACTION_DOWNLOAD_COMPLETE.equals(message.action);
		if (!complete && !DownloadVideoService.ACTION_FILE_ERROR.equals(message.action)) {
			return;
		}
		// The row is stored after the event, so the event's download is shown.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).getVideoId() == message.download.getVideoId()) {
				list.remove(i);
			}
		}
		if (complete) {
			Download download = message.download.clone();
			download.setState(5);
			list.add(download);
		}
		adapter.notifyDataSetChanged();
	}

	/** Deletes every cached video, its row and its files. */
	public void clear() {
		List<Integer> videoIds = new ArrayList<Integer>();
		for (Download download : list) {
			videoIds.add(download.getVideoId());
			VideoCacheUtil.deleteVideoDir(download.getVideoId());
		}
		new DownLoadModel(baseActivity).deleteVideos(videoIds);
		list.clear();
		adapter.notifyDataSetChanged();
	}
}
