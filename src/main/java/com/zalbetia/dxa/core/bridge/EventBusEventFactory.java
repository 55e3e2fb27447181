/*
 * Builds event-bus event objects carrying an updated session id or lead id; each method takes a
 * non-null id and returns a non-null event.
 */
package com.zalbetia.dxa.core.bridge;

import com.zalbetia.mobile.sdk.internal.eventbus.events.DXALeadIdUpdated;
import com.zalbetia.mobile.sdk.internal.eventbus.events.DXASessionIdUpdated;

import org.jetbrains.annotations.NotNull;

public abstract interface EventBusEventFactory {
   @NotNull
   DXASessionIdUpdated createSessionIdUpdatedEvent(@NotNull String sessionId);

   @NotNull
   DXALeadIdUpdated createLeadIdUpdatedEvent(@NotNull String leadId);
}
