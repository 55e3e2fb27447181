package io.evdezo.batchsync;

import io.evdezo.ujmtracker.batch.Group;

/**
 * Told when a group's batch was sent: the group drops the sent items and goes back to idle.
 */
public class BatchSyncListener {
    private final Group group;

    public BatchSyncListener(Group group) {
        this.group = group;
    }

    public void onSuccess() {
        group.handler.sendEmptyMessage(2);
    }
}
