/*
 * Keeps a process-wide map from event names to weakly held listeners and delivers payload maps to
 * them by name, all under the class lock. Registering replaces any earlier entry for the same
 * listener and deactivates it, so a listener gets events only under the name it last registered
 * with. Dispatch walks a snapshot of that name's list and drops entries whose listener was
 * unregistered or collected. It hands each live listener its own copy of the payload.
 */
package app.events;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class EventBus {
    @NonNull
    private static final Map<String, List<ListenerRef>> listenersByName = new HashMap();
    /**
     * Weak keys let a listener be garbage collected while still registered. Each value is the
     * listener's current ref, used to deactivate it on unregister or when it registers again.
     */
    private static final WeakHashMap<Listener, ListenerRef> listenerRefsByListener = new WeakHashMap();

    private static class ListenerRef extends WeakReference<Listener> {
        private boolean active = true;

        public ListenerRef(Listener listener) {
            super(listener);
        }

        public synchronized void deactivate() {
            this.active = false;
            clear();
        }

        public synchronized boolean isActive() {
            return this.active && get() != null;
        }
    }

    public static abstract class Listener {
        public abstract void onEvent(@NonNull Map<String, Object> map);
    }

    public static synchronized boolean unregister(@NonNull Listener listener) {
        ListenerRef listenerRef = listenerRefsByListener.remove(listener);
        if (listenerRef == null) {
            return false;
        }
        listenerRef.deactivate();
        return true;
    }

    public static synchronized void register(@NonNull String name, @NonNull Listener listener) {
        List list;
        ListenerRef listenerRef = new ListenerRef(listener);
        ListenerRef previous = listenerRefsByListener.put(listener, listenerRef);
        if (previous != null) {
            previous.deactivate();
        }
        Map byName = listenersByName;
        list = (List) byName.get(name);
        if (list == null) {
            list = new LinkedList();
            byName.put(name, list);
        }
        list.add(listenerRef);
    }

    public static synchronized boolean dispatch(@NonNull String name, @NonNull Map<String, Object> payload) {
        List list;
        list = (List) listenersByName.get(name);
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Iterating over a copy lets entries be removed from the live list without a
        // ConcurrentModificationException. It also lets callbacks call register or unregister
        // again on the same thread.
        Iterator it = new LinkedList(list).iterator();
        while (it.hasNext()) {
            ListenerRef listenerRef = (ListenerRef) it.next();
            if (!listenerRef.isActive()) {
                synchronized (EventBus.class) {
                    list.remove(listenerRef);
                }
            } else {
                // each listener gets its own copy of the payload
                HashMap<String, Object> payloadCopy = new HashMap<>(payload);
                listenerRef.get().onEvent(payloadCopy);
            }
        }
        // True when at least one entry remains after pruning. This includes entries added by
        // callbacks, so it does not show that any listener was called.
        return !list.isEmpty();
    }
}
