/*
 * Background thread that prepares its own Looper, creates the loader's worker handler, and then
 * releases looperReady so addTask can proceed; all task dispatch messages are handled on this
 * thread.
 */
package com.obmevia.zmtappadsdk.d;

import android.os.Looper;

final class TaskLooperThread extends Thread {
    final ImageLoader2 imageLoader;

    TaskLooperThread(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void run() {
        Looper.prepare();
        imageLoader.workerHandler = new TaskLooperHandler(this);
        imageLoader.looperReady.release();
        Looper.loop();
    }
}
