/*
 * Provides one process-wide executor for marketing background work. It is a cached thread pool
 * whose threads come from a counting factory that names them and gives them minimum priority. The
 * singleton is built during class initialization, and a caller-runs policy makes any rejected task
 * run on the submitting thread.
 */
package com.iap.ac.android.marketing.async;

import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public final class MarketingAsyncTaskExecutor {
    public final static String TAG = "MarketingAsyncTaskExecutor";

    // Must be initialized before INSTANCE, whose constructor uses it.
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // Shared by every thread the factory creates, so the name suffix runs 1, 2, 3 over the
        // pool's life. incrementAndGet keeps names distinct when threads are created concurrently.
        private final AtomicInteger mCount = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            String taskName = "MarketingAsyncTaskExecutor_thread_" + mCount.incrementAndGet();
            LogUtils.w(TAG, "ThreadFactory.newThread(" + taskName + ")");
            Thread thread = new Thread(runnable, taskName);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    };

    public static MarketingAsyncTaskExecutor INSTANCE = new MarketingAsyncTaskExecutor();

    final ThreadPoolExecutor PARALLEL_EXECUTOR = (ThreadPoolExecutor) Executors.newCachedThreadPool(THREAD_FACTORY);

    private MarketingAsyncTaskExecutor() {
        // A task the pool rejects, such as one submitted after shutdown, runs on the caller's
        // thread instead of throwing.
        PARALLEL_EXECUTOR.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public Executor getExecutor() {
        return PARALLEL_EXECUTOR;
    }

    public static MarketingAsyncTaskExecutor getInstance() {
        return INSTANCE;
    }
}
