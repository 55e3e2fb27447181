package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.TouchEvent
import java.util.concurrent.ConcurrentHashMap

internal class TouchEventsStore {
    private val touchEvents = ConcurrentHashMap<Long, MutableList<TouchEvent>>()

    fun clear(screenId: Long) {
        touchEvents.remove(screenId)
    }

    /**
     * Returns a copy, so callers can iterate while other threads append.
     */
    fun get(screenId: Long): List<TouchEvent> = touchEvents[screenId]?.toList() ?: emptyList()

    fun put(screenId: Long, event: TouchEvent) {
        // Appends to the screen's list, creating it with this first event.
        touchEvents[screenId] = touchEvents[screenId]?.apply { add(event) } ?: mutableListOf(event)
    }

    fun updateLast(screenId: Long, event: TouchEvent) {
        // No-op when the screen has no list. Lists start with one element and are only removed
        // whole, so lastIndex is valid.
        with(touchEvents[screenId]) {
            this?.set(this.lastIndex, event)
        }
    }

}
