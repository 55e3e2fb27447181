/*
 * Builds the lead ID and session ID update events by wrapping the given string in the matching DXA
 * event type.
 */
package com.zalbetia.dxa.core.bridge

import com.zalbetia.mobile.sdk.internal.eventbus.events.DXALeadIdUpdated
import com.zalbetia.mobile.sdk.internal.eventbus.events.DXASessionIdUpdated

class EventBusEventFactoryImpl : EventBusEventFactory {
    override fun createLeadIdUpdatedEvent(leadId: String) = DXALeadIdUpdated(leadId)
    override fun createSessionIdUpdatedEvent(sid: String) = DXASessionIdUpdated(sid)
}
