/*
 * Queues video downloads by video id, keeps the running task in mLoadingTask, and marks the other
 * tasks WAITING or STOP. Public calls change task states and drive the controllers through
 * makeTaskStart and makeTaskStop. Each start attaches a SimpleDownloadListener, so controller
 * callbacks come back to the private on... methods. Those methods notify the optional listener,
 * and on completion, or when the loading task fails, they start the next WAITING task. That search
 * runs in the array's index order from just after the loading task and wraps round. The methods at
 * the end map the DownloadVideoManager interface onto this queue by video id.
 */
package com.lorvinex.download;

import com.lorvinex.download.interfaces.VideoDownloadListener;
import com.lorvinex.entity.Download;
import com.lorvinex.tools.LinkedSparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频下载管理者
 * 1.启动下载
 * 2.停止下载
 * 3.取消下载
 * 4.向任务列表中添加任务
 * 5.批量启动
 * 6.批量停止
 * 7.批量取消
 *
 */
public class DownloadVideoManagerImpl implements com.lorvinex.download.interfaces.DownloadVideoManager {

    private static final String TAG = "DownloadVideoManager";
    /**
     * Null when nothing loads; getLoadingTask then reports -1.
     */
    private Task mLoadingTask;  // 记录正在下载的任务

    /**
     * Index order, as read by valueAt, decides which task startAll and addTasks start first and
     * where getNextWillLoadTask begins its search.
     */
    private LinkedSparseArray<Task> mDownLinked = new LinkedSparseArray<Task>();  // 下载任务存储器
    private OnDownloadTaskListener mOnDownloadTaskListener;  // 下载任务监听器

    /**
     * Null is allowed: every notifier helper checks for it, so events are dropped while no
     * listener is set.
     */
    public void setOnDownloadTaskListener(OnDownloadTaskListener mOnDownloadTaskListener) {
        this.mOnDownloadTaskListener = mOnDownloadTaskListener;
    }

    /**
     * Each caller checks judgeTaskExist first, so a stored task is never replaced by a second add
     * for the same id.
     */
    private void addToLinked(int mVideoId, Task mTask) {
        mDownLinked.put(mVideoId, mTask);
    }

    /**
     * 向下载列表添加下载任务
     *
     * @param mVideoId
     * @param mQuality
     * @param mIsStart 是否立即加入准备开始列表
     * @return
     */
    public boolean addTask(int mVideoId, int mQuality, boolean mIsStart) {
        // An id or quality of 0 or below is rejected with false, and so is an id that is already
        // queued.
        if (mVideoId <= 0 || mQuality <= 0) return false;
        if (judgeTaskExist(mVideoId)) return false;
        VideoDownloadController controller = new VideoDownloadController(mVideoId, mQuality);
        Task task = new Task(controller, Task.STATE_WAITING);
        addToLinked(mVideoId, task);
        // With mIsStart and nothing loading, this task starts at once. If another task loads, it
        // stays WAITING and the listener hears onWaiting. Without mIsStart it is marked STOP.
        // Example: addTask(7, 2, true) on an empty queue starts video 7 and leaves mLoadingTask on
        // it.
        if (mIsStart) {
            if (mLoadingTask == null) {
                mLoadingTask = task;
                // makeTaskStart sends no onStart itself; that event comes from the controller, and
                // onStart forwards it only while the task is still LOADING.
                makeTaskStart(mLoadingTask);
            } else {
                task.mState = Task.STATE_WAITING;
                onWaiting(mVideoId);
            }
        } else {
            task.mState = Task.STATE_STOP;
            onStop(mVideoId);
        }
        return true;
    }

