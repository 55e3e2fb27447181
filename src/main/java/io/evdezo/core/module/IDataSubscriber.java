package io.evdezo.core.module;

/** Receives the events it subscribed to on a MessageBroker. */
public interface IDataSubscriber {
    void handleEventData(String eventName, Object data);

    Object returnEventData(String eventName, Object data);
}
