package app.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

/** Where work runs: a coroutine dispatcher and a task executor for background work, and the main thread. */
public interface DispatcherProvider {
    @NonNull
    CoroutineDispatcher dispatcherProvider();

    @NonNull
    Executor mainExecutorProvider();

    @NonNull
    DispatcherFacade getDispatcherFacade();
}
