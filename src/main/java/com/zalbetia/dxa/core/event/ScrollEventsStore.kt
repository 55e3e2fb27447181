/*
 * Buffers touch events for each screen key in arrival order. Scroll handling can read the whole
 * run or only the newest event's coordinates and offsets, then clear the key.
 */
package com.zalbetia.dxa.core.event

import com.zalbetia.dxa.common.entity.TouchEvent

internal class ScrollEventsStore {
    private val scrollEvent = mutableMapOf<Long, List<TouchEvent>>()

    fun put(screenPk: Long, touchEvent: TouchEvent) {
        // The plus call builds a new list instead of changing the stored one, so a list already
        // returned by get does not change after later puts.
        scrollEvent[screenPk] = scrollEvent[screenPk]?.plus(touchEvent) ?: listOf(touchEvent)
    }

    fun get(screenPk: Long): List<TouchEvent> {
        return scrollEvent[screenPk] ?: emptyList()
    }

    fun clear(screenPk: Long) {
        scrollEvent.remove(screenPk)
    }

    /**
     * Each getLast accessor reads only the final event and returns 0 for an unknown key, so a 0
     * cannot be told apart from a real zero coordinate.
     */
    fun getLastX(screenPk: Long): Int {
        val lastEvent = scrollEvent[screenPk]?.lastOrNull()
        return lastEvent?.x ?: 0
    }

    fun getLastY(screenPk: Long): Int {
        val lastEvent = scrollEvent[screenPk]?.lastOrNull()
        return lastEvent?.y ?: 0
    }

    fun getLastOffsetX(screenPk: Long): Int {
        val lastEvent = scrollEvent[screenPk]?.lastOrNull()
        return lastEvent?.offsetX ?: 0
    }

    fun getLastOffsetY(screenPk: Long): Int {
        val lastEvent = scrollEvent[screenPk]?.lastOrNull()
        return lastEvent?.offsetY ?: 0
    }

}
