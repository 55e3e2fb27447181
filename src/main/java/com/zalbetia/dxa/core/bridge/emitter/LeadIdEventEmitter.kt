/*
 * Forwards a LeadId string to the event bus as a lead-id-updated event, but only after three
 * checks pass in order: bridge communication is enabled in config, the subscription manager
 * reports subscribed, and the provider returns a bus. Each failed check logs a developer-level
 * message and drops the payload without storing it.
 */
package com.zalbetia.dxa.core.bridge.emitter

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.bridge.EventBusEventFactory
import com.zalbetia.dxa.core.bridge.EventBusProvider
import com.zalbetia.dxa.core.bridge.EventBusSubscriptionManager

class LeadIdEventEmitter(
    private val eventBusProvider: EventBusProvider,
    private val eventFactory: EventBusEventFactory,
    private val configService: ConfigService,
    private val eventBusSubscriptionManager: EventBusSubscriptionManager
) : EventEmitter<String> {

    override fun emit(payload: String) {
        if (!configService.isBridgeCommunicationEnabled()) {
            DXALogger.default.log("Bridge communication is disabled, cannot emit LeadId event.", logLevel = LogLevel.DEVELOPER)
            return
        }

        if (eventBusSubscriptionManager.isSubscribed()) {
            // Being subscribed does not guarantee a bus instance, because tryGetEventBus can
            // return null, so the null case gets its own branch.
            val eventBus = eventBusProvider.tryGetEventBus()
            if (eventBus != null) {
                eventBus.emit(eventFactory.createLeadIdUpdatedEvent(payload))
                DXALogger.default.log("DXA BridgeService: Emitting LeadId: $payload", logLevel = LogLevel.DEVELOPER)
            } else {
                DXALogger.default.log("EventBus is not available, cannot emit LeadId event.", logLevel = LogLevel.DEVELOPER)
            }
        } else {
            DXALogger.default.log("Bridge communication is not subscribed, cannot emit LeadId event.", logLevel = LogLevel.DEVELOPER)
        }
    }
}
