/*
 * Lists the videos that DownLoadModel still holds as caching, and turns taps into start or stop
 * intents for DownloadVideoService. The service answers later through EventBus messages, which
 * arrive on the main thread at onDownloadEvent. That method patches the shared list and calls
 * refresh. refresh redraws the rows and sets the top row's label from whether any video is
 * waiting, loading or preparing.
 */
package com.lorvinex.ttkvod.download;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.Download;
import com.lorvinex.entity.event.DownloadEventMessage;
import com.lorvinex.services.DownloadVideoService;
import com.lorvinex.sql.model.DownLoadModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The videos being cached: a tap stops a loading or waiting one and starts the others, the top
 * row stops or starts them all; DownloadVideoService's events keep the rows up to date.
 */
public class DownloadingFragment extends DownloadListFragment {
	private TextView stopAllText;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_downloading;
	}

	@Override
	protected void initView() {
		super.initView();
		stopAllText = (TextView) findViewById(R.id.tv_stop_text);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The action follows the row's current state: a waiting, loading or preparing
				// video is stopped, and any other state is started.
				Download download = list.get(position);
				Intent intent = new Intent(baseActivity, DownloadVideoService.class);
				intent.setAction(isLoading(download) ? DownloadVideoService.ACTION_STOP_DOWNLOAD_TASK
						: DownloadVideoService.ACTION_START_DOWNLOAD_TASK);
				intent.putExtra(DownloadVideoService.EXTRA_DOWNLOAD, download);
				baseActivity.startService(intent);
			}
		});
		findViewById(R.id.group_stop_all).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One loading video is enough for the button to stop all; it starts all only when
				// none is loading.
				if (isAnyLoading()) {
					DownloadVideoService.stopAllTask(baseActivity, list);
				} else {
					DownloadVideoService.startAllTask(baseActivity, list);
				}
				// This only redraws from the list as it stands; the rows' states change when the
				// service's events reach onDownloadEvent.
				refresh();
			}
		});
	}

	@Override
	protected void load() {
		list.clear();
		list.addAll(new DownLoadModel(baseActivity).findLoadingDownload());
		refresh();
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
		stopAllText.setText(isAnyLoading() ? R.string.download_stop_all : R.string.download_start_all);
	}

	/** Waiting (1), loading (2) or preparing (6). */
	private static boolean isLoading(Download download) {
		return download.getState() == 1 || download.getState() == 2 || download.getState() == 6;
	}

	private boolean isAnyLoading() {
		for (Download download : list) {
			if (isLoading(download)) {
				return true;
			}
		}
		return false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDownloadEvent(DownloadEventMessage message) {
		// Adding or cancelling a task changes which videos belong in the list, so the whole list
		// is read again from the database instead of patched.
		if (DownloadVideoService.ACTION_DOWNLOAD_ADD_TASK_FINISH.equals(message.action)
				|| DownloadVideoService.ACTION_DOWNLOAD_CANCLE.equals(message.action)) {
			load();
			return;
		}
		if (message.download == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getVideoId() == message.download.getVideoId()) {
				if (DownloadVideoService.ACTION_DOWNLOAD_COMPLETE.equals(message.action)
						|| DownloadVideoService.ACTION_FILE_ERROR.equals(message.action)) {
					// A finished or failed video leaves this list. Any other event replaces the
					// matching row with a clone of the event's download. With no matching video
					// id, only the redraw happens.
					list.remove(i);
				} else {
					list.set(i, message.download.clone());
				}
				break;
			}
		}
		refresh();
	}

	/** Removes every video being cached, with what it loaded. */
	public void clear() {
		// The service is handed the list before it is emptied, since it takes the videos to cancel
		// from it.
		DownloadVideoService.cancleDownloadTasks(baseActivity, list);
		list.clear();
		refresh();
	}
}
