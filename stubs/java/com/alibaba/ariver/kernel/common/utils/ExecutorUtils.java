// Stand-in for com.alibaba.ariver.kernel.common.utils.ExecutorUtils (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.kernel.common.utils;

import android.os.Handler;
import android.os.Looper;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    private ExecutorUtils() {
    }

    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else MAIN.post(task);
    }

    /** UI work goes to the main thread, SYNC runs at once, the rest on a worker thread. */
    public static void execute(ExecutorType type, Runnable task) {
        if (type == ExecutorType.UI) runOnMain(task);
        else if (type == ExecutorType.SYNC) task.run();
        else WORKERS.execute(task);
    }
}
