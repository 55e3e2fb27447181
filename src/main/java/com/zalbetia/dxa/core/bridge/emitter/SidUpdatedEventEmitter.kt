/*
 * Publishes a Sid string as an event built by createSessionIdUpdatedEvent, passing through the
 * same three checks as LeadIdEventEmitter: config, then subscription state, then a non-null bus
 * from the provider. The config check returns early, and the other two are nested branches. Every
 * failure only logs at developer level, so the payload is lost rather than queued.
 */
package com.zalbetia.dxa.core.bridge.emitter

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.bridge.EventBusEventFactory
import com.zalbetia.dxa.core.bridge.EventBusProvider
import com.zalbetia.dxa.core.bridge.EventBusSubscriptionManager

class SidUpdatedEventEmitter(
    private val eventBusProvider: EventBusProvider,
    private val eventFactory: EventBusEventFactory,
    private val configService: ConfigService,
    private val eventBusSubscriptionManager: EventBusSubscriptionManager
) : EventEmitter<String> {

    override fun emit(payload: String) {
        // Check if bridge communication is enabled
        if (!configService.isBridgeCommunicationEnabled()) {
            DXALogger.default.log("Bridge communication is disabled, cannot emit SIDUpdate event.", logLevel = LogLevel.DEVELOPER)
            return
        }

        // Only emit when subscribed to the EventBus
        if (eventBusSubscriptionManager.isSubscribed()) {
            // tryGetEventBus can yield null even while subscribed, which sends control to the else
            // branch below instead of emitting.
            val eventBus = eventBusProvider.tryGetEventBus()
            if (eventBus != null) {
                eventBus.emit(eventFactory.createSessionIdUpdatedEvent(payload))
                DXALogger.default.log("DXA BridgeService: Emitting SessionId: $payload", logLevel = LogLevel.DEVELOPER)
            } else {
                DXALogger.default.log("EventBus is not available, cannot emit SIDUpdate event.", logLevel = LogLevel.DEVELOPER)
            }
        }else {
            DXALogger.default.log("Bridge communication is not subscribed, cannot emit SIDUpdate event.", logLevel = LogLevel.DEVELOPER)
        }
    }
}
