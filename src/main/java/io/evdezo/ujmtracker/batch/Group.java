/*
 * Buffers one handler's data items, saves each one through the shared cache, and sends them out in
 * batches. Each Group owns a background HandlerThread. Pushes, trimming, batch building (through
 * SyncRunnable, which flushQueue posts to this handler) and the completion messages all run on
 * that thread, so the shown reads and writes of pendingData and batchData happen there in order.
 * syncState is 1 while a batch is out and 0 otherwise: GroupPriorityQueue sets it before posting
 * SyncRunnable, and messages 2 and 3 reset it.
 */
package io.evdezo.ujmtracker.batch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import io.evdezo.core.base.utils.HSLInternalUtils;
import io.evdezo.core.logger.HSLLogger;
import io.evdezo.batchsync.BatchSyncErrorListener;
import io.evdezo.batchsync.BatchSyncListener;

import java.util.ArrayList;

public class Group {
    public Group(EvdezoJsonDataHandler dataHandler) {
        this.dataHandler = dataHandler;
        pendingData = new ArrayList();
        syncState = 0;
        // Runs two steps below normal priority, so this group's cache and batch work yields to
        // normal-priority threads.
        final HandlerThread th = new HandlerThread("GroupHandler");
        th.setPriority(Thread.NORM_PRIORITY - 2);
        th.start();
        handler = new Handler(th.getLooper()) {
            public void handleMessage(Message msg) {
                try {
                    switch(msg.what) {
                        // Message 2 removes every batchData item from pendingData and deletes the
                        // cache row of each cached one. It then frees the group and sends code 1,
                        // so the queue can flush the next group.
                        case 2: {
                            if (Group.this.batchData != null) {
                                for (int i = 0; i < Group.this.batchData.size(); i++) {
                                    Data data = Group.this.batchData.get(i);
                                    Group.this.pendingData.remove(data);
                                    if (data.cacheState == Data.DataCacheState.CSTATE_CACHED) {
                                        try {
                                            BatchNetworking.getDefaultInstance().getCacheHelper().deleteEvent(data.getEventId());
                                        } catch (Throwable th) {
                                            HSLLogger.printStackTrace(th);
                                        }
                                    }
                                }
                                Group.this.syncState = 0;
                                Group.this.batchData.clear();
                            }
                            BatchNetworking.getDefaultInstance().groupQueue.getNotificationHandler()
                                    .sendEmptyMessage(1);
                            break;
                        }

                        // Message 3, which sendBatch sends when its batch is empty, frees the
                        // group and discards batchData without touching pendingData, so the items
                        // stay for a later attempt. The -1 it sends matches no case in the
                        // notification handler.
                        case 3: {
                            Group.this.syncState = 0;
                            if (Group.this.batchData != null) {
                                Group.this.batchData.clear();
                            }
                            BatchNetworking.getDefaultInstance().groupQueue.getNotificationHandler().sendEmptyMessage(-1);
                            break;
                        }
                    }
                }catch(Throwable th) {
                    HSLLogger.printStackTrace(th);
                }
            }
        };
    }

    /**
     * Posted by flushQueue onto this group's handler, so batch building runs on the group's own
     * thread.
     */
    public class SyncRunnable implements Runnable {
        public SyncRunnable(boolean b) {
            forced = b;
        }

        public void run() {
            try {
                Group.sendBatch(Group.this, forced);
            }catch(Throwable th) {
                HSLLogger.printStackTrace(th);
            }
        }

        public boolean forced;
    }

    /**
     * Drops the oldest items from the front of pendingData once it holds more than the max batch
     * size, and deletes their cache rows as well. Example: with max 100, size 101 and delete count
     * 20, it removes 20 and leaves 81. With delete count 500, the count is capped to 101 - 100 =
     * 1, leaving 100.
     */
    public static void trimBatch(Group g) {
        if(g.size() > g.dataHandler.getMaxBatchSize()) {
            int n = g.dataHandler.getElementCountToDeleteOnBatchFull();
            if(n > g.size()) {
                n = g.size() - g.dataHandler.getMaxBatchSize();
            }
            for(int i=0;i<n;i++) {
                Data d = g.pendingData.remove(0);
                if(d.cacheState == Data.DataCacheState.CSTATE_CACHED) {
                    try {
                        BatchNetworking.getDefaultInstance().getCacheHelper().deleteEvent(d.getEventId());
                    }catch(Throwable th) {
                        HSLLogger.printStackTrace(th);
                    }
                }
            }
        }
    }

    public int size() {
        return pendingData.size();
    }

