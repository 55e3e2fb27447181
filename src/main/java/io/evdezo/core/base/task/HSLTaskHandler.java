package io.evdezo.core.base.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the SDK's tasks one after another on its own worker thread. */
public class HSLTaskHandler {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "hsl-task");
        t.setDaemon(true);
        return t;
    });

    public void schedule(Runnable task) {
        worker.execute(task);
    }
}
