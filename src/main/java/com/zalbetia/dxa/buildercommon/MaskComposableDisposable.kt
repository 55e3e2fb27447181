/*
 * Undoes the mask effect when the composable leaves composition: it clears the mask stored under
 * the key and detaches the lifecycle observer.
 */
package com.zalbetia.dxa.buildercommon

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class MaskComposableDisposable(
    private val impl: ZalbetiaDXAImpl,
    private val key: String,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        impl.unmaskComposable(key)
        // Without this removal, the observer would mask the key again on the next resume.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
