/*
 * Attaches one transition listener adapter to all eight transition slots of a window, or detaches
 * it. It also swaps a window's callback for a substitute while saving the original in a
 * WindowCallbacksStore under a key chosen by the caller. disableWindowCallback must get the same
 * key and store that enableWindowCallback used, because it restores whatever enabling saved there.
 */
package com.zalbetia.dxa.common.extensions

import android.view.Window
import com.zalbetia.dxa.common.internal.adapters.DXATransitionListenerAdapter
import com.zalbetia.dxa.common.internal.logic.WindowCallbacksStore

/**
 * The safe calls skip slots with no transition set, so the listener joins only the transitions
 * that exist at the moment of the call.
 */
fun Window.addTransitionListeners(listener: DXATransitionListenerAdapter) {
    enterTransition?.addListener(listener)
    exitTransition?.addListener(listener)
    reenterTransition?.addListener(listener)
    returnTransition?.addListener(listener)
    sharedElementEnterTransition?.addListener(listener)
    sharedElementExitTransition?.addListener(listener)
    sharedElementReenterTransition?.addListener(listener)
    sharedElementReturnTransition?.addListener(listener)
}

fun Window.removeTransitionListeners(listener: DXATransitionListenerAdapter) {
    enterTransition?.removeListener(listener)
    exitTransition?.removeListener(listener)
    reenterTransition?.removeListener(listener)
    returnTransition?.removeListener(listener)
    sharedElementEnterTransition?.removeListener(listener)
    sharedElementExitTransition?.removeListener(listener)
    sharedElementReenterTransition?.removeListener(listener)
    sharedElementReturnTransition?.removeListener(listener)
}

/**
 * Calling this twice with one key overwrites the saved entry with the substitute, so the first
 * original is no longer in the store.
 */
fun Window.enableWindowCallback(key: Long, windowCallback: Window.Callback, windowCallbacksStore: WindowCallbacksStore) {
    val originalCallback = this.callback
    windowCallbacksStore.put(key, originalCallback)
    this.callback = windowCallback
}

fun Window.disableWindowCallback(key: Long, windowCallbacksStore: WindowCallbacksStore) {
    // If nothing was saved under the key, the current callback stays in place, but the key is
    // removed from the store in either case.
    windowCallbacksStore.get(key)?.let { originalCallback ->
        this.callback = originalCallback
    }
    windowCallbacksStore.clear(key)
}
