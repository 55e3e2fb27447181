/*
 * Looks up the shared event bus and caches it. It returns null below API level 28 or when the bus
 * class cannot be loaded.
 */
package com.zalbetia.dxa.core.bridge

import android.os.Build
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.mobile.sdk.internal.eventbus.EventBus

class EventBusProviderImpl(private val clazzResolver: (String) -> Class<*> = { Class.forName(it) }) : EventBusProvider {
    companion object {
        private const val EVENT_BUS_CLASS_NAME = "com.zalbetia.mobile.sdk.internal.eventbus.EventBus"
    }

    // Cached bus. It stays null until a lookup succeeds, so a failed lookup is tried again on the
    // next call.
    private var instance: Any? = null

    override fun tryGetEventBus(): EventBus? = try {
        instance?.let { it as EventBus } ?: run {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                DXALogger.default.log(
                    "Bridge communication is not supported on API level below 28",
                    logLevel = LogLevel.DEVELOPER
                )
                return null
            }
            // Fails with ClassNotFoundException when the event bus is not on the classpath
            clazzResolver(EVENT_BUS_CLASS_NAME)
            // The bus is cached only after the class check above has passed.
            EventBus.also { instance = it }
        }
    } catch (e: ClassNotFoundException) {
        null
    }
}
