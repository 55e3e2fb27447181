/*
 * Hands the Application to listeners: at once when it is already cached, otherwise by queuing them
 * in pendingListeners, which the internal getter exposes within the module.
 */
package com.zalbetia.dxa.common.internal.logic.providers

import android.app.Application
import java.util.concurrent.ConcurrentLinkedQueue

object ApplicationProvider {
    @JvmStatic
    val application: Application?
        get() = ApplicationProviderKt.cachedApplication

    private val pendingListeners = ConcurrentLinkedQueue<(Application) -> Unit>()

    @JvmName("getApplicationListeners\$dxa_android_common_release")
    internal fun getApplicationListeners() : ConcurrentLinkedQueue<(Application) -> Unit> = pendingListeners
    @JvmStatic
    fun listen(listener: (Application) -> Unit) {
        // With no cached application, the listener is only queued here and is not called.
        ApplicationProviderKt.cachedApplication?.apply {
            listener(this)
        } ?: apply {
            pendingListeners.add(listener)
        }
    }
}
