package io.evdezo.ujmtracker.batch;

/**
 * When a group sends: once it is idle and holds at least minBatchSize items. syncDelaySeconds is the
 * time left to the next sync interval boundary, as the last batch worked it out.
 */
public class SyncPolicy {
    private final int minBatchSize;
    public long syncDelaySeconds;

    public SyncPolicy(int minBatchSize) {
        this.minBatchSize = minBatchSize;
    }

    public boolean shouldSync(Group group) {
        return group.syncState == 0 && group.size() >= minBatchSize;
    }
}
