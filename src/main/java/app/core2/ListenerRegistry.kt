/*
 * Keeps one set of in-app callbacks, one set of push callbacks and a BannerSource for each SDK
 * instance. Entries are keyed by instance ID and created on first use.
 */
package app.core2

import callbacks.InAppCallback
import callbacks.PushCallback
import model.BannerSource
import com.moengage.core.internal.model.SdkInstance

internal class ListenerRegistry {

    val inAppCallbacks: MutableSet<InAppCallback> = mutableSetOf()

    val pushCallbacks: MutableSet<PushCallback> = mutableSetOf()

    val dataStore = BannerSource()

    companion object {
        private val registries = mutableMapOf<String, ListenerRegistry>()

        // Synchronized so that concurrent first lookups for one instance ID create only one
        // registry.
        @Synchronized
        private fun forInstance(sdkInstance: SdkInstance) =
            registries.getOrPut(sdkInstance.instanceMeta.instanceId) { ListenerRegistry() }

        fun addInAppListener(sdkInstance: SdkInstance, listener: InAppCallback) {
            // Sets drop duplicates, so adding the same listener twice keeps a single entry.
            forInstance(sdkInstance).inAppCallbacks.add(listener)
        }

        fun addPushListener(sdkInstance: SdkInstance, listener: PushCallback) {
            forInstance(sdkInstance).pushCallbacks.add(listener)
        }
    }
}
