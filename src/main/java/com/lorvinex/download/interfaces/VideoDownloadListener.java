package com.lorvinex.download.interfaces;

/** What a VideoDownloadController tells of its video. */
public interface VideoDownloadListener {
	void onPrepare(int videoId);

	void onStart(int videoId);

	void onProgress(int videoId, long totleSize, long currentSize, int progress);

	void onComplete(int videoId);

	void onError(int videoId, Exception e);

	void onCancle(int videoId);
}
