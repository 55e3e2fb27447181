package io.evdezo.core.module;

/** Publishes events to the SDK's modules. */
public interface IMessageBroker {
    void publishEvent(String eventName, Object payload);
}
