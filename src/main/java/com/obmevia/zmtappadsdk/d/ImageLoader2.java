/*
 * Singleton image loader that shows local image files in ImageViews, using an in-memory LRU cache
 * and a bounded thread pool. displayImage tags the view with its url and returns a cached bitmap
 * at once when there is one. Otherwise it queues a decode task through addTask. A
 * TaskLooperThread-owned handler then takes the tasks one by one in FIFO or LIFO order and submits
 * them to the pool. Each task decodes a downsampled bitmap, caches it, and posts it to uiHandler,
 * which sets it only if the view's tag still matches.
 */
package com.obmevia.zmtappadsdk.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public final class ImageLoader2 {
    private static volatile ImageLoader2 instance;

    private Handler uiHandler;
    /**
     * Assigned on TaskLooperThread's own thread; stays null until that thread has prepared its
     * Looper.
     */
    Handler workerHandler;

    private LruCache<String, Bitmap> memoryCache;

    ExecutorService threadPool;

    /**
     * One permit per pool thread; TaskLooperHandler takes one per dispatched task, and each task
     * gives it back when it finishes.
     */
    volatile Semaphore poolPermits;

    private TaskType taskType = TaskType.LIFO;

    /**
     * Starts at zero and is released once, after workerHandler is set, which lets the first
     * addTask call stop waiting.
     */
    volatile Semaphore looperReady = new Semaphore(0);
    private Thread looperThread = new TaskLooperThread(this);
    {
        this.looperThread.start();
    }

    private LinkedList<Runnable> taskQueue;

    private ImageLoader2(int threadCount, TaskType type) {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // With a 256 MB heap the cache holds 32 MB, measured in bytes by sizeOf below.
        int cacheSize = maxMemory / 8;

        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };

        threadPool = Executors.newFixedThreadPool(threadCount);
        poolPermits = new Semaphore(threadCount);

        taskQueue = new LinkedList<>();

        taskType = type == null ? TaskType.LIFO : type;
    }

    public final void displayImage(final String url, final ImageView imageView) {
        imageView.setTag(url);

        if (uiHandler == null) {
            // The no-argument Handler binds to the Looper of the calling thread, so the first
            // displayImage call must come from a thread that has one, such as the main thread.
            uiHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    ImageHolder holder = (ImageHolder) msg.obj;
                    ImageView imageView = holder.imageView;
                    Bitmap bm = holder.bitmap;
                    String path = holder.url;
                    if (imageView.getTag().toString().equals(path)) {
                        imageView.setImageBitmap(bm);
                    }
                }
            };
        }

        Bitmap bm = getCachedBitmap(url);
        if (bm != null) {
            ImageHolder holder = new ImageHolder();
            holder.bitmap = bm;
            holder.imageView = imageView;
            holder.url = url;
            Message message = Message.obtain();
            message.obj = holder;
            uiHandler.sendMessage(message);

            // On a hit the bitmap is set right away and is also posted to uiHandler, which sets it
            // again if the tag still matches.
            if (imageView.getTag().toString().equals(url)) {
                imageView.setImageBitmap(bm);
            }
        } else {
            addTask(new Runnable() {
                @Override
                public void run() {

                    ImageSize size = new ImageSize();
                    Context context = imageView.getContext();
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();

                    // A WRAP_CONTENT or missing size starts at 0, and each fallback applies only
                    // while the value is still non-positive. For example, a view with lp.width 200
                    // that has not been laid out yet reports 0 and gets 200. MATCH_PARENT (-1)
                    // moves on to mMaxWidth, then to the screen width.
                    int width = lp == null || lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();
                    if (width <= 0 && lp != null) {
                        width = lp.width;
                    }
                    if (width <= 0) {
                        width = getImageViewField(imageView, "mMaxWidth");
                    }
                    if (width <= 0) {
                        width = metrics.widthPixels;
                    }

                    int height = lp == null || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();
                    if (height <= 0 && lp != null) {
                        height = lp.height;
                    }
                    if (height <= 0) {
                        height = getImageViewField(imageView, "mMaxHeight");
                    }
                    if (height <= 0) {
                        height = metrics.heightPixels;
                    }
                    size.width = width;
                    size.height = height;

                    reloadBitmap(size, url);

                    // Stores the result only if no other task cached this url in the meantime.
                    if (getCachedBitmap(url) == null && bm != null) {
                        memoryCache.put(url, bm);
                    }

                    ImageHolder holder = new ImageHolder();
                    holder.bitmap = getCachedBitmap(url);
                    holder.imageView = imageView;
                    holder.url = url;
                    Message message = Message.obtain();
                    message.obj = holder;
                    uiHandler.sendMessage(message);

                    // Pairs with the acquire in TaskLooperHandler, which lets the looper thread
                    // dispatch the next queued task.
                    poolPermits.release();
                }

                private Bitmap bm;

                private void reloadBitmap(ImageSize size, String filename) {

                    // Strip the "original image" marker to get the file path
                    String path = filename;
                    if (path.contains("原图")) {
                        path = path.replace("原图", "");
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // First pass reads only the image dimensions and allocates no pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    int width = options.outWidth;
                    int height = options.outHeight;

                    int sample = 1;
                    // Downsamples only when both sides exceed the target: a 4000x3000 file for a
                    // 1000x1000 view gives rates 4 and 3, so sample is 4.
                    if (width > size.width && height > size.height) {
                        int widthRate = Math.round(((float) width) / (float) size.width);
                        int heightRate = Math.round(((float) height) / (float) size.height);
                        sample = Math.max(widthRate, heightRate);
                    }
                    options.inSampleSize = sample;
                    options.inJustDecodeBounds = false;
                    // When the file cannot be decoded, bm stays null, nothing is cached, and the
                    // view receives a null bitmap if its tag still matches.
                    bm = BitmapFactory.decodeFile(path, options);
                }
            });
        }
    }

    /**
     * Synchronized with getTask, so queue changes never overlap, and each call sends exactly one
     * message to the worker handler.
     */
    private synchronized void addTask(Runnable runnable) {
        try {
            // Wait until the looper thread has created its handler
            if (workerHandler == null) {
                looperReady.acquire();
            }
        } catch (InterruptedException e) {
        }

        taskQueue.add(runnable);
        workerHandler.sendEmptyMessage(0x110);
    }

    /**
     * Every message matches exactly one added task, so the queue is not empty when this is called;
     * LIFO serves the newest request first.
     */
    final synchronized Runnable getTask() {
        if (taskType == TaskType.FIFO) {
            return taskQueue.removeFirst();
        } else if (taskType == TaskType.LIFO) {
            return taskQueue.removeLast();
        }

        return null;
    }


    public enum TaskType {FIFO, LIFO}

    // The thread count argument is ignored; the pool always uses 3 threads
    public static ImageLoader2 getInstance(int threadCount, TaskType type) {
        if (instance == null) {
            synchronized (SdkBase.class) {
                if (instance == null) {
                    instance = new ImageLoader2(3, type);
                }
            }
        }
        return instance;
    }

    private Bitmap getCachedBitmap(String url) {
        return memoryCache.get(url);
    }

    final class ImageHolder {
        Bitmap bitmap;
        ImageView imageView;
        String url;
    }

    final class ImageSize {
        int width;
        int height;
    }

    /**
     * Reads a private ImageView field by reflection and returns 0 when the field is missing or
     * inaccessible, or when its value is non-positive or Integer.MAX_VALUE.
     */
    private static int getImageViewField(Object object, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(object);
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
                Log.e("TAG", value + "");
            }
        } catch (Exception e) {
        }
        return value;
    }
}
