package com.zalbetia.dxa.core.bridge

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.bridge.consumer.EventConsumer
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.mobile.sdk.internal.eventbus.Event
import com.zalbetia.mobile.sdk.internal.eventbus.Subscriber
import com.zalbetia.mobile.sdk.internal.eventbus.Subscription
import com.zalbetia.mobile.sdk.internal.eventbus.events.DXAEvent
import com.zalbetia.mobile.sdk.internal.eventbus.events.MXOEvent

/**
 * Service that handles communication between DXA and other SDKs.
 *
 * This service subscribes to the events that happen on other SDKs and hands them to the event consumers,
 * which e.g. save them as Collection dimension.
 */
class EventBusSubscriptionManagerImpl internal constructor(
    private val configService: ConfigService,
    private val screenMemoryDataSource: ScreenMemoryDataSource,
    private val consumers: List<EventConsumer>,
    private val mobileEventBusProvider: EventBusProvider,
) : EventBusSubscriptionManager {

    private companion object {
        private const val TAG = "DXA BridgeService:"
    }

    private var subscription: Subscription? = null
    /**
     * Holds events received while no screen is tracked. Entries are unique by equals and are
     * cleared on subscribe, unsubscribe and after processing.
     */
    private val pendingToProcessEvents = mutableListOf<Event<*>>()

    /**
     * Hands the event to the first consumer that accepts it; while no screen is tracked the event is kept as pending.
     */
    private fun consumeEvent(event: Event<*>) {
        // Events that DXA publishes itself are ignored, so its own messages are not consumed back.
        if (event is DXAEvent) {
            return
        }

        when(event){
            is MXOEvent -> DXALogger.default.log("$TAG Receiving MXO TID: ${event.payload}", logLevel = LogLevel.DEVELOPER)
            else -> {
                val className = event::class.simpleName
                DXALogger.default.log("$TAG Receiving $className", logLevel = LogLevel.DEVELOPER)
            }
        }

        if (!screenMemoryDataSource.isThereScreenOnTracking()) {
            DXALogger.default.log(
                "$TAG - No tracking screens available to process the event.",
                logLevel = LogLevel.DEVELOPER
            )
            // Kept until processPendingEvents runs. An event equal to one already pending is
            // stored only once.
            if (!pendingToProcessEvents.contains(event)) pendingToProcessEvents.add(event)
            return
        }

        // Only the first consumer returning true handles the event, so list order sets priority.
        // An event no consumer accepts is dropped.
        for (consumer in consumers) {
            if (consumer.consume(event)) {
                break
            }
        }
    }

    override fun isSubscribed() = subscription != null

    /**
     * Processes any events that were unable to be processed previously (we were not on any screen)
     */
    override fun processPendingEvents() {
        // Without an active subscription the pending list is left as it is.
        if (configService.isBridgeCommunicationEnabled() && isSubscribed()) {
            DXALogger.default.log("$TAG - Processing pending events.", logLevel = LogLevel.DEVELOPER)
            // Every event here is already in the list, so consumeEvent never adds to it during
            // this loop. The following clear() empties the list even if still no screen is
            // tracked.
            for (event in pendingToProcessEvents) {
                consumeEvent(event)
            }
            pendingToProcessEvents.clear()
        }
    }

    /**
     * Subscribes to the events of the other SDKs, if bridge communication is enabled and no subscription exists yet.
     * Events already queued on the bus are consumed right away.
     */
    override fun subscribe() {
        // Repeated calls do nothing, so at most one subscriber is registered.
        if (!configService.isBridgeCommunicationEnabled() || isSubscribed()) return

        // Pending events from an earlier subscription are dropped, and onSubscribe replays what
        // the bus holds.
        pendingToProcessEvents.clear()

        mobileEventBusProvider.tryGetEventBus()?.subscribe(object : Subscriber {
            override fun onEvent(event: Event<*>) {
                consumeEvent(event)
            }

            override fun onSubscribe(queue: List<Event<*>>, stack: List<Event<*>>) {
                // The queue comes first in its own order, then the stack reversed. For example,
                // queue [a, b] and stack [c, d] are consumed as a, b, d, c.
                queue.plus(stack.reversed()).forEach(this@EventBusSubscriptionManagerImpl::consumeEvent)
            }
        })?.also {
            // When the bus is unavailable, subscription stays null, so a later subscribe() call
            // tries again.
            subscription = it
            DXALogger.default.log("$TAG Subscribed successfully", logLevel = LogLevel.DEVELOPER)
        }
            ?: DXALogger.default.log(
                "$TAG - EventBus is not available, cannot subscribe to events.",
                logLevel = LogLevel.DEVELOPER
            )
    }

    override fun unsubscribe() {
        if (!configService.isBridgeCommunicationEnabled() || !isSubscribed()) return
        // If the bus cannot be resolved, the subscription is kept and isSubscribed() stays true.
        mobileEventBusProvider.tryGetEventBus()?.let {
            subscription?.unsubscribe()
            subscription = null
            pendingToProcessEvents.clear()
            DXALogger.default.log("$TAG Unsubscribed successfully", logLevel = LogLevel.DEVELOPER)
        }
            ?: DXALogger.default.log(
                "$TAG - EventBus is not available, cannot unsubscribe from events.",
                logLevel = LogLevel.DEVELOPER
            )
    }
}
