package io.evdezo.core.module;

import java.util.ArrayList;

/** Hands one published event to each of its subscribers as a separate task on the broker. */
public class PublishEventTask implements Runnable {
    public final MessageBroker broker;
    public final String eventName;
    public final Object data;

    public PublishEventTask(MessageBroker broker, String eventName, Object data) {
        this.broker = broker;
        this.eventName = eventName;
        this.data = data;
    }

    @Override
    public void run() {
        ArrayList<IDataSubscriber> dataSubscribers = broker.subscribers.get(eventName);
        if (dataSubscribers != null) {
            for (IDataSubscriber subscriber : new ArrayList<>(dataSubscribers)) {
                broker.enqueue(new NonBlockingDeliveryTask(this, subscriber));
            }
        }
    }
}
