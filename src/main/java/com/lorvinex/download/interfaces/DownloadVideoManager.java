package com.lorvinex.download.interfaces;

import com.lorvinex.entity.Download;

import java.util.List;

/**
 * The queue of the video downloads: one task loads at a time, the others wait or stop.
 */
public interface DownloadVideoManager {

	void setDownloadTasksListener(DownloadTasksListener listener);

	/** Adds a waiting task; false when its id or quality is invalid or it is queued already. */
	boolean addTask(Download download);

	void addTasks(List<Download> downloads);

	/** The video id of the loading task, below 0 when none loads. */
	int getLoadingTask();

	int getTaskSize();

	/** Starts the task; preempt stops the loading one for it, else the task waits its turn. */
	void startTask(Download download, boolean preempt);

	/** Stops the task; startNext starts the next waiting one when it was the loading task. */
	void stopTask(Download download, boolean startNext);

	void removeTasks(List<Download> downloads);

	void stopAllTask();

	void startAllTask();

	/** Starts the next waiting task when none loads. */
	void resumeTask();

	interface DownloadTasksListener {
		void onTaskWaiting(int vid);

		void onTaskStart(int vid);

		void onTaskRemoved(int vid);

		void onTaskProgerss(int vid, long current, long totle, int scale);

		void onTaskPrepare(int vid);

		void onTaskError(int vid, Exception e);

		void onTaskStop(int vid);

		void onTaskInvalid(int vid, int newVid);

		void onTaskComplete(int vid);
	}
}
