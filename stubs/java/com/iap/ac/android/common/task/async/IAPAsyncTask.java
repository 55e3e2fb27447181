// Stand-in for com.iap.ac.android.common.task.async.IAPAsyncTask (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.task.async;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a task on a worker thread and reports its result or failure on the main thread. */
public final class IAPAsyncTask {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private IAPAsyncTask() {
    }

    public interface Runner<T> {
        T execute() throws Exception;

        void onSuccess(T result);

        void onFailure(Exception e);
    }

    public static <T> void asyncTask(Runner<T> runner) {
        WORKERS.execute(() -> {
            try {
                T result = runner.execute();
                MAIN.post(() -> runner.onSuccess(result));
            } catch (Exception e) {
                MAIN.post(() -> runner.onFailure(e));
            }
        });
    }

    public static void asyncTask(Runnable task) {
        WORKERS.execute(task);
    }
}
