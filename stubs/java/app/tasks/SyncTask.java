// Stand-in for MoEngage's Job (MoEngage SDK core, not served): a tagged piece of SDK work.
package app.tasks;

public class SyncTask {
    private final String tag;
    private final boolean synchronous;
    private final Runnable runnable;

    public SyncTask(String tag, boolean synchronous, Runnable runnable) {
        this.tag = tag;
        this.synchronous = synchronous;
        this.runnable = runnable;
    }

    public String getTag() { return tag; }

    public boolean isSynchronous() { return synchronous; }

    public Runnable getRunnable() { return runnable; }
}
