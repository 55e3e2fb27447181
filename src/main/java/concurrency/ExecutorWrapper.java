/*
 * Runs submitted tasks one at a time, in submission order, on any Executor. Each task is queued
 * inside a wrapper whose finally block hands the next queued task to the executor, so a task that
 * throws still lets the chain go on.
 */
package concurrency;

import androidx.annotation.NonNull;

import app.executor.DispatcherFacade;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs the tasks given to it one at a time, in order, on the wrapped executor. */
public class ExecutorWrapper implements DispatcherFacade {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public ExecutorWrapper(@NonNull Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(@NonNull Runnable command) {
        tasks.add(() -> {
            try {
                command.run();
            } finally {
                scheduleNext();
            }
        });
        // Starts the chain only while nothing is running; otherwise the running task's finally
        // block picks this one up.
        if (active == null) {
            scheduleNext();
        }
    }

    /**
     * Shares the object lock with execute, so the queue and active change together; active returns
     * to null once the queue is empty.
     */
    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
