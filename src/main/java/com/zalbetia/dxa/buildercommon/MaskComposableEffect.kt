/*
 * Serves as the body of a Compose DisposableEffect that keeps a composable masked. Each run
 * registers a fresh MaskComposableObserver on the owner's lifecycle and returns a disposable that
 * removes that observer and unmasks the same key.
 */
package com.zalbetia.dxa.buildercommon

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

internal class MaskComposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val impl: ZalbetiaDXAImpl,
    private val key: String
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val observer = MaskComposableObserver(context, impl, key)
        // Adding an observer brings it up to the owner's current state, so if the owner is already
        // resumed, ON_RESUME is delivered at once and the mask applies immediately.
        lifecycleOwner.lifecycle.addObserver(observer)
        return MaskComposableDisposable(impl, key, lifecycleOwner, observer)
    }
}
