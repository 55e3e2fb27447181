/*
 * Exposes a main-thread Executor that posts runnables to a Handler on the main Looper, and wraps a
 * caller-supplied task executor in an ExecutorWrapper. That one wrapper backs the coroutine
 * dispatcher, getTaskExecutor and the DispatcherFacade alike.
 */
package app.executor;

import concurrency.ExecutorWrapper;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class MainThreadExecutor implements DispatcherProvider {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable r) {
            // Each runnable is queued on the main message queue and runs later, even when execute
            // is already called on the main thread.
            mainHandler.post(r);
        }
    };

    private final ExecutorWrapper taskExecutor;
    private final CoroutineDispatcher dispatcher;

    public MainThreadExecutor(@NonNull Executor taskExecutor) {
        this.taskExecutor = new ExecutorWrapper(taskExecutor);
        this.dispatcher = ExecutorsKt.from(this.taskExecutor);
    }

    @NonNull
    @Override
    public CoroutineDispatcher dispatcherProvider() {
        return dispatcher;
    }

    @NonNull
    @Override
    public Executor mainExecutorProvider() {
        return mainExecutor;
    }

    @NonNull
    @Override
    public DispatcherFacade getDispatcherFacade() {
        return getTaskExecutor();
    }

    @NonNull
    public ExecutorWrapper getTaskExecutor() {
        return taskExecutor;
    }
}
