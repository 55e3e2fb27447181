/*
 * Holds the registered groups, both as a list kept in ascending handler priority and as a map by
 * group id, and decides which groups send a batch. Requests arrive as messages on a notification
 * thread created on first use. Code -2 flushes with force, and codes 0 and 1 flush without it.
 * Pending 0 messages, or pending -2 messages for a forced request, are removed first, so a burst
 * of requests collapses into one flush.
 */
package io.evdezo.ujmtracker.batch;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import io.evdezo.core.logger.HSLLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupPriorityQueue {
    public GroupPriorityQueue() {
        notificationHandler = null;
        groups = new ArrayList();
        groupsById = new HashMap();
    }

    public boolean isEmpty() {
        return groups.size() == 0;
    }

    public int size() {
        return groups.size();
    }

    // Forced: posts a sync to every idle group; otherwise only to the first group whose policy allows it
    public static void flushQueue(GroupPriorityQueue q, boolean forced) {
        // Nothing is sent unless the device reports a connected or connecting network. The request
        // is then dropped, not retried.
        boolean networkConnected = false;
        NetworkInfo info = Connectivity.getNetworkInfo(BatchNetworking.getDefaultInstance().getApplicationContext());
        if(info != null && info.isConnectedOrConnecting()) {
            networkConnected = true;
        }
        if(!networkConnected) {
            return;
        }
        // Groups are visited in list order, so lower priority values are tried first.
        for(int i=0;i<q.groups.size();i++) {
            boolean postRunnableAttempted = false;
            Group g = q.groups.get(i);
            // Locking on the group makes the syncState check and set one step with respect to
            // other code that synchronizes on the same group.
            synchronized(g) {
                if(forced) {
                    if(g.syncState == 0) {
                        g.syncState = 1;
                        postRunnableAttempted = true;
                    }
                }else{
                    if(g.dataHandler.getSyncPolicy().shouldSync(g)) {
                        g.syncState = 1;
                        postRunnableAttempted = true;
                    }
                }
                if(postRunnableAttempted) {
                    g.handler.post(g.new SyncRunnable(forced));
                }
            }
            // A non-forced flush starts at most one group. The next group gets its turn when that
            // group's message 2 sends code 1.
            if(postRunnableAttempted && !forced) {
                break;
            }
        }
    }

    public Handler getNotificationHandler() {
        if (notificationHandler == null) {
            final HandlerThread th = new HandlerThread("Notification handler");
            th.start();
            notificationHandler = new Handler(th.getLooper()) {
                public void handleMessage(Message msg) {
                    try {
                        switch (msg.what) {
                            case -2:
                                removeMessages(-2);
                                GroupPriorityQueue.flushQueue(GroupPriorityQueue.this, true);
                                break;
                            case 0:
                            case 1:
                                removeMessages(0);
                                GroupPriorityQueue.flushQueue(GroupPriorityQueue.this, false);
                                break;
                        }
                    }catch (Throwable th) {
                        HSLLogger.printStackTrace(th);
                    }
                }
            };
        }
        return notificationHandler;
    }

    public Group getGroup(String groupId) {
        return groupsById.get(groupId);
    }

    public Handler notificationHandler;
    public ArrayList<Group> groups;
    public HashMap<String, Group> groupsById;
}
