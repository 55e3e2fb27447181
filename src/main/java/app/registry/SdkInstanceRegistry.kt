/*
 * Keeps two per-process registries: a FeatureRepository cache keyed by instance id, and
 * SdkInstance objects created only for the app id MoEngage was initialised with. Both create
 * lazily under a lock, so each key gets a single object even under concurrent calls.
 */
package app.registry

import android.content.Context
import com.moengage.core.MoEngage
import com.moengage.core.internal.model.InstanceMeta
import feature.FeatureRepository
import inbox.repository.LocalRepositoryImpl
import com.moengage.core.internal.model.SdkInstance
import java.util.concurrent.ConcurrentHashMap

internal object SdkInstanceRegistry {

    /**
     * ConcurrentHashMap lets getInstance read without taking the lock on the common path.
     */
    private val instances: MutableMap<String, FeatureRepository> = ConcurrentHashMap()

    /**
     * A plain map, so every read and write below goes through synchronized(sdkInstances).
     */
    private val sdkInstances: MutableMap<String, SdkInstance> = mutableMapOf()

    /**
     * Double-checked lookup: a lock-free read first, then a re-read inside the lock before
     * creating, so two racing callers share one repository.
     */
    fun getInstance(context: Context, sdkInstance: SdkInstance): FeatureRepository =
        instances[sdkInstance.instanceMeta.instanceId] ?: synchronized(instances) {
            (instances[sdkInstance.instanceMeta.instanceId] ?: FeatureRepository(
                LocalRepositoryImpl(context, sdkInstance)
            )).also {
                instances[sdkInstance.instanceMeta.instanceId] = it
            }
        }

    /** The instance of the app id MoEngage was initialised with; null before initialisation. */
    fun getDefaultInstance(): SdkInstance? = MoEngage.getDefaultInstance()?.let { getInstanceForAppId(it.appId) }

    /** Only the initialised app id has an instance, and it is created once. */
    fun getInstanceForAppId(appId: String): SdkInstance? {
        // If initialised with app id "A", asking for "B" returns null and stores nothing.
        if (MoEngage.getDefaultInstance()?.appId != appId) return null
        return synchronized(sdkInstances) { sdkInstances.getOrPut(appId) { SdkInstance(InstanceMeta(appId)) } }
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate while other threads add
     * instances.
     */
    fun getSdkInstances(): Map<String, SdkInstance> = synchronized(sdkInstances) { sdkInstances.toMap() }

    fun getAllInstances(): Map<String, SdkInstance> = getSdkInstances()
}
