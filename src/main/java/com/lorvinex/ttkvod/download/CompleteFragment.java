/*
 * load() fills the shared list with the stored downloads in state 5. While the fragment is
 * started, onDownloadEvent keeps that list current from DownloadEventMessage events on the main
 * thread. A tap starts VideoActivity with the name and the cached segment paths, and clear()
 * deletes the files, then the rows, then empties the list.
 */
package com.lorvinex.ttkvod.download;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.Download;
import com.lorvinex.entity.event.DownloadEventMessage;
import com.lorvinex.services.DownloadVideoService;
import com.lorvinex.sql.model.DownLoadModel;
import com.lorvinex.ttkvod.play.VideoActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached videos (state 5) with their sizes; a video that finishes shows up at once, and a tap
 * plays its cached segments, without network.
 */
public class CompleteFragment extends DownloadListFragment {

	@Override
	public int getLayoutId() {
		return R.layout.download_list_layout;
	}

	@Override
	protected void initView() {
		super.initView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Download download = list.get(position);
				// A non-empty extra is appended after a space, so name Show with extra E2 gives
				// Show E2, the same text as the row in DownloadAdapter.
				String extra = TextUtils.isEmpty(download.getEextra()) ? "" : " " + download.getEextra();
				baseActivity.startActivity(new Intent(baseActivity, VideoActivity.class)
						.putExtra("extra_video_name", download.getVideoName() + extra)
						.putExtra("extra_video_segments", VideoCacheUtil.getCacheVideoPaths(download.getVideoId())));
			}
		});
	}

	@Override
	protected void load() {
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
		// Only complete and file-error events change this list; every other action is ignored.
		if (!complete && !DownloadVideoService.ACTION_FILE_ERROR.equals(message.action)) {
			return;
		}
		// The row is stored after the event, so the event's download is shown.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).getVideoId() == message.download.getVideoId()) {
				// Removing while walking backwards skips no entry, so every entry with this video
				// id goes.
				list.remove(i);
			}
		}
		// On completion the entry comes back with state 5; a file error only removes it.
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
