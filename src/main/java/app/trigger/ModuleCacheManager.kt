/*
 * Keeps one CampaignModuleCache per campaign module and sends every read, write and listener
 * callback to that cache. addModuleForCampaignEvaluation2 must run for a module first. Every other
 * method looks the module up and throws ModuleNotInitialisedException when it is absent, and that
 * includes the clear and add methods. Each cache maps event names to campaign ids for primary and
 * secondary nodes, maps campaign ids to paths, and holds pending trigger points, pending events
 * and an evaluating flag. Getters return the cache's collections without copying them here.
 */
package app.trigger

import com.moengage.trigger.evaluator.internal.models.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.trigger.evaluator.internal.models.CampaignEvaluationListener
import com.moengage.trigger.evaluator.internal.models.CampaignPathInfo
import com.moengage.trigger.evaluator.internal.models.EnrichedEvent
import com.moengage.trigger.evaluator.internal.exceptions.ModuleNotInitialisedException
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint

internal class ModuleCacheManager(private val sdkInstance: SdkInstance) {

    private val tag = "TriggerEvaluator_2.1.0_ModuleCacheManager"

    /**
     * Entries are created only by addModuleForCampaignEvaluation2, which overwrites any cache that
     * already exists for the module.
     */
    private val moduleCaches = mutableMapOf<CampaignModule, CampaignModuleCache>()

