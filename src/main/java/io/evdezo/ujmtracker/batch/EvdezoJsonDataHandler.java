package io.evdezo.ujmtracker.batch;

import android.content.Context;

import io.evdezo.batchsync.BatchSyncErrorListener;
import io.evdezo.batchsync.BatchSyncListener;
import io.evdezo.core.json.CoreJSONArray;
import io.evdezo.core.json.CoreJSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * What a batch group needs from its owner: limits, priority, sync policy and the sending of a batch.
 * Items are cached as UTF-8 text after a type mark: 'O' object, 'A' array, 'S' anything else.
 */
public abstract class EvdezoJsonDataHandler {
    public Context context;

    public EvdezoJsonDataHandler(Context context) {
        this.context = context;
    }

    public abstract String getGroupId();

    public abstract int getPriority();

    public abstract int getMaxBatchSize();

    public abstract int getElementCountToDeleteOnBatchFull();

    public abstract boolean isCachingEnabled();

    public abstract SyncPolicy getSyncPolicy();

    /** Returns the item to keep, or null to drop it. */
    public abstract Data processRawData(Data item);

    /** Sends the batch, then calls exactly one of the two listeners. */
    public abstract void syncBatch(ArrayList<Data> batch, BatchSyncListener onSuccess, BatchSyncErrorListener onError);

    public byte[] serializeData(Object data) {
        char type = data instanceof CoreJSONObject ? 'O' : data instanceof CoreJSONArray ? 'A' : 'S';
        return (type + String.valueOf(data)).getBytes(StandardCharsets.UTF_8);
    }
}
