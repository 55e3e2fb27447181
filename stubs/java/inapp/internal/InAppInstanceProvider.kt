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
    fun onAppOpen(context: Context) {}

    internal fun syncMeta(context: Context, syncType: com.moengage.inapp.internal.model.SyncType) {
        sdkInstance.logger.log { "InAppController syncMeta() : no meta sync, $syncType" }
    }

    // Whether a test in-app session is being ended (set by setNortaVanTerminationInProgress).
    fun isNortaVanTerminationInProgress(): Boolean = nortaVanTerminationInProgress

    // Whether the test in-app session has expired: one that is absent has.
    fun isNortaVanSessionExpired(session: inapp.testinapp.model.TestInAppSession?): Boolean = session == null

    private var nortaVanTerminationInProgress = false

    // Marks the test in-app session as being ended, or no longer.
    fun setNortaVanTerminationInProgress(inProgress: Boolean) {
        nortaVanTerminationInProgress = inProgress
    }

    // Drops the ended test in-app session and its campaign from the instance's cache.
    fun clearCachedNortaVanSession() {
        InAppInstanceProvider.getCacheForInstance(sdkInstance).run {
            nortaVanSession = null
            nortaVanCampaign = null
        }
    }

    // Clears the stored test in-app session: none is stored without the SDK back end.
    fun clearStoredNortaVanSession(context: Context) {
        sdkInstance.logger.log { "InAppController clearStoredNortaVanSession() : no stored test in-app session" }
    }

    // Called once a test in-app session has ended, whether or not its data was synced.
    fun onNortaVanSessionTerminated(context: Context, meta: inapp.session.SessionTerminationMeta) {
        sdkInstance.logger.log { "InAppController onNortaVanSessionTerminated() : test in-app session ended, ${meta.reason}" }
    }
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
