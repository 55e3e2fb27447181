package io.evdezo.batchsync;

import io.evdezo.ujmtracker.batch.Group;

/**
 * Told when a group's batch failed: the group keeps its items and goes back to idle.
 */
public class BatchSyncErrorListener {
    private final Group group;

    public BatchSyncErrorListener(Group group) {
        this.group = group;
    }

    public void onError(Throwable error) {
        group.handler.sendEmptyMessage(3);
    }
}
