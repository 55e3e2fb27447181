/*
 * Takes any non-null event object and returns a boolean outcome.
 */
package com.zalbetia.dxa.core.bridge.consumer;

import org.jetbrains.annotations.NotNull;

public abstract interface EventConsumer {
   boolean consume(@NotNull Object event);
}
