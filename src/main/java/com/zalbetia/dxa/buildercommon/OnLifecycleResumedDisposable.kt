/*
 * Cleans up after the resume effect: when the composable leaves composition, it detaches the
 * observer so the resume callback stops firing.
 */
package com.zalbetia.dxa.buildercommon

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class OnLifecycleResumedDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
