/*
 * Keeps a map from event names to ordered subscriber lists and delivers events to them. The
 * blocking publishes run each subscriber on the caller's thread. publishEvent instead wraps the
 * broker, name and data in a PublishEventTask and schedules it on the shared taskHandler, where
 * enqueue also places arbitrary work. setSubscriber must run before a publish for that subscriber
 * to be reached.
 */
package io.evdezo.core.module;

import io.evdezo.core.base.task.HSLTaskHandler;
import io.evdezo.core.logger.HSLLogger;
import io.evdezo.core.logger.LogGroup;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageBroker {
    public HSLTaskHandler taskHandler;
    /**
     * Each list keeps subscribers in registration order, and that is the order both blocking
     * publishes try them in.
     */
    public HashMap<String, ArrayList<IDataSubscriber>> subscribers;

    public MessageBroker() {
        taskHandler = new HSLTaskHandler();
        subscribers = new HashMap<>();
    }

    public void publishBlockingEvent(String eventName, Object data) {
        ArrayList<IDataSubscriber> dataSubscribers = subscribers.get(eventName);
        // An event name with no registered subscribers is silently ignored.
        if(dataSubscribers != null) {
            // Subscribers added while dispatching are not notified of this event
            int size = dataSubscribers.size();
            for (int i = 0; i < size; i++) {
                IDataSubscriber subscriber = dataSubscribers.get(i);
                try {
                    subscriber.handleEventData(eventName, data);
                } catch (Throwable ex) {
                    HSLLogger.printStackTrace(ex, "Something went wrong while publishing blocking event: " + eventName, LogGroup.PT);
                }
            }
        }
    }

    public Object publishBlockingEventForReturn(String eventName, Object data) {
        ArrayList<IDataSubscriber> dataSubscribers = subscribers.get(eventName);
        if(dataSubscribers != null) {
            // Returns the result of the first subscriber that does not throw
            int size = dataSubscribers.size();
            for (int i = 0; i < size; i++) {
                IDataSubscriber subscriber = dataSubscribers.get(i);
                try {
                    return subscriber.returnEventData(eventName, data);
                } catch (Throwable ex) {
                    HSLLogger.printStackTrace(ex, "Something went wrong while publishing blocking event for return: " + eventName, LogGroup.PT);
                }
            }
        }

        return null;
    }

    public void setSubscriber(String eventName, IDataSubscriber subscriber) {
        ArrayList<IDataSubscriber> dataSubscribers = subscribers.get(eventName);
        // The list is created on first registration. Duplicates are not checked, so a subscriber
        // added twice is called twice.
        if(dataSubscribers == null) {
            dataSubscribers = new ArrayList<>();
            subscribers.put(eventName, dataSubscribers);
        }

        dataSubscribers.add(subscriber);
    }

    public void enqueue(Runnable runnable) {
        taskHandler.schedule(runnable);
    }

    public void publishEvent(String eventName, Object data) {
        // Only scheduling happens here; delivery occurs later, whenever taskHandler runs the task.
        PublishEventTask task = new PublishEventTask(this, eventName, data);
        taskHandler.schedule(task);
    }
}
