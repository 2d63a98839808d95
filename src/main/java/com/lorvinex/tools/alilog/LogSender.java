package com.lorvinex.tools.alilog;

import com.lorvinex.file.RootFile;

/**
 * Keeps the logs the app reports, in the cache file download_error.log, one line each, for the
 * feedback that sends them on.
 */
public class LogSender {
	public static final String LOG_FILE = "download_error.log";
	private static final LogSender instance = new LogSender();

	public static LogSender getInstance() {
		return instance;
	}

	public synchronized void sendLog(VideoDownloadLogGroup group) {
		StringBuilder builder = new StringBuilder();
		for (String log : group.logs) {
			builder.append(log.replace('\n', ' ')).append('\n');
		}
		RootFile.wirteCacheFiles(LOG_FILE, builder.toString(), true);
	}
}
