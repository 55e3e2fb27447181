/*
 * Subscribes to or leaves the event bus and handles pending events.
 */
package com.zalbetia.dxa.core.bridge

interface EventBusSubscriptionManager {
    fun isSubscribed(): Boolean
    fun processPendingEvents()
    fun subscribe()
    fun unsubscribe()
}
