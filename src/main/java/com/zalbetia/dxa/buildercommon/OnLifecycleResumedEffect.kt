package com.zalbetia.dxa.buildercommon

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

/**
 * Serves as the body of a Compose DisposableEffect that runs a callback whenever the owner's
 * lifecycle resumes. Each run adds a new observer and returns a disposable that removes exactly
 * that instance.
 */
internal class OnLifecycleResumedEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val onComposableResumed: () -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = OnLifecycleResumedObserver(onComposableResumed)
        // If the owner is already resumed, adding the observer replays ON_RESUME, so the callback
        // runs right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        return OnLifecycleResumedDisposable(lifecycleOwner, observer)
    }
}
