// Stand-in for the marketing SDK in-app module's entry point (not served): hands on to the instance provider
// and keeps one triggered in-app handler per SDK instance.
package inapp.trigger

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import inapp.internal.InAppInstanceProvider
import inapp.repository.InAppRepository

internal object InAppModule {
    private val triggeredHandlers = mutableMapOf<String, TriggeredInAppHandler>()

    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): InAppRepository =
        InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)

    @Synchronized
    fun getTriggeredInAppHandlerForInstance(context: Context, sdkInstance: SdkInstance): TriggeredInAppHandler =
        triggeredHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) { TriggeredInAppHandler(context, sdkInstance) }

    fun getRepository(context: Context, sdkInstance: SdkInstance): InAppRepository = getRepositoryForInstance(context, sdkInstance)

    fun getController(sdkInstance: SdkInstance) = InAppInstanceProvider.getControllerForInstance(sdkInstance)

    fun getCache(sdkInstance: SdkInstance) = InAppInstanceProvider.getCacheForInstance(sdkInstance)
}
