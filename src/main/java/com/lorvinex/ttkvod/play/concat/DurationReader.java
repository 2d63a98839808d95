/*
 * Looks up the duration of each segment URL on a worker thread and writes them, in order, into one
 * ffconcat playlist through MakeOne. start launches ExecuteThread once; it splits the URLs into
 * batches of five, reads them in parallel on a fixed pool, then builds the file. The path and name
 * reach OnReadCompleteListener on the main thread through cHandler. stop sets breaking and
 * interrupts the pool, so no file is written. When listDur is non-empty, its values replace the
 * probed durations.
 */
package com.lorvinex.ttkvod.play.concat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 读取视频文件的时长并写入合成的文件
 *
 * <pre>
 *     ffconcat version 1.0
 *     file &lt;url&gt;
 *     duration 9.200
 * </pre>
 *
 */
public class DurationReader {
    public volatile boolean isRunning;
    public volatile boolean breaking;

    private ExecuteThread executeThread;
    private String[] cUrls;

    private Handler cHandler;
    private MakeOne cMake;
    private OnReadCompleteListener completeListener;
    private List<Integer> listDur;

    private final int HMSG_COMPLETE = 1001;

    public DurationReader(Context context, List<Integer> listDur) {
        // Bound to the main looper, so onComplete runs on the UI thread even though the file is
        // written on ExecuteThread.
        this.cHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HMSG_COMPLETE:
                        // completeListener must be set before the read finishes. The path is null
                        // if writing the file failed.
                        DurationReader.this.completeListener.onComplete(cMake.getPath(), cMake.getFilename());
                        break;
                }
            }
        };
        this.cMake = new MakeOne(context);
        this.listDur = listDur;
        executeThread = new ExecuteThread();
    }

    public void setOnCompleteListener(OnReadCompleteListener listener) {
        this.completeListener = listener;
    }

    public void setUrls(String[] urls) {
        this.cUrls = urls;
    }

    /**
     * 获取已经生成的视频路径
     *
     * @param uriPath url参数
     * @return 返回null则表示不存在
     */
    public String getPath(String uriPath) {

        // Checks the cache directory for a file named by MakeOne.name for this URL. MakeOne names
        // the playlist after the first URL it is given, so pass the first segment URL here.
        File one = new File(cMake.getDir(), cMake.name(uriPath));
        if (one.exists()) {
            return one.getPath();
        }

        return null;
    }

    /**
     * 获取可用文件路径的名称
     */
    public String getName(String uriPath) {
        return cMake.name(uriPath);
    }

    /**
     * 开始读取时长文件
     */
    public void start() {
        // A Thread can be started only once, so after the first run start does nothing and a new
        // DurationReader is needed to read again.
        if (cUrls != null && !isRunning && executeThread.getState() == Thread.State.NEW) {
            executeThread.start();
        }
    }

    /**
     * 停止读取
     */
    public void stop() {
        // Has an effect only while the thread is running; before start or after it completes, it
        // does nothing.
        executeThread.cancel();
    }

    /**
     * 执行控制器
     */
    private class ExecuteThread extends Thread {
        private static final int READ_URLS = 5;

        private int processors = Runtime.getRuntime().availableProcessors();
        private ExecutorService executorService = Executors.newFixedThreadPool(processors);

        @Override
        public void run() {
            DurationReader.this.isRunning = true;
            DurationReader.this.breaking = false;

            List<ReadCall> callableList = new ArrayList<>();
            int uLen = cUrls.length;
            int i = 0;
            // Full batches come first. With 12 URLs this adds ReadCall(0, 5) and ReadCall(5, 5),
            // and the remainder check below adds ReadCall(10, 2).
            for (; i < uLen / READ_URLS; i++) {
                callableList.add(new ReadCall(i * READ_URLS, READ_URLS));
            }

            int mLen = uLen % READ_URLS;
            if (mLen != 0) {
                callableList.add(new ReadCall(i * READ_URLS, mLen));
            }
            try {
                long[] durations = new long[uLen];

                List<Future<ItemInfo>> items = executorService.invokeAll(callableList);

                // invokeAll waits for every batch, so a stop during reading is only noticed here,
                // and the playlist is then not written.
                if (DurationReader.this.breaking) {
                    return;
                }

                for (Future<ItemInfo> future : items) {
                    // get rethrows any failure from getDurationWithUrl as ExecutionException,
                    // which skips the write and the completion message.
                    ItemInfo item = future.get();
                    for (int j = item.start; j < item.start + item.len; j++) {
                        durations[j] = item.result[j - item.start];
                    }
                }

                cMake.clear();
                for (int k = 0; k < uLen; k++) {
                    long dur;
                    if (listDur == null || listDur.size() == 0) {
                        dur = durations[k] / 1000;
                    } else {
                        // listDur, when given, must hold one entry per URL. Each value is
                        // multiplied by 1000 before MakeOne scales it by 0.001, so 9 is written as
                        // duration 9.000.
                        dur = listDur.get(k) * 1000L;
                    }

                    cMake.add(cUrls[k], dur);
                }
                cMake.end();
                cHandler.sendEmptyMessage(HMSG_COMPLETE);

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } finally {
                // Runs even after an exception, so the pool shuts down and isRunning is cleared,
                // which makes stop a no-op again.
                executorService.shutdown();
                DurationReader.this.isRunning = false;
            }
        }

        public void cancel() {
            if (DurationReader.this.isRunning) {
                DurationReader.this.breaking = true;
                executorService.shutdownNow();
            }
        }
    }

    private class ReadCall implements Callable<ItemInfo> {
        private final int start;
        private final int len;
        private final String[] urls;

        private ReadCall(int start, int len) {
            this.start = start;
            this.len = len;
            this.urls = new String[len];
            for (int i = 0; i < len; i++) {
                urls[i] = DurationReader.this.cUrls[start + i];
            }
        }

        @Override
        public ItemInfo call() throws Exception {
            ItemInfo itemInfo = new ItemInfo(start, len);

            // breaking is checked before each URL, so a stop skips the rest of the batch and the
            // skipped slots keep 0.
            for (int i = 0; i < len && !DurationReader.this.breaking; i++) {
                itemInfo.result[i] = IjkMediaPlayer.getDurationWithUrl(urls[i]);
            }

            return itemInfo;
        }
    }

    private class ItemInfo {
        private final int start;
        private final int len;
        private final long[] result;

        private ItemInfo(int start, int len) {
            this.start = start;
            this.len = len;
            this.result = new long[len];
        }

    }

    public interface OnReadCompleteListener {

        void onComplete(String path, String name);
    }
}
