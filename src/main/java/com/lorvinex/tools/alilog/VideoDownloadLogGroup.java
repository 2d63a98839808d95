package com.lorvinex.tools.alilog;

import java.util.ArrayList;
import java.util.List;

/** The error logs of the video downloads, sent together by LogSender. */
public class VideoDownloadLogGroup {
	final List<String> logs = new ArrayList<String>();

	public VideoDownloadLogGroup addErrorLog(String log) {
		logs.add(log);
		return this;
	}
}
