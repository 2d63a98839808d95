/*
 * Runs on a Timer thread and reads the used and free space of one storage. That is the removable
 * SD card when the activity has one and caching there is chosen, otherwise the internal root. The
 * text is then posted to the UI thread, which alone may touch the view.
 */
package com.lorvinex.ttkvod.download;

import android.os.StatFs;
import android.text.format.Formatter;

import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.file.RootFile;

import java.util.TimerTask;

/** Shows the room of the storage the videos are cached to, on the cache screen's bottom line. */
public class RefreshTask extends TimerTask {
	private final DownloadActivity activity;

	public RefreshTask(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean sdcard = activity.hasSdcard && TTKVodConfig.isCacheVideoRemovedSD();
		StatFs statFs = new StatFs(sdcard ? RootFile.getStoragePath(true) : RootFile.getRootFilePath());
		// Used is total minus available: 32 GB total with 10 GB available reads about 22 GB used
		// and 10 GB left.
		final String text = (sdcard ? "SD卡" : "手机存储") + "：已用 "
				+ Formatter.formatFileSize(activity, statFs.getTotalBytes() - statFs.getAvailableBytes())
				+ "，剩余 " + Formatter.formatFileSize(activity, statFs.getAvailableBytes());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.sdcardStatusView.setText(text);
			}
		});
	}
}
