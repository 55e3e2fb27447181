/*
 * Keeps window callbacks by Long key; put replaces any entry already under that key, and clear on
 * an absent key does nothing.
 */
package com.zalbetia.dxa.common.internal.logic

import android.view.Window

class WindowCallbacksStore {

    private val callbacks = mutableMapOf<Long, Window.Callback>()

    fun get(key: Long): Window.Callback? = callbacks[key]

    fun put(key: Long, windowCallback: Window.Callback) {
        callbacks[key] = windowCallback
    }

    fun clear(key: Long) {
        callbacks.remove(key)
    }

    /**
     * Returns the backing map itself, so later puts and clears show through it.
     */
    fun get(): Map<Long, Window.Callback> = callbacks
}
