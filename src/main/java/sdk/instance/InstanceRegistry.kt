/*
 * Caches one controller per SDK instance id, so later lookups for an id that is already stored get
 * that same InstanceController back.
 */
package sdk.instance

import com.moengage.core.internal.model.SdkInstance

/**
 * Keeps one [InstanceController] per SDK instance id.
 */
internal object InstanceRegistry {

    private val instances = mutableMapOf<String, InstanceController>()

    fun getOrCreate(sdkInstance: SdkInstance): InstanceController =
        instances[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(InstanceController::class.java) {
                val controller = instances[sdkInstance.instanceMeta.instanceId]
                    ?: InstanceController(sdkInstance)
                instances[sdkInstance.instanceMeta.instanceId] = controller
                controller
            }
}