    /**
     * 批量向下载列表添加下载任务
     *
     * @param mDownloadList
     * @param mIsStart 是否立即加入准备开始列表
     */
    public void addTasks(List<Download> mDownloadList, boolean mIsStart) {
        // A null or empty list returns at once, leaving mLoadingTask and every task state
        // unchanged.
        if (mDownloadList == null || mDownloadList.size() == 0) return;
        for (Download mDownload : mDownloadList) {
            // Entries with an id or quality of 0 or below, and ids already queued, are skipped
            // without any event.
            if (mDownload.getVideoId() > 0 && mDownload.getQuality() > 0) {
                if (judgeTaskExist(mDownload.getVideoId())) continue;
                VideoDownloadController controller = new VideoDownloadController(mDownload.getVideoId(), mDownload.getQuality());
                // Each new task starts as STOP. It waits here when a task is loading, or when the
                // loop below marks it waiting.
                Task task = new Task(controller, Task.STATE_STOP);
                addToLinked(mDownload.getVideoId(), task);
                if (mIsStart) {
                    // When nothing loads yet, the new task stays STOP here with no event; the
                    // block after the loop sets its state.
                    if (mLoadingTask != null) {
                        task.mState = Task.STATE_WAITING;
                        onWaiting(mDownload.getVideoId());
                    }
                } else {
                    task.mState = Task.STATE_STOP;
                    onStop(mDownload.getVideoId());
                }
            }
        }
        // With nothing loading, the task at index 0 starts and every other stored task is set
        // WAITING and announced, including tasks queued or stopped before this call. Example:
        // adding two tasks to an empty queue loads the one at index 0 and sends onWaiting for the
        // other.
        if (mIsStart && mLoadingTask == null) {
            mLoadingTask = mDownLinked.valueAt(0);
            makeTaskStart(mLoadingTask);
            for (int i = 1; i < mDownLinked.size(); i++) {
                Task task = mDownLinked.valueAt(i);
                task.mState = Task.STATE_WAITING;
                onWaiting(task.mController.getVideoId());
            }
        }
    }

    /**
     * 取消某一项下载任务
     * @param mVideoId
     */
    public void cancleTask(int mVideoId) {
        Task task = mDownLinked.get(mVideoId);
        if (task != null) {
            // The successor is chosen before the cancelled task is removed, because
            // getNextWillLoadTask searches from the loading task's index. The cancelled task is
            // LOADING, so the search never picks it.
            if (task == mLoadingTask) {
                Task nextTask = getNextWillLoadTask();
                if (nextTask != null) {
                    mLoadingTask = nextTask;
                    makeTaskStart(mLoadingTask);
                } else {
                    mLoadingTask = null;
                }
            }
            // The controller is cancelled after any successor has started, and removal comes last.
            // An id that is not queued changes nothing.
            task.mController.cancle();
            mDownLinked.remove(mVideoId);
        }
    }

    /**
     * 启动某一项下载任务
     * @param mVideoId
     */
    public void startTask(int mVideoId) {
        Task task = mDownLinked.get(mVideoId);
        if (task != null) {
            if (true) {
                // A task that is already loading is left as it is. Otherwise the current loading
                // task is stopped, this task starts, and it becomes mLoadingTask.
                if (task != mLoadingTask) {
                    if (mLoadingTask != null) {
                        makeTaskStop(mLoadingTask);
                        // makeTaskStop leaves the task STOP. Setting it WAITING afterwards keeps
                        // the preempted task in line to resume later.
                        mLoadingTask.mState = Task.STATE_WAITING;
                        onWaiting(mLoadingTask.mController.getVideoId());
                    }
                    makeTaskStart(task);
                    mLoadingTask = task;
                }
            } else {
                task.mState = Task.STATE_STOP;
                onStop(mVideoId);
            }
        }
    }

