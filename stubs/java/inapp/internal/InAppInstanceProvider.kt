// Stand-in for the marketing SDK in-app module's instance provider and controller (not served): one cache
// and controller per SDK instance. With no in-app back end there are no campaigns: nothing is shown and a
// self-handled request is answered with none.
package inapp.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import campaign.InAppCampaign
import com.moengage.trigger.evaluator.internal.models.Event
import inapp.repository.InAppCache
import inapp.repository.InAppRepository
import listeners.SelfHandledCallback

class InAppController(private val sdkInstance: SdkInstance) {
    private var inAppContext: Set<String> = emptySet()

    fun getSelfHandledInApp(context: Context, listener: SelfHandledCallback) = listener.onSelfHandledReceived(null)

    fun updateInAppContext(contexts: Set<String>) {
        inAppContext = contexts
    }

    fun showInAppIfPossible(context: Context) {
        sdkInstance.logger.log { "InAppController showInAppIfPossible() : no campaigns, context: $inAppContext" }
    }

    fun isMetaSynced(): Boolean = false

    fun selectPrimaryCampaignAndShowInApp(context: Context, campaigns: Map<InAppCampaign, Event>) {
        sdkInstance.logger.log { "InAppController selectPrimaryCampaignAndShowInApp() : nothing shown, ${campaigns.size} campaigns" }
    }

    // Called on app open by the in-app handler: with no in-app back end there is nothing to clear or sync.
    fun J1(context: Context) {}

    internal fun Q3(context: Context, syncType: com.moengage.inapp.internal.model.SyncType) {
        sdkInstance.logger.log { "InAppController Q3() : no meta sync, $syncType" }
    }

    // Whether a test in-app session is being ended: none is, as no test session runs.
    fun T1(): Boolean = false

    // Whether the test in-app session has expired: one that is absent has.
    fun P1(session: inapp.testinapp.model.TestInAppSession?): Boolean = session == null
}

object InAppInstanceProvider {
    private val caches = mutableMapOf<String, InAppCache>()
    private val controllers = mutableMapOf<String, InAppController>()

    @Synchronized
    fun getCacheForInstance(sdkInstance: SdkInstance): InAppCache =
        caches.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppCache() }

    @Synchronized
    fun getControllerForInstance(sdkInstance: SdkInstance): InAppController =
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppController(sdkInstance) }

    private val repositories = mutableMapOf<String, InAppRepository>()
    private val deliveryLoggers = mutableMapOf<String, DeliveryLogger>()

    @Synchronized
    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): InAppRepository =
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppRepository() }

    @Synchronized
    fun getDeliveryLoggerForInstance(sdkInstance: SdkInstance): DeliveryLogger =
        deliveryLoggers.getOrPut(sdkInstance.instanceMeta.instanceId) { DeliveryLogger(sdkInstance) }
}