    /**
     * Writes the item to the cache under this group's id. Any failure, including a missing
     * initialize, is logged and reported as false, so push can drop the item.
     */
    public static boolean saveData(Group g, Data d) {
        boolean insertSuccessful;
        try {
            BatchNetworking.getDefaultInstance().getCacheHelper().insertEvent(d.getEventId(), g.dataHandler.getGroupId(),
                    g.dataHandler.serializeData(d.getData()), d.getDataSource(),
                    d.getExpiry(), d.getTimestamp());
            insertSuccessful = true;
        }catch(Throwable th) {
            HSLLogger.printStackTrace(th);
            insertSuccessful = false;
        }
        return insertSuccessful;
    }

    /**
     * Null items are ignored. Everything else is handled later on the group's thread, in posting
     * order.
     */
    public void push(final Data item) {
        if(item == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // New items must pass the caching check and processRawData, and are kept only
                    // after a successful save. An item whose save fails is dropped, not held in
                    // memory.
                    if(item.cacheState == Data.DataCacheState.CSTATE_NOT_CACHED) {
                        if(!dataHandler.isCachingEnabled()) {
                            return;
                        }
                        Data d = dataHandler.processRawData(item);
                        if (d == null) {
                            return;
                        }
                        if (saveData(Group.this, d)) {
                            // Trimming runs before the add, so pendingData can sit one item over
                            // the max until the next push.
                            trimBatch(Group.this);
                            d.setCacheState(Data.DataCacheState.CSTATE_CACHED);
                            pendingData.add(d);
                        }
                    } else {
                        // Items loaded from the cache already have rows, so they are appended
                        // without being saved again.
                        trimBatch(Group.this);
                        pendingData.add(item);
                    }
                    // Each handled push asks the policy whether to sync, and if so sends code 0
                    // for a non-forced flush.
                    if (dataHandler.getSyncPolicy().shouldSync(Group.this)) {
                        BatchNetworking.getDefaultInstance().groupQueue.getNotificationHandler()
                                .sendEmptyMessage(0);
                    }
                }catch(Throwable th) {
                    HSLLogger.printStackTrace(th);
                }
            }
        });
    }

    /**
     * A forced send takes every pending item. Otherwise only items stamped at or before the cutoff
     * are taken, and the policy's delay until the next interval boundary is updated.
     */
    public static void sendBatch(Group g, boolean force) {
        ArrayList<Data> batch = new ArrayList<>();
        if (force) {
            int count = g.pendingData == null ? 0 : g.pendingData.size();
            for (int i = 0; i < count; i++) {
                batch.add(g.pendingData.get(i));
            }
        } else {
            // Only items stamped up to the start of the current 10 second window
            long window = 10;
            // Example: at 1,000,017,345 ms, the seconds 1,000,017 round down to 1,000,010, giving
            // a cutoff of 1,000,010,000 ms.
            long cutoff = System.currentTimeMillis() / 1000L / window * window * 1000L;
            int count = g.pendingData == null ? 0 : g.pendingData.size();
            for (int i = 0; i < count; i++) {
                Data data = g.pendingData.get(i);
                if (data.getTimestamp() <= cutoff) {
                    batch.add(data);
                }
            }
            // The interval comes from the shared preference ha_time and falls back to 10 when the
            // stored value is not positive.
            int storedInterval = HSLInternalUtils.getIntFromSharedPreferences(g.dataHandler.context, "ha_time");
            long interval = storedInterval > 0 ? storedInterval : 10;
            // Example with interval 30 at 1,000,017,345 ms: the boundary 999,990,000 plus 30,000,
            // minus now, is 2,655 ms, which is stored as 2 seconds.
            long nowSeconds = System.currentTimeMillis() / 1000L;
            // Seconds left until the next sync interval boundary
            g.dataHandler.getSyncPolicy().syncDelaySeconds =
                    (nowSeconds / interval * interval * 1000L + interval * 1000L - System.currentTimeMillis()) / 1000L;
        }
        g.batchData = batch;

        // An empty batch sends message 3, so syncState returns to 0 and later flushes can pick
        // this group again.
        if(g.batchData.size() == 0) {
            g.handler.sendEmptyMessage(3);
            return;
        }
        g.lastSyncStartTime = System.currentTimeMillis();
        BatchSyncListener s = new BatchSyncListener(g);
        BatchSyncErrorListener f = new BatchSyncErrorListener(g);
        try {
            // Both listeners are built around this group and passed with the batch. Exceptions
            // thrown by syncBatch are only logged.
            g.dataHandler.syncBatch(g.batchData, s, f);
        }catch (Throwable th) {
            HSLLogger.printStackTrace(th);
        }
    }

    public EvdezoJsonDataHandler dataHandler;
    /**
     * 0 means idle and 1 means sending. flushQueue checks and sets it while synchronized on the
     * group.
     */
    public int syncState;
    /**
     * Oldest first, since new items are appended and trimming removes from index 0.
     */
    public ArrayList<Data> pendingData;
    public ArrayList<Data> batchData = null;
    public Handler handler;
    public long lastSyncStartTime;

}
