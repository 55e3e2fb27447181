/*
 * Forwards only ON_PAUSE events to the supplied callback. Every other lifecycle event is ignored,
 * and the source owner is not consulted.
 */
package com.zalbetia.dxa.buildercommon

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class OnLifecyclePausedObserver(
    val onComposablePaused: () -> Unit,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            onComposablePaused()
        }
    }
}
