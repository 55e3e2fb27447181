// Stand-in for MoEngage's TaskHandler (MoEngage SDK core, not served): runs an instance's SDK work in order on
// one background thread.
package app.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskDispatcher {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submitInMoEngagedSDK(SyncTask task) {
        executor.submit(task.getRunnable());
    }

    public void submit(SyncTask task) {
        submitInMoEngagedSDK(task);
    }

    public void submit(Runnable runnable) {
        executor.submit(runnable);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void submitTask(SyncTask task) {
        submitInMoEngagedSDK(task);
    }
}
