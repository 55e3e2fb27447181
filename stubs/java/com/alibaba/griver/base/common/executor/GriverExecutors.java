// Stand-in for com.alibaba.griver.base.common.executor.GriverExecutors (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.executor;

import android.os.Handler;
import android.os.Looper;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class GriverExecutors {
    private static final ScheduledThreadPoolExecutor SCHEDULED = new ScheduledThreadPoolExecutor(1);
    private static final Executor WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GriverExecutors() {
    }

    /** UI runs on the main thread, SYNC at once, the rest on worker threads. */
    public static Executor getExecutor(ExecutorType type) {
        if (type == ExecutorType.UI) return MAIN::post;
        if (type == ExecutorType.SYNC) return Runnable::run;
        return WORKERS;
    }

    public static ScheduledThreadPoolExecutor getScheduledExecutor() {
        return SCHEDULED;
    }
}
