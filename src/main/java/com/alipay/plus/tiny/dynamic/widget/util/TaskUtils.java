/*
 * Runs tasks on the main thread through a shared Handler, or on a cached thread pool.
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private TaskUtils() {
    }

    public static void runInMainThread(Runnable task) {
        // Already on the main thread, the task runs at once, before this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else MAIN.post(task);
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }
}
