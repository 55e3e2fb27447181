package app.registry

import android.content.Context
import feature.FeatureRepository
import inbox.repository.LocalRepository
import com.moengage.core.internal.model.SdkInstance

internal object SdkInstanceRegistry {

    private val instances: MutableMap<String, FeatureRepository> = mutableMapOf()

    /**
     * The first lookup skips the lock; the second one, under the lock, keeps a single repository
     * per instance id.
     */
    fun getInstance(context: Context, sdkInstance: SdkInstance): FeatureRepository =
        instances[sdkInstance.instanceMeta.instanceId] ?: synchronized(instances) {
            (instances[sdkInstance.instanceMeta.instanceId] ?: FeatureRepository(
                LocalRepository(context, sdkInstance)
            )).also {
                instances[sdkInstance.instanceMeta.instanceId] = it
            }
        }
}
