/*
 * Delivers one published event to one subscriber as a Runnable, reading the name and data from the
 * PublishEventTask it was built with. Any throwable is logged so it does not escape to the thread
 * running the task.
 */
package io.evdezo.core.module;

import io.evdezo.core.logger.HSLLogger;
import io.evdezo.core.logger.LogGroup;

public class NonBlockingDeliveryTask implements Runnable {
    public final PublishEventTask publishTask;
    public final IDataSubscriber subscriber;

    public NonBlockingDeliveryTask(PublishEventTask pt, IDataSubscriber sub) {
        publishTask = pt;
        subscriber = sub;
    }

    @Override
    public void run() {
        try {
            subscriber.handleEventData(publishTask.eventName, publishTask.data);
        } catch (Throwable ex) {
            HSLLogger.printStackTrace(ex, "Something went wrong while handling non-blocking event " + publishTask.eventName, LogGroup.PT);
        }
    }
}
