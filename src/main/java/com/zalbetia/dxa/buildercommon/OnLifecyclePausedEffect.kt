package com.zalbetia.dxa.buildercommon

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

/**
 * Serves as the body of a Compose DisposableEffect that runs a callback whenever the owner's
 * lifecycle pauses. Each run adds a new observer and returns a disposable that removes exactly
 * that instance.
 */
internal class OnLifecyclePausedEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val onComposablePaused: () -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = OnLifecyclePausedObserver(onComposablePaused)
        lifecycleOwner.lifecycle.addObserver(observer)
        return OnLifecyclePausedDisposable(lifecycleOwner, observer)
    }
}