    /**
     * 停止某一项下载任务
     * @param mVideoId
     */
    public void stopTask(int mVideoId) {
        Task task = mDownLinked.get(mVideoId);
        if (task != null) {
            // Stopping the loading task hands over to the next WAITING task after its index,
            // wrapping round, or leaves nothing loading. mLoadingTask still points at the stopped
            // task during the search, so the search starts from its place.
            if (task == mLoadingTask) {
                makeTaskStop(mLoadingTask);
                onStop(mVideoId);
                Task nextTask = getNextWillLoadTask();
                if (nextTask != null) {
                    makeTaskStart(nextTask);
                    mLoadingTask = nextTask;
                } else {
                    mLoadingTask = null;
                }
            } else {
                // Any other task is set STOP. The listener hears onStop even when the task was
                // already stopped, because makeTaskStop only skips the controller call.
                makeTaskStop(task);
                onStop(mVideoId);
            }
        }
    }

    /**
     * 开始全部下载任务
     */
    public void startAll() {
        // Does nothing while a task loads. Otherwise index 0 starts and every other task becomes
        // WAITING, including stopped ones. An empty queue leaves mLoadingTask null.
        if (mLoadingTask == null) {
            for (int i = 0; i < mDownLinked.size(); i++) {
                Task task = mDownLinked.valueAt(i);
                if (i == 0) {
                    mLoadingTask = task;
                    makeTaskStart(task);
                } else {
                    task.mState = Task.STATE_WAITING;
                    onWaiting(task.mController.getVideoId());
                }
            }
        }
    }

    /**
     * 停止全部下载任务
     */
    public void stopAll() {
        for (int i = 0; i < mDownLinked.size(); i++) {
            Task task = mDownLinked.valueAt(i);
            // Waiting tasks are also turned STOP here. Since resumeTask and the next-task search
            // pick only WAITING tasks, startAll or startTask is needed to run anything again.
            if (task.mState != Task.STATE_STOP) {
                makeTaskStop(task);
                onStop(task.mController.getVideoId());
            }
        }
        mLoadingTask = null;
    }

    /**
     * 取消一组下载任务
     * @param mVideoIdList
     */
    public void cancleTasks(List<Integer> mVideoIdList) {
        for (int mVideoId : mVideoIdList) {
            Task task = mDownLinked.get(mVideoId);
            if (task != null) {
                task.mController.cancle();
                mDownLinked.remove(mVideoId);
                if (mLoadingTask != null && mVideoId == mLoadingTask.mController.getVideoId()) {
                    // Once this is null, the search below takes the first waiting task.
                    mLoadingTask = null;
                }
            }
        }
        // While a loading task survived the loop, a task may still be found here, but the guard
        // below keeps the loading task from being replaced.
        Task nextTask = getNextWillLoadTask();
        if (nextTask != null && mLoadingTask == null) {
            makeTaskStart(nextTask);
            mLoadingTask = nextTask;
        }
    }

    /**
     * 取消全部下载任务
     */
    public void cancleAll() {
        // Only the controllers are cancelled here. Any onCancle event reaches the listener only if
        // a controller reports one.
        for (int i = 0; i < mDownLinked.size(); i++) {
            Task task = mDownLinked.valueAt(i);
            task.mController.cancle();
        }
        mDownLinked.clear();
        mLoadingTask = null;
    }

    /**
     * 停止某一项下载任务
     *
     * @param task
     */
    private void makeTaskStop(Task task) {
        // A task already STOP is skipped, so a repeated stop makes no further stopDownload call. A
        // WAITING task also gets stopDownload and becomes STOP.
        if (task != null && task.mState != Task.STATE_STOP) {
            task.mController.stopDownload();
            task.mState = Task.STATE_STOP;
        }
    }

    /**
     * 启动某一项下载任务
     *
     * @param task
     */
    private void makeTaskStart(Task task) {
        // A task already LOADING is left untouched. Otherwise a fresh listener is attached before
        // the download starts. The LOADING state set afterwards is what lets onStart forward the
        // controller's start event.
        if (task != null && task.mState != Task.STATE_LOADING) {
            task.mController.setDownloadListener(new SimpleDownloadListener());
            task.mController.startDownload();
            task.mState = Task.STATE_LOADING;
        }
    }

