/*
 * Process-wide entry point of a batching layer that buffers data per group, stores it in a local
 * cache and hands it to sync. initialize must run first, because getCacheHelper needs the stored
 * context. setGroupDataHandler then registers one Group per handler, in priority order, and
 * triggers the one-time load of cached rows into those groups. pushDataForGroupId routes new data
 * to its group, and sync posts a message to the queue's notification handler, which decides which
 * groups send a batch.
 */
package io.evdezo.ujmtracker.batch;

import android.content.Context;
import android.database.Cursor;

import io.evdezo.core.base.task.HSLTaskHandler;
import io.evdezo.core.json.CoreJSONArray;
import io.evdezo.core.json.CoreJSONObject;
import io.evdezo.core.logger.HSLLogger;
import io.evdezo.core.sdkmodels.HSLSDKIdentifiers;
import io.evdezo.batchsync.BatchCache;

public class BatchNetworking {

    public static BatchNetworking getDefaultInstance() {
        return instance;
    }

    /**
     * Single shared instance. Group and GroupPriorityQueue reach the cache and the queue through
     * it rather than holding their own references.
     */
    public final static BatchNetworking instance = new BatchNetworking();

    /**
     * Only one group id constant is declared here. Registration accepts any id string a handler
     * returns.
     */
    public static enum GroupId {
        eventtrackerujm;
    }

    /**
     * Stores references only; no cache or thread is created here. Calling it again replaces the
     * context, task handler and identifiers used from then on.
     */
    public void initialize(Context appContext, HSLSDKIdentifiers identifiers, HSLTaskHandler taskHandler) {
        this.context = appContext;
        this.taskHandler = taskHandler;
        sdkIdentifiers = identifiers;
    }

    public Context getApplicationContext() {
        return context;
    }

    /**
     * Creates the cache lazily. Only on the call that creates it does it load every cached row,
     * ordered by timestamp, into its registered group; later calls return the existing helper
     * without reloading. Rows whose group id has no registered Group at that moment are skipped,
     * so groups registered afterwards receive nothing from this load.
     */
    public BatchCache getCacheHelper() throws Exception {
        if(cacheHelper == null) {
            if(getApplicationContext() == null) {
                // A null context means initialize has not run, so no helper is created and the
                // caller gets the exception.
                throw new Exception("initialize method not called");
            }
            cacheHelper = new BatchCache(getApplicationContext());
        }else{
            return cacheHelper;
        }
        Cursor cursor = cacheHelper.dbHelper.database.query("cache", new String[]{"eventId", "groupId", "data", "expiry", "timestamp", "data_source"}, null, null, null, null, "timestamp");
        if (cursor.moveToFirst()) {
            do {
                try {
                    String groupId = cursor.getString(1);
                    // Column 1 is groupId, following the projection order above.
                    Group g = groupQueue.getGroup(groupId);
                    if (g != null) {
                        Data d = new Data();
                        d.setEventId(cursor.getLong(0));
                        d.setDataSource(cursor.getString(1));
                        // First char marks the payload type: 'O' object, 'A' array, anything else plain string
                        String stored = new String(cursor.getBlob(2), "utf-8");
                        char type = stored.charAt(0);
                        String payload = stored.substring(1);
                        Object value = payload;
                        if (type == 'O') {
                            value = new CoreJSONObject(payload);
                        } else if (type == 'A') {
                            value = new CoreJSONArray(payload);
                        }
                        d.setData(value);
                        // Marking the item cached makes Group.push append it without saving it
                        // again, and lets later deletes remove its row by event id.
                        d.setCacheState(Data.DataCacheState.CSTATE_CACHED);
                        d.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
                        d.setDataSource(cursor.getString(cursor.getColumnIndex("data_source")));
                        g.push(d);
                    }
                }catch(Throwable th) {
                    HSLLogger.printStackTrace(th);
                }
            } while (cursor.moveToNext());
        }else{
            HSLLogger.d("DbManager: In loadCachedDataInBatchNetworkingInstance: No data to load");
        }

        if(!cursor.isClosed()) {
            cursor.close();
        }
        return cacheHelper;
    }

    /**
     * Fails at once with IllegalArgumentException if no handler was registered for the id.
     * Otherwise the item is queued onto the group's thread, so processing and saving happen later
     * and any errors there are only logged.
     */
    public void pushDataForGroupId(Object data, String dataSource, long expiryTimestamp, String groupId) {
        Data d = new Data(data, dataSource, expiryTimestamp);
        Group g = groupQueue.groupsById.get(groupId);
        if(g == null) {
            throw new IllegalArgumentException("No data handler found for groupId " + groupId);
        }
        g.push(d);
    }

    /**
     * Registration is keyed by the handler's group id. A second handler with the same id is
     * ignored, but it still reaches the cache call below.
     */
    public void setGroupDataHandler(EvdezoJsonDataHandler d) {
        String groupId = d.getGroupId();
        if (groupQueue.groupsById.get(groupId) == null) {
            Group g = new Group(d);
            groupQueue.groupsById.put(groupId, g);
            if (groupQueue.groups.size() > 0) {
                // Binary search keeps groups ordered by ascending priority
                int priority = g.dataHandler.getPriority();
                int start = 0;
                int mid = 0;
                int end = groupQueue.groups.size() - 1;
                mid = end;
                // Example with priorities [1,3,5] and a new 4: mid 1 gives 4 > 3, so start becomes
                // 1. The next mid is 1 again and 4 is not above 5, so the loop breaks with end 2
                // and the list becomes [1,3,4,5]. A new priority equal to an existing one is
                // placed before it.
                while(start < end) {
                    mid = (start + end) / 2;
                    if(priority > groupQueue.groups.get(mid).dataHandler.getPriority()) {
                        if(start != mid) {
                            start = mid;
                        }else{
                            if(priority > groupQueue.groups.get(end).dataHandler.getPriority()) {
                                ++end;
                            }
                            break;
                        }
                    }else{
                        end = mid;
                    }
                }
                // Handles a one-element list, and loops that end with start equal to end, where
                // the new group belongs after a lower last element. For example, [5] plus 7
                // inserts at index 1.
                if(start == end && priority > groupQueue.groups.get(end).dataHandler.getPriority()) {
                    ++end;
                }
                groupQueue.groups.add(end, g);
            }else{
                groupQueue.groups.add(g);
            }
        }
        try {
            // The first registration creates the cache and loads the cached rows. Failures,
            // including a missing initialize, are only logged.
            BatchNetworking.getDefaultInstance().getCacheHelper();
        }catch(Throwable th) {
            HSLLogger.printStackTrace(th);
        }
    }

    /**
     * Code -2 makes the notification handler flush every idle group. Code 0 flushes only the first
     * group whose policy allows a sync.
     */
    public void sync(boolean forced) {
        groupQueue.getNotificationHandler().sendEmptyMessage(forced ? -2 : 0);
    }

    public GroupPriorityQueue groupQueue = new GroupPriorityQueue();
    public BatchCache cacheHelper;
    public Context context;
    public HSLTaskHandler taskHandler;
    public HSLSDKIdentifiers sdkIdentifiers;
}
