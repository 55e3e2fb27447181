/*
 * Tracks the most recently created or resumed activity and passes lifecycle events to four
 * listener queues. Lifecycle callbacks feed in through the internal ping methods. Callers register
 * with the overloaded addListen and removeListener, where the listener's type picks the queue.
 */
package com.zalbetia.dxa.common.internal.logic.providers

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

object ActivityProvider {
    /**
     * Held through a WeakReference so a finished activity can be garbage collected, after which
     * currentActivity reads null.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    @JvmStatic
    val currentActivity: Activity?
        get() = currentActivityRef?.get()

    /**
     * Concurrent queues let listeners be added or removed from any thread, even during a dispatch,
     * without ConcurrentModificationException. A listener added twice is called twice.
     */
    private val createdListeners = ConcurrentLinkedQueue<ActivityCreatedListener>()
    private val resumedListeners = ConcurrentLinkedQueue<ActivityResumedListener>()
    private val pausedListeners = ConcurrentLinkedQueue<ActivityPausedListener>()
    private val destroyedListeners = ConcurrentLinkedQueue<ActivityDestroyedListener>()

    internal fun pingCreatedListeners(activity: Activity) {
        currentActivityRef = WeakReference(activity)
        createdListeners.forEach { it.onActivityCreated(activity) }
    }

    internal fun pingResumedListeners(activity: Activity) {
        currentActivityRef = WeakReference(activity)
        resumedListeners.forEach { it.onActivityResumed(activity) }
    }

    /**
     * Paused and destroyed events leave the current reference alone, so after a pause it still
     * points at that activity.
     */
    internal fun pingPausedListeners(activity: Activity) {
        pausedListeners.forEach { it.onActivityPaused(activity) }
    }

    internal fun pingDestroyedListeners(activity: Activity) {
        destroyedListeners.forEach { it.onActivityDestroyed(activity) }
    }

    @JvmStatic
    fun addListen(listener: ActivityCreatedListener) {
        createdListeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: ActivityCreatedListener) {
        createdListeners.remove(listener)
    }

    @JvmStatic
    fun addListen(listener: ActivityResumedListener) {
        resumedListeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: ActivityResumedListener) {
        resumedListeners.remove(listener)
    }

    @JvmStatic
    fun addListen(listener: ActivityPausedListener) {
        pausedListeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: ActivityPausedListener) {
        pausedListeners.remove(listener)
    }

    @JvmStatic
    fun addListen(listener: ActivityDestroyedListener) {
        destroyedListeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: ActivityDestroyedListener) {
        destroyedListeners.remove(listener)
    }
}