    /**
     * 获取下一个要加载的任务(遍历，获取下一个需要加载的)
     *
     * @return
     */
    private Task getNextWillLoadTask() {
        // Returns null when no task is WAITING. Without a loading task it takes the first WAITING
        // task in index order. Otherwise it scans from just after the loading task to the end,
        // then from 0 up to just before it, so the loading task itself is never returned. Example:
        // four tasks, loading at index 2, WAITING at 0 and 3, gives index 3; with only 0 WAITING,
        // it gives index 0.
        Task nextTask = null;
        if (mLoadingTask == null) {
            if (mDownLinked.size() == 0) {
                nextTask = null;
            } else {
                for (int i = 0; i < mDownLinked.size(); i++) {
                    if (mDownLinked.valueAt(i).mState == Task.STATE_WAITING) {
                        nextTask = mDownLinked.valueAt(i);
                        break;
                    }
                }
            }
        } else {
            int mIndex = mDownLinked.indexOfKey(mLoadingTask.mController.getVideoId());
            // If the loading task is no longer stored, indexOfKey is below 0 and the result is
            // null with no search.
            if (mIndex < 0 || mIndex >= mDownLinked.size()) {
                nextTask = null;
            }else {
                for (int j = mIndex + 1; j < mDownLinked.size(); j++) {
                    Task task = mDownLinked.valueAt(j);
                    if (task.mState == Task.STATE_WAITING) {
                        nextTask = task;
                        break;
                    }
                }
                if (nextTask != null)
                    return nextTask;
                for (int i = 0; i < mIndex; i++) {
                    Task task = mDownLinked.valueAt(i);
                    if (task.mState == Task.STATE_WAITING) {
                        nextTask = task;
                        break;
                    }
                }
            }
        }
        return nextTask;
    }

    /**
     * 验证任务是否存在
     *
     * @param mVideoId
     * @return
     */
    public boolean judgeTaskExist(int mVideoId) {
        // True only when the id maps to a stored task.
        return (mDownLinked.size() != 0) && (mDownLinked.get(mVideoId) != null);
    }

    private void onWaiting(int mVideoId) {
        if (mOnDownloadTaskListener != null) {
            mOnDownloadTaskListener.onWaiting(mVideoId);
        }
    }

    private void onPrepare(int mVideoId) {
        if (mOnDownloadTaskListener != null) {
            mOnDownloadTaskListener.onPrepare(mVideoId);
        }
    }

    /**
     * Forwards only while the task is still stored and LOADING, so a start reported for a task
     * that was stopped or removed in the meantime is dropped.
     */
    private void onStart(int mVideoId) {
        Task task = mDownLinked.get(mVideoId);
        if (task != null && task.mState == Task.STATE_LOADING) {
            if (mOnDownloadTaskListener != null) {
                mOnDownloadTaskListener.onStart(mVideoId);
            }
        }
    }

    private void onStop(int mVideoId) {
        if (mOnDownloadTaskListener != null) {
            mOnDownloadTaskListener.onStop(mVideoId);
        }
    }

    private void onProgress(int mVideoId, long mTotleSize, long mCurrentSize, int mProgress) {
        if (mOnDownloadTaskListener != null) {
            mOnDownloadTaskListener.onPublishProgress(mVideoId, mTotleSize, mCurrentSize, mProgress);
        }
    }

    /**
     * The listener hears of completion first. The successor is then searched while the finished
     * task is still stored, since the search begins at the loading task's index. Only after that
     * is the finished id removed.
     */
    private void onComplete(int mVideoId) {
        if (mOnDownloadTaskListener != null) {
            mOnDownloadTaskListener.onComplete(mVideoId);
        }
        Task nextTask = getNextWillLoadTask();
        if (nextTask != null) {
            makeTaskStart(nextTask);
            mLoadingTask = nextTask;
        } else {
            mLoadingTask = null;
        }
        mDownLinked.remove(mVideoId);
    }

