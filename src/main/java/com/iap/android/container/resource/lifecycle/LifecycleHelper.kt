/*
 * Lets callers react to app-wide lifecycle events from ProcessLifecycleOwner by passing only the
 * event to a plain function.
 */
package com.iap.android.container.resource.lifecycle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

object LifecycleHelper {

    /**
     * lifecycle hook
     */
    fun postLifecycleEvent(function: (event: Lifecycle.Event) -> Unit) {
        // addObserver has to run on the main thread. Posting makes this callable from any thread,
        // but registration happens later, not before the method returns.
        Handler(Looper.getMainLooper()).post {
            addLifecycleObserver(function)
        }
    }

    fun addLifecycleObserver(listener: (event: Lifecycle.Event) -> Unit) {
        // Every call adds a new observer and nothing removes it, so registering twice delivers
        // each event twice. A new observer is also sent the catch-up events up to the current
        // state.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { source, event ->
            dispatchLifecycleEvent(listener, source, event)
        })
    }

    private fun dispatchLifecycleEvent(
        listener: (event: Lifecycle.Event) -> Unit,
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // The source owner is ignored; only the event reaches the listener.
        listener(event)
    }

}
