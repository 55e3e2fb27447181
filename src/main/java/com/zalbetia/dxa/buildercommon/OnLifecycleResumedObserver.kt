package com.zalbetia.dxa.buildercommon

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards only ON_RESUME events to the supplied callback. Every other lifecycle event is ignored,
 * and the source owner is not consulted.
 */
internal class OnLifecycleResumedObserver(
    val onComposableResumed: () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onComposableResumed()
        }
    }
}
