/*
 * Runs on TaskLooperThread's Looper and handles one message per queued image task. It takes the
 * next task from the loader in FIFO or LIFO order, submits it to the pool, and then takes a pool
 * permit. Once the permits run out, the looper thread blocks after submitting, so later tasks wait
 * in the loader's queue, where the ordering rule still applies to them.
 */
package com.obmevia.zmtappadsdk.d;

import android.os.Handler;
import android.os.Message;

final class TaskLooperHandler extends Handler {
    private TaskLooperThread owner;

    TaskLooperHandler(TaskLooperThread owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        owner.imageLoader.threadPool.execute(owner.imageLoader.getTask());
        try {
            owner.imageLoader.poolPermits.acquire();
        } catch (InterruptedException e) {
        }
    }
}
