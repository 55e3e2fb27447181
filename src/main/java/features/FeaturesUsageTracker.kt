/*
 * Keeps one feature-usage map for each SDK instance name, fills it from background tasks and hands
 * out a snapshot when a sync is due. addUsage and syncUsage only queue work on the task handler,
 * and the queued steps merge or reload values under a lock on the map. getUsage returns an empty
 * map unless an entry changed or the version check reports a change. Otherwise it stores a copy,
 * returns it and clears the change flag.
 */
package features

import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import app.instance.CoreInstanceProvider

internal class FeaturesUsageTracker private constructor(
    private val sdkInstance: SdkInstance,
    private val context: Context,
) {
    private val tag = "Core_FeaturesUsageTracker"

    private val usage = mutableMapOf<String, String>()

    /**
     * addUsageInfo sets this flag and getUsage clears it; it is volatile so that shouldSyncUsage
     * can read it outside the lock.
     */
    @Volatile
    private var hasChanges = false

    fun shouldSyncUsage(lastSyncVersion: Int, currentVersion: Int): Boolean {
        return hasChanges || CoreUtils.isVersionChanged(lastSyncVersion, currentVersion)
    }

    fun addUsage(usageInfo: Map<String, String>) {
        sdkInstance.getTaskHandler().submit {
            addUsageInfo(
                usageInfo
            )
        }
    }

    private fun addUsageInfo(usageInfo: Map<String, String>) {
        sdkInstance.logger.log {
            "$tag addUsageInfo(): $usageInfo"
        }
        try {
            synchronized(usage) {
                usageInfo.forEach { entry ->
                    val key = entry.key
                    val value = entry.value
                    // An equal value that is already present is skipped, so repeating a key with
                    // the same value does not mark the map as changed.
                    if (usage[key] == value) return@forEach

                    sdkInstance.logger.log(4) {
                        "$tag addUsageInfo(): Adding key $key with value $value"
                    }

                    usage[key] = value

                    hasChanges = true
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag addUsageInfo(): "
            }
        }
    }

    fun syncUsage(currentVersion: Int) {
        sdkInstance.getTaskHandler().submit {
            syncFeatureUsage(currentVersion)
        }
    }

    private fun syncFeatureUsage(currentVersion: Int) {
        sdkInstance.logger.log {
            "$tag setupUsageTracker(): "
        }
        try {
            val dataStorage = CoreInstanceProvider.getDataStorage(context, sdkInstance)
            // When the stored sync version differs from the current one, stored usage is replaced
            // by an empty map and nothing is loaded into memory.
            if (dataStorage.getSyncVersion() != currentVersion) {
                sdkInstance.logger.log {
                    "$tag setupUsageTracker(): resetting feature usage tracking"
                }
                dataStorage.storeUsage(emptyMap())
                return
            }
            // Stored entries overwrite in-memory entries with the same key, and hasChanges is left
            // as it was.
            synchronized(usage) { usage.putAll(dataStorage.getUsage()) }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag setupUsageTracker(): "
            }
        }
    }

    fun getUsage(lastSyncVersion: Int, currentVersion: Int): Map<String, String> {
        try {
            sdkInstance.logger.log {
                "$tag getUsage(): "
            }

            if (!shouldSyncUsage(lastSyncVersion, currentVersion)) {
                sdkInstance.logger.log {
                    "$tag getUsage(): no need to sync feature usage"
                }
                return emptyMap()
            }
            // Copying, storing and clearing the flag happen under one lock, so no addition can
            // fall between the store and the flag reset.
            val snapshot = synchronized(usage) {
                val copy = usage.toMap()
                CoreInstanceProvider.getDataStorage(context, sdkInstance).storeUsage(copy)
                hasChanges = false
                copy
            }
            sdkInstance.logger.log {
                "$tag getUsage(): Returning usage info $snapshot"
            }
            // This is a copy, so later additions do not show through it.
            return snapshot
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag getUsage(): "
            }
            // An error gives an empty map, the same result as when no sync is needed.
            return emptyMap()
        }
    }

    companion object Factory {
        /**
         * Keyed by instance name; the first context passed for a name stays with that tracker.
         */
        private val instances = mutableMapOf<String, FeaturesUsageTracker>()

        fun getInstance(context: Context, sdkInstance: SdkInstance): FeaturesUsageTracker {
            val key = sdkInstance.getInstanceMeta().getInstanceName()
            return synchronized(instances) {
                instances[key] ?: FeaturesUsageTracker(sdkInstance, context).also {
                    instances[key] = it
                }
            }
        }
    }
}
