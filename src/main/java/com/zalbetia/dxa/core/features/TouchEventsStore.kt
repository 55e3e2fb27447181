/*
 * Keeps an ordered list of touch events per screen id in a concurrent map, with each list
 * synchronized.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.TouchEvent
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal class TouchEventsStore {
    private val touchEvents = ConcurrentHashMap<Long, MutableList<TouchEvent>>()

    fun clear(screenId: Long) {
        touchEvents.remove(screenId)
    }

    /**
     * Returns a copy made under the list's lock; an unknown screen gives an empty list.
     */
    fun get(screenId: Long): List<TouchEvent> = touchEvents[screenId]?.let { synchronized(it) { it.toList() } } ?: emptyList()

    fun put(screenId: Long, event: TouchEvent) {
        // compute creates and appends atomically, so two first puts cannot create separate lists.
        touchEvents.compute(screenId) { _, list ->
            (list ?: Collections.synchronizedList(mutableListOf())).apply { add(event) }
        }
    }

    fun updateLast(screenId: Long, event: TouchEvent) {
        with(touchEvents[screenId]) {
            this?.let { synchronized(it) { it.set(it.lastIndex, event) } }
        }
    }

}
