/*
 * Backs a ListView with the caller's Download list, reusing the row view the list passes back and
 * rewriting every field on each call. Finished downloads (state 5) show their total size with the
 * bar hidden. Other states show current over total size and the scale as progress.
 */
package com.lorvinex.ttkvod.download;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.Download;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

/** The rows of the cache screen: name, state, progress and size of each video. */
public class DownloadAdapter extends BaseAdapter {
	/** Texts of the states 1 to 6. */
	private static final String[] STATES = {"", "等待中", "缓存中", "已暂停", "缓存出错", "已完成", "准备中"};
	private final BaseActivity baseActivity;
	private final List<Download> list;

	public DownloadAdapter(BaseActivity baseActivity, List<Download> list) {
		this.baseActivity = baseActivity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Download getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return list.get(position).getVideoId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = baseActivity.getLayoutView(R.layout.item_download);
		}
		Download download = list.get(position);
		String extra = TextUtils.isEmpty(download.getEextra()) ? "" : " " + download.getEextra();
		((TextView) convertView.findViewById(R.id.downloadName)).setText(download.getVideoName() + extra);
		// States outside 1 to 6, including 0 and negative values, show an empty text instead of
		// indexing outside the array.
		int state = download.getState();
		((TextView) convertView.findViewById(R.id.downloadState)).setText(state > 0 && state < STATES.length ? STATES[state] : "");
		String size = Formatter.formatFileSize(baseActivity, download.getTotleSize());
		if (state != 5) {
			// An unfinished download shows as current/total, such as 12 MB/300 MB.
			size = Formatter.formatFileSize(baseActivity, download.getCurrentSize()) + "/" + size;
		}
		((TextView) convertView.findViewById(R.id.downloadSize)).setText(size);
		ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.downloadProgress);
		// Visibility is set both ways because a reused row may come from a row in another state.
		progressBar.setVisibility(state == 5 ? View.GONE : View.VISIBLE);
		progressBar.setProgress(download.getScale());
		return convertView;
	}
}