    private void onError(int mVideoId, Exception ex) {
        if (mOnDownloadTaskListener != null) {
            mOnDownloadTaskListener.onError(mVideoId, ex);
        }
        //出错拉取下个任务下载
        if (mLoadingTask != null && mLoadingTask.mController.getVideoId() == mVideoId) {
            // Only an error on the loading task moves the queue on. That task stays stored but is
            // marked STOP, so the search below skips it. Errors on other ids only reach the
            // listener.
            mLoadingTask.mState = Task.STATE_STOP;
            Task nextTask = getNextWillLoadTask();
            if (nextTask != null) {
                makeTaskStart(nextTask);
                mLoadingTask = nextTask;
            } else {
                mLoadingTask = null;
            }
        }
    }

    private void onCancle(int mVideoId) {
        if (mOnDownloadTaskListener != null) {
            mOnDownloadTaskListener.onCancle(mVideoId);
        }
    }

    /**
     * Pairs a task's controller with its queue state. The manager reads and writes both fields
     * directly.
     */
    private class Task {

        final static int STATE_LOADING = 1;  // 正在下载
        final static int STATE_STOP = 2;  // 停止下载
        final static int STATE_WAITING = 3;  // 为开始下载

        VideoDownloadController mController; // 文件下载控制
        /**
         * Holds one of the three STATE_ constants. Only WAITING tasks are picked by
         * getNextWillLoadTask and resumeTask.
         */
        int mState;

        public Task(VideoDownloadController mController, int mState) {
            this.mController = mController;
            this.mState = mState;
        }
    }

    /**
     * Sends each controller callback to the outer manager method of the same name, where the queue
     * state is checked and updated.
     */
    private class SimpleDownloadListener implements VideoDownloadListener {

        @Override
        public void onPrepare(int mVideoId) {
            DownloadVideoManagerImpl.this.onPrepare(mVideoId);
        }

        @Override
        public void onStart(final int mVideoId) {
            DownloadVideoManagerImpl.this.onStart(mVideoId);
        }

        @Override
        public void onProgress(int mVideoId, long mTotleSize, long mCurrentSize, int mProgress) {
            DownloadVideoManagerImpl.this.onProgress(mVideoId, mTotleSize, mCurrentSize, mProgress);
        }

        @Override
        public void onComplete(int mVideoId) {
            DownloadVideoManagerImpl.this.onComplete(mVideoId);
        }

        @Override
        public void onError(int mVideoId, Exception e) {
            DownloadVideoManagerImpl.this.onError(mVideoId, e);
        }

        @Override
        public void onCancle(int mVideoId) {
            DownloadVideoManagerImpl.this.onCancle(mVideoId);
        }
    }

    public interface OnDownloadTaskListener {
        public void onWaiting(int mVideoId);

        public void onPrepare(int mVideoId);

        public void onStart(int mVideoId);

        public void onStop(int mVideoId);

        public void onCancle(int mVideoId);

        public void onError(int mVideoId, Exception e);

        public void onPublishProgress(int mVideoId, long mTotleSize, long mCurrentSize, int mProgress);

        public void onComplete(int mVideoId);
    }

    /* The queue under the names of interfaces.DownloadVideoManager, keyed by the Download's video id. */

