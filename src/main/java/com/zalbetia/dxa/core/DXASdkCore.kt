/*
 * Holds the SDK core's runtime context: the application context, dispatchers, a running flag and a
 * lifecycle owner. It also provides hooks that attach or detach a DXA lifecycle observer and start
 * session timing. Observers are registered on ProcessLifecycleOwner, so they follow the whole
 * app's foreground and background state rather than one activity.
 */
package com.zalbetia.dxa.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.zalbetia.dxa.common.internal.logic.DXADispatchers
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.core.observers.DXALifecycleObserver
import com.zalbetia.dxa.core.session.SessionTimeDataSource
import java.util.Date

internal interface DXASdkCore {

    val appContext: Context
    val dispatchers: DXADispatchers
    var running: Boolean
    val lifecycleOwner: LifecycleOwner
    suspend fun disableDxaLifecycleListener(observer: DXALifecycleObserver)
    suspend fun enableDxaLifecycleListener(observer: DXALifecycleObserver)
    suspend fun startSessionTracking()

    companion object {
        private var sdkCoreImpl: DXASdkCore? = null
        // This never returns the stored sdkCoreImpl. Each call builds a fresh Impl, and the field
        // keeps only the most recent one.
        fun getInstance(context: Context, dxaDispatchers: DXADispatchers): DXASdkCore =
            DXASdkCore.Impl(context = context, dxaDispatchers = dxaDispatchers).also {
                sdkCoreImpl = it
            }
    }

    class Impl(
        context: Context,
        dxaDispatchers: DXADispatchers,
    ) : DXASdkCore {

        /**
         * This starts false, and nothing in Impl changes it, so callers must set it.
         */
        override var running: Boolean = false

        override val appContext: Context = context

        override val lifecycleOwner: LifecycleOwner
            get() {
             // Resolved from the current activity on each access; falls back to the process
             // lifecycle when there is no current activity or it is not a LifecycleOwner.
             return ActivityProvider.currentActivity as? LifecycleOwner ?: ProcessLifecycleOwner.get()
            }

        override val dispatchers: DXADispatchers = dxaDispatchers

        override suspend fun disableDxaLifecycleListener(observer: DXALifecycleObserver) {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
        }

        override suspend fun enableDxaLifecycleListener(observer: DXALifecycleObserver) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        }

        // The session's idle time counts from now until the first foreground event.
        override suspend fun startSessionTracking() = SessionTimeDataSource.putForeground(Date())
    }
}