    /**
     * Empties every collection in the module's cache and clears the flag, but keeps the cache and
     * its listener registered. The module stays usable without being added again.
     */
    fun deleteCache2(module: CampaignModule) {
        sdkInstance.logger.log { "$tag deleteCache() : module = $module" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        with(cache) {
            primaryNodeCampaigns.clear()
            secondaryNodeCampaigns.clear()
            campaignPaths.clear()
            triggerPoints.clear()
            events.clear()
            // After this reset, isEvaluationPathAvailable2 reports false until
            // updateEvaluationPathAvailableStatus2 sets the flag again.
            evaluating = false
        }
    }

    /**
     * Returns the cache's own map of paths keyed by campaign id, so later additions or removals
     * show through it.
     */
    fun getCampaignPaths(module: CampaignModule): Map<String, CampaignPathInfo> {
        sdkInstance.logger.log { "$tag getCampaignPath() : module = $module" }
        return (moduleCaches[module] ?: throw ModuleNotInitialisedException()).campaignPaths
    }

    /**
     * Null when the registered module has no path stored for this id; an unregistered module
     * throws instead.
     */
    fun getCampaignPath2(module: CampaignModule, campaignId: String): CampaignPathInfo? {
        sdkInstance.logger.log { "$tag getCampaignPath() : module = $module, campaignId = $campaignId" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        return cache.campaignPaths[campaignId]
    }

    fun getCampaignsForPrimaryEvent2(module: CampaignModule, eventName: String): Set<String> {
        sdkInstance.logger.log { "$tag getCampaignsForPrimaryEvent() : module = $module, event = $eventName" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // An event name with no registered campaigns gives an empty set rather than null, so
        // callers can iterate without a check.
        return cache.primaryNodeCampaigns[eventName] ?: setOf()
    }

    fun getCampaignsForSecondaryEvent2(module: CampaignModule, eventName: String): Set<String> {
        sdkInstance.logger.log { "$tag getCampaignsForSecondaryEvent() : module = $module, event = $eventName" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // Same lookup as the primary case, but against the secondary-node index.
        return cache.secondaryNodeCampaigns[eventName] ?: setOf()
    }

    /**
     * Pending campaigns are the triggerPoints map, campaign id to the trigger point recorded by
     * addCampaignToPendingCampaigns2.
     */
    fun getPendingCampaigns2(module: CampaignModule): Map<String, EvaluationTriggerPoint> {
        sdkInstance.logger.log { "$tag getPendingCampaigns() : module = $module" }
        return (moduleCaches[module] ?: throw ModuleNotInitialisedException()).triggerPoints
    }

    fun getPendingEvents2(module: CampaignModule): Set<Event> {
        sdkInstance.logger.log { "$tag getPendingEvents() :" }
        // Being a Set, it holds only one copy of any event equal to one already added.
        return (moduleCaches[module] ?: throw ModuleNotInitialisedException()).events
    }

    fun isEvaluationPathAvailable2(module: CampaignModule): Boolean {
        sdkInstance.logger.log { "$tag isEvaluationPathAvailable() : module = $module" }
        return (moduleCaches[module] ?: throw ModuleNotInitialisedException()).evaluating
    }

    /**
     * The three notify methods only forward to the listener given when the module was registered;
     * they leave the cache contents unchanged.
     */
    fun notifyCampaignEvaluationFailed2(
        module: CampaignModule,
        failureReason: CampaignFailureReason,
        campaignIds: Set<String>
    ) {
        sdkInstance.logger.log {
            "$tag notifyCampaignEvaluationFailed() : module = $module, failureReason = $failureReason, " +
                    "campaignIds = $campaignIds"
        }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        cache.campaignEvaluationListener.onCampaignEvaluationFailed(failureReason, campaignIds)
    }

    fun notifyCampaignEvaluationSuccess2(module: CampaignModule, campaignIds: Map<String, Event>) {
        sdkInstance.logger.log { "$tag notifyCampaignEvaluationSuccess() : module = $module, campaignIds = $campaignIds" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        cache.campaignEvaluationListener.onCampaignEvaluationSuccess(campaignIds)
    }

    fun notifyTriggerEvaluationFailed2(module: CampaignModule, campaignIds: Map<String, EnrichedEvent>) {
        sdkInstance.logger.log { "$tag notifyTriggerEvaluationFailed() : module = $module, campaignIds = $campaignIds" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        cache.campaignEvaluationListener.onTriggerEvaluationFailed(campaignIds)
    }

    fun removeCampaignFromCache2(module: CampaignModule, campaignId: String) {
        sdkInstance.logger.log { "$tag removeCampaignFromCache() : module = $module, campaignId = $campaignId" }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // Delegates the removal to the module's cache; this manager only resolves the module and
        // throws if it is unregistered.
        cache.removeCampaignFromCache(campaignId)
    }

    /**
     * Drops pending trigger points and events but keeps campaigns, paths and the evaluating flag,
     * unlike deleteCache2.
     */
    fun removePendingCache2(module: CampaignModule) {
        sdkInstance.logger.log { "$tag removePendingCache() : module = $module" }
        // apply returns the non-null cache, so the elvis throw fires only when the module is
        // missing.
        moduleCaches[module]?.apply {
            triggerPoints.clear()
            events.clear()
        } ?: throw ModuleNotInitialisedException()
    }

    fun updateEvaluationPathAvailableStatus2(module: CampaignModule, isPathAvailable: Boolean) {
        sdkInstance.logger.log { "$tag updateEvaluationPathAvailableStatus() : module = $module, isPathAvailable = $isPathAvailable" }
        (moduleCaches[module] ?: throw ModuleNotInitialisedException()).evaluating = isPathAvailable
    }

    /**
     * The module is read from the path info itself, so the path must name a registered module.
     */
    fun addCacheForCampaignPath2(campaignPathInfo: CampaignPathInfo) {
        sdkInstance.logger.log { "$tag addCacheForCampaignPath() : ${campaignPathInfo.getCampaignId()}" }
        val cache = moduleCaches[campaignPathInfo.getModule()] ?: throw ModuleNotInitialisedException()
        cache.addCacheForCampaignPath(campaignPathInfo)
    }

    fun addCampaignToPendingCampaigns2(
        module: CampaignModule,
        campaignId: String,
        triggerPoint: EvaluationTriggerPoint
    ) {
        sdkInstance.logger.log {
            "$tag addCampaignToPendingCampaigns() : module = $module, campaignId = $campaignId, " +
                    "triggerPoint = $triggerPoint"
        }
        val cache = moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // A second call for the same campaign id replaces its earlier trigger point.
        cache.triggerPoints[campaignId] = triggerPoint
    }

    fun addEventToPendingEvents2(module: CampaignModule, event: Event) {
        sdkInstance.logger.log { "$tag addEventToPendingEvents() : module = $module, event = $event" }
        // add yields a non-null Boolean whenever the cache exists, so the throw runs only for a
        // missing module, even when the event was already present.
        moduleCaches[module]?.events?.add(event) ?: throw ModuleNotInitialisedException()
    }

    fun addModuleForCampaignEvaluation2(
        module: CampaignModule,
        campaignEvaluationListener: CampaignEvaluationListener
    ) {
        sdkInstance.logger.log { "$tag addModuleForCampaignEvaluation() : module = $module" }
        // Registering a module again discards its old cache, including paths, pending items and
        // the evaluating flag.
        moduleCaches[module] = CampaignModuleCache(sdkInstance, campaignEvaluationListener)
    }
}