    @Override
    public void setDownloadTasksListener(final DownloadTasksListener listener) {
        // Wraps the interface listener in an OnDownloadTaskListener, or clears the listener when
        // it is null. onCancle becomes onTaskRemoved, and each other event goes to its matching
        // onTask method.
        setOnDownloadTaskListener(listener == null ? null : new OnDownloadTaskListener() {
            @Override
            public void onWaiting(int mVideoId) {
                listener.onTaskWaiting(mVideoId);
            }

            @Override
            public void onPrepare(int mVideoId) {
                listener.onTaskPrepare(mVideoId);
            }

            @Override
            public void onStart(int mVideoId) {
                listener.onTaskStart(mVideoId);
            }

            @Override
            public void onStop(int mVideoId) {
                listener.onTaskStop(mVideoId);
            }

            @Override
            public void onCancle(int mVideoId) {
                listener.onTaskRemoved(mVideoId);
            }

            @Override
            public void onError(int mVideoId, Exception e) {
                listener.onTaskError(mVideoId, e);
            }

            @Override
            public void onPublishProgress(int mVideoId, long mTotleSize, long mCurrentSize, int mProgress) {
                // The listener takes the current size before the total.
                listener.onTaskProgerss(mVideoId, mCurrentSize, mTotleSize, mProgress);
            }

            @Override
            public void onComplete(int mVideoId) {
                listener.onTaskComplete(mVideoId);
            }
        });
    }

    /** Adds the task waiting; the caller starts the queue once the task is stored. */
    @Override
    public boolean addTask(Download download) {
        // Runs the same checks as addTask(int, int, boolean), but only stores and announces the
        // task as WAITING. Nothing starts here; resumeTask picks the task up while nothing loads.
        if (download.getVideoId() <= 0 || download.getQuality() <= 0) return false;
        if (judgeTaskExist(download.getVideoId())) return false;
        addToLinked(download.getVideoId(), new Task(new VideoDownloadController(download.getVideoId(), download.getQuality()), Task.STATE_WAITING));
        onWaiting(download.getVideoId());
        return true;
    }

    @Override
    public void addTasks(List<Download> downloads) {
        // Always uses mIsStart true, so tasks start or wait as in addTasks above.
        addTasks(downloads, true);
    }

    @Override
    public int getLoadingTask() {
        return mLoadingTask == null ? -1 : mLoadingTask.mController.getVideoId();
    }

    @Override
    public int getTaskSize() {
        return mDownLinked.size();
    }

    @Override
    public void startTask(Download download, boolean preempt) {
        // An unknown id, or the task already loading, returns at once. With preempt, or when
        // nothing loads, the int overload stops the loading task (it becomes WAITING) and starts
        // this one. Otherwise the task is only marked WAITING, which also puts a STOP task back in
        // line.
        Task task = mDownLinked.get(download.getVideoId());
        if (task == null || task == mLoadingTask) return;
        if (preempt || mLoadingTask == null) {
            startTask(download.getVideoId());
        } else {
            task.mState = Task.STATE_WAITING;
            onWaiting(download.getVideoId());
        }
    }

    @Override
    public void stopTask(Download download, boolean startNext) {
        Task task = mDownLinked.get(download.getVideoId());
        // With startNext, with an unknown id, or for a task that is not loading, the call goes to
        // stopTask(int). Only stopping the loading task without startNext leaves the queue idle
        // with mLoadingTask null, so resumeTask can restart it later.
        if (startNext || task == null || task != mLoadingTask) {
            stopTask(download.getVideoId());
        } else {
            makeTaskStop(task);
            onStop(download.getVideoId());
            mLoadingTask = null;
        }
    }

    @Override
    public void removeTasks(List<Download> downloads) {
        List<Integer> videoIds = new ArrayList<Integer>();
        for (Download download : downloads) {
            videoIds.add(download.getVideoId());
        }
        // Ids that are not queued are skipped by cancleTasks.
        cancleTasks(videoIds);
    }

    @Override
    public void stopAllTask() {
        stopAll();
    }

    @Override
    public void startAllTask() {
        startAll();
    }

    @Override
    public void resumeTask() {
        // The loop condition ends the scan as soon as a task starts, so only the first WAITING
        // task in index order loads. If a task already loads, nothing happens.
        for (int i = 0; mLoadingTask == null && i < mDownLinked.size(); i++) {
            if (mDownLinked.valueAt(i).mState == Task.STATE_WAITING) {
                mLoadingTask = mDownLinked.valueAt(i);
                makeTaskStart(mLoadingTask);
            }
        }
    }
}
