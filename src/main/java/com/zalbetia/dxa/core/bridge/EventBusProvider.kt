/*
 * tryGetEventBus answers null whenever no event bus can be had.
 */
package com.zalbetia.dxa.core.bridge

import com.zalbetia.mobile.sdk.internal.eventbus.EventBus

interface EventBusProvider {
    fun tryGetEventBus(): EventBus?
}
