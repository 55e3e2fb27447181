package com.zalbetia.dxa.core.screen.stores

import android.graphics.Rect
import android.view.View
import java.util.concurrent.ConcurrentHashMap

/*
* Store all the views that need to be masked for a screen.
*/
internal class MaskedScreensStore {
    // Keep all the view that has been masked on any screen.
    private val screenMaskedViews: ConcurrentHashMap<String, List<View>> = ConcurrentHashMap()
    /**
     * Rects share one key space with screen names, because clear(screenName) also removes a rect
     * stored under that name.
     */
    private val screenMaskedRect: ConcurrentHashMap<String, Rect> = ConcurrentHashMap()

    // Delete all masked rects store.
    fun clear() {
        // Only rects are dropped. Masked views stay stored.
        screenMaskedRect.clear()
    }

    fun delete(key: String) {
        screenMaskedRect.remove(key)
    }

    fun getAll(): List<Rect> = screenMaskedRect.values.toList()

    fun put(key: String, rect: Rect) {
        screenMaskedRect[key] = rect
    }

    // Delete all masked views store for the specific screen.
    fun clear(screenName: String) {
        screenMaskedViews.remove(screenName)
        screenMaskedRect.remove(screenName)
    }

    // Delete a list of masked views for the specific screen.
    fun delete(screenName: String, maskedViews: List<View>) {
        val existingSet = getAll(screenName)
        val maskedViewsSet = mutableSetOf<Int>()
        val filteredMaskedViews = mutableListOf<View>()
        for (element in maskedViews) {
            // Views are deduplicated by id before removal. A later view with an already seen id,
            // such as a second NO_ID view, is skipped and stays stored.
            if (maskedViewsSet.add(element.id)) {
                filteredMaskedViews.add(element)
            }
        }
        screenMaskedViews[screenName] = existingSet.minus(filteredMaskedViews.toSet())
    }

    // Retrieve all the current masked views in the screen
    fun getAll(screenName: String): List<View> {
        return screenMaskedViews[screenName] ?: listOf()
    }

    // Add a list of the masked views in the screen.
    fun put(screenName: String, maskedViews: List<View>) {
        val existingSet = getAll(screenName)
        // Using set of ids to keep only views with unique ids
        val maskedViewsSet = mutableSetOf<Int>()
        val filteredMaskedViews = mutableListOf<View>()
        for (element in maskedViews) {
            // The first view for each id wins. Stored views are not rechecked, so the same view
            // can appear twice after repeated calls.
            if (maskedViewsSet.add(element.id)) {
                filteredMaskedViews.add(element)
            }
        }
        screenMaskedViews[screenName] = existingSet.plus(filteredMaskedViews)
    }
}
