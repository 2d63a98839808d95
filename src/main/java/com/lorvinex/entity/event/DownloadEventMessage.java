package com.lorvinex.entity.event;

import com.lorvinex.entity.Download;

import java.util.List;

/** A change of the video downloads (DownloadVideoService's ACTION_DOWNLOAD_* actions). */
public class DownloadEventMessage {
	public final String action;
	public final Download download;
	public final List<Download> downloads;
	/** The new video id of a download whose source changed; -1 on the end of an add. */
	public int mNewVideoId;

	public DownloadEventMessage(String action, Download download, List<Download> downloads) {
		this.action = action;
		this.download = download;
		this.downloads = downloads;
	}
}
