/*
 * Connects the in-app module to the trigger evaluator: events go out through
 * showTriggeredInAppIfPossible, and results come back through the CampaignEvaluationListener
 * callbacks. onSdkInitialised must run first, because it registers this handler with the evaluator
 * and initialises the in-app module there; onMetaSyncCompleted then sends the cached campaigns'
 * triggers to it. Eligible campaigns pass three gates in order: module or SDK enabled, app in
 * foreground, meta synced. Campaigns stopped only by the meta-sync gate are held in
 * pendingCampaigns until processPendingCampaigns replays them. Campaign ids are resolved to
 * InAppCampaign objects from the cache, and only the failure-logging paths fall back to storage.
 */
package inapp.trigger

import android.content.Context
import app.moengage.resources.SdkStatusChecks
import appstate.CoreConfig
import app.trigger.EvaluatorFacade
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import repository.CampaignMapper
import inapp.internal.InAppInstanceProvider
import inapp.nortavan.InAppEventTracker
import com.moengage.trigger.evaluator.internal.models.CampaignData
import com.moengage.trigger.evaluator.internal.models.CampaignEvaluationListener
import com.moengage.trigger.evaluator.internal.models.CampaignInfo
import com.moengage.trigger.evaluator.internal.models.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import campaign.InAppCampaign

/**
 * Evaluates the trigger campaigns and shows the in-app if conditions are met
 */
internal class TriggeredInAppHandler(private val context: Context, private val sdkInstance: SdkInstance) :
    CampaignEvaluationListener {

    private val tag = "InApp_9.2.1_TriggeredInAppHandler"
    /**
     * Set only after both evaluator calls in onSdkInitialised return without throwing, so a failed
     * or skipped initialisation leaves it false and onAppOpen tries again.
     */
    private var isInitialised = false
    private val lock = Any()
    /**
     * Keyed by campaign id; putAll means a newer event for an id already pending replaces the
     * older one.
     */
    private val pendingCampaigns = mutableMapOf<String, Event>()

    /**
     * Triggered to show in-app campaign for the given [Event].
     */
    fun showTriggeredInAppIfPossible(event: Event) {
        try {
            sdkInstance.logger.log {
                "$tag showTriggeredInAppIfPossible() : $event"
            }

            // This handler was passed as the listener to evaluateCampaigns in onSdkInitialised, so
            // outcomes for this event are reported through onCampaignEvaluationSuccess and
            // onCampaignEvaluationFailed, not returned here.
            EvaluatorFacade.trackEvent(context, sdkInstance, CampaignModule.IN_APP, event)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$tag showTriggeredInAppIfPossible() : "
            }
        }
    }

    /**
     * Processes the eligible campaigns.
     */
    override fun onCampaignEvaluationSuccess(eligibleCampaigns: Map<String, Event>) {
        try {
            sdkInstance.logger.log {
                "$tag onCampaignEvaluationSuccess() : $eligibleCampaigns"
            }

            // A disabled module or SDK drops the campaigns outright. They are neither stored as
            // pending nor logged as failures.
            if (!CoreUtils.isModuleEnabled(context, sdkInstance) || SdkStatusChecks.isSdkDisabled()) {
                sdkInstance.logger.log {
                    "$tag onCampaignEvaluationSuccess() : Module not enabled, not processing further"
                }
                return
            }

            // This is checked before the meta-sync check, so campaigns are never held as pending
            // while the app is in the background. Every eligible id is resolved through cache, then
            // storage, so a failure is logged even for campaigns that are missing from the cache.
            if (!CoreConfig.isAppForeground()) {
                sdkInstance.logger.log {
                    "$tag onCampaignEvaluationSuccess() : User not on app, logging failure."
                }
                InAppInstanceProvider.getDeliveryLoggerForInstance(sdkInstance)
                    .logCampaignFailure(
                        getTriggerCampaigns(eligibleCampaigns.keys),
                        EvaluationStatusCode.TRIGGERED_CONDITION_USER_NOT_ON_APP
                    )
                InAppInstanceProvider.getDeliveryLoggerForInstance(sdkInstance).flushCampaignFailureStats(context)
                return
            }

            // Campaigns held here are not shown or logged as failures yet; when replayed they pass
            // the module and foreground checks again, because processPendingCampaigns calls this
            // same method.
            if (!InAppInstanceProvider.getControllerForInstance(sdkInstance).isMetaSynced()) {
                sdkInstance.logger.log {
                    "$tag onCampaignEvaluationSuccess() : InApp meta not synced, adding campaigns to pending list"
                }
                pendingCampaigns.putAll(eligibleCampaigns)
                return
            }

            // LinkedHashMap keeps the order produced by getTriggerCampaignsInSortedOrder, which is
            // the cache's order, not the order of the eligible ids. Example: eligible {A, B} with
            // cache [B, C, A] gives B then A. Ids missing from the cache are dropped here without
            // a storage lookup.
            val triggerCampaignsMap: MutableMap<InAppCampaign, Event> = LinkedHashMap()
            val triggerCampaigns = getTriggerCampaignsInSortedOrder(eligibleCampaigns.keys)
            for (campaign in triggerCampaigns) {
                // Looks up the event that made this campaign eligible; a campaign without an entry
                // is left out of the map.
                val event = eligibleCampaigns[campaign.campaignMeta.campaignId]
                if (event != null) {
                    triggerCampaignsMap[campaign] = event
                }
            }
            // Logs every eligible id, including ids that were left out of triggerCampaignsMap
            // because they were not in the cache.
            InAppEventTracker.logEligibleCampaigns(sdkInstance, eligibleCampaigns, context)

            // The controller receives campaigns paired with their triggering events and picks one
            // to show.
            InAppInstanceProvider.getControllerForInstance(sdkInstance).selectPrimaryCampaignAndShowInApp(context, triggerCampaignsMap)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$tag onCampaignEvaluationSuccess() : "
            }
        }
    }

    /**
     * Process the failure on the campaign.
     */
    override fun onCampaignEvaluationFailed(campaignFailureReason: CampaignFailureReason, campaignIds: Set<String>) {
        sdkInstance.logger.log {
            "$tag onCampaignEvaluationFailed() : $campaignFailureReason, $campaignIds"
        }

        // Failure handling is handed to the instance's event dispatcher instead of running inside
        // the evaluator callback.
        sdkInstance.eventDispatcher.execute {
            handleCampaignFailure(campaignFailureReason, campaignIds)
        }
    }

    /**
     * Initialises the trigger evaluator for in-app campaigns, once per instance.
     */
    fun onSdkInitialised() {
        // The lock makes the isInitialised check and the later set a single step, so concurrent
        // calls cannot both register the listener.
        synchronized(lock) {
            try {
                sdkInstance.logger.log {
                    "$tag onSdkInitialised() : "
                }

                if (isInitialised) {
                    sdkInstance.logger.log {
                        "$tag onSdkInitialised() : SDK initialisation already processed"
                    }
                    return
                }

                if (!CoreUtils.isModuleEnabled(context, sdkInstance)) {
                    sdkInstance.logger.log {
                        "$tag onSdkInitialised() : module not enabled"
                    }
                    return
                }

                sdkInstance.logger.log {
                    "$tag onSdkInitialised() : processing SDK initialisation"
                }
                // The listener is registered before the module is initialised, and isInitialised
                // is set only after both calls succeed.
                EvaluatorFacade.evaluateCampaigns(sdkInstance, CampaignModule.IN_APP, this)
                EvaluatorFacade.initialiseModule(context, sdkInstance, CampaignModule.IN_APP)
                isInitialised = true
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) {
                    "$tag onSdkInitialised() : "
                }
            }
        }
    }

    /**
     * Perform any pending tasks on app open
     */
    fun onAppOpen() {
        sdkInstance.logger.log {
            "$tag onAppOpen() : "
        }

        // Covers initialisation that was skipped because the module was disabled, or that threw;
        // each app open retries until it succeeds.
        if (!isInitialised) {
            sdkInstance.logger.log {
                "$tag onAppOpen() : will try to process sdk initialisation"
            }
            onSdkInitialised()
        }
    }

    /**
     * Resets the trigger evaluator data for the in-app module.
     */
    fun deleteData() {
        try {
            sdkInstance.logger.log {
                "$tag deleteData() : "
            }
            // Reset is done by initialising the module again; pendingCampaigns and isInitialised
            // are left unchanged.
            EvaluatorFacade.initialiseModule(context, sdkInstance, CampaignModule.IN_APP)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$tag deleteData() : "
            }
        }
    }

    /**
     * Triggered once the metadata has been synced, sync required meta data to Evaluator module.
     */
    fun onMetaSyncCompleted() {
        try {
            sdkInstance.logger.log {
                "$tag onMetaSyncCompleted() : "
            }

            val inAppCache = InAppInstanceProvider.getCacheForInstance(sdkInstance)
            // create list of (campaign id, trigger, expiry) tuples as the input for the evaluator module.
            val inAppCampaignList = inAppCache.getCampaigns().mapNotNull { inAppCampaign ->
                val trigger = inAppCampaign.campaignMeta.trigger
                // Campaigns without a trigger are not sent to the evaluator, so they can never
                // come back as eligible through this path.
                if (trigger == null) {
                    return@mapNotNull null
                }

                // Expiry is scaled by 1000 to milliseconds for the evaluator; for example, an
                // expiryTime of 3600 becomes 3600000.
                CampaignData(
                    inAppCampaign.campaignMeta.campaignId,
                    trigger.toJson(),
                    inAppCampaign.campaignMeta.expiryTime * 1000 // millis
                )
            }
            // The list sent to the evaluator is built from the cache alone, so it reflects
            // whatever the cache held when meta sync completed.
            EvaluatorFacade.updateCampaigns(
                context,
                sdkInstance,
                CampaignModule.IN_APP,
                inAppCampaignList
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$tag onMetaSyncCompleted() : "
            }
        }
    }

    /**
     * Resolves each id first from the cache, then from storage through CampaignMapper. Ids found
     * in neither place are skipped, so the result can be shorter than the input, and its order
     * follows the set's iteration order. The background and secondary-path-expired failure paths
     * use this, so stats can still be logged for campaigns that are only in storage.
     */
    private fun getTriggerCampaigns(campaignIds: Set<String>): List<InAppCampaign> {
        sdkInstance.logger.log {
            "$tag getTriggerCampaignsForCampaignIDs() : $campaignIds"
        }

        val triggerCampaignList: MutableList<InAppCampaign> = ArrayList()
        val mapper = CampaignMapper()
        for (campaignId in campaignIds) {
            // The cache is read again for every id instead of once before the loop.
            var inAppCampaign = InAppInstanceProvider.getCacheForInstance(sdkInstance).getCampaigns()
                .firstOrNull { it.campaignMeta.campaignId == campaignId }
            if (inAppCampaign != null) {
                sdkInstance.logger.log {
                    "$tag getTriggerCampaignsForCampaignIDs() : $campaignId fetched from cache"
                }
            } else {
                sdkInstance.logger.log {
                    "$tag getTriggerCampaignsForCampaignIDs() : $campaignId not available in cache, trying to fetch from storage"
                }
                val campaign = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance).getCampaignMetaForId(campaignId)
                if (campaign != null) {
                    sdkInstance.logger.log {
                        "$tag getTriggerCampaignsForCampaignIDs() : $campaignId fetched from storage"
                    }
                    inAppCampaign = mapper.campaignFromJson(campaign)
                }
            }

            if (inAppCampaign == null) {
                sdkInstance.logger.log { "$tag getTriggerCampaignsForCampaignIDs() : $campaignId not found" }
            }

            if (inAppCampaign != null) {
                sdkInstance.logger.log { "$tag getTriggerCampaignsForCampaignIDs() : adding $campaignId to list" }
                triggerCampaignList.add(inAppCampaign)
            }
        }
        return triggerCampaignList
    }

    /**
     * Despite the name, no sorting is applied: the cache list is filtered to the requested ids and
     * keeps its own order. Ids absent from the cache are not looked up in storage.
     */
    private fun getTriggerCampaignsInSortedOrder(campaignIds: Set<String>): List<InAppCampaign> {
        sdkInstance.logger.log {
            "$tag getTriggerCampaignsForCampaignIdsInSortedOrder() : $campaignIds"
        }
        val triggerCampaignList: MutableList<InAppCampaign> = ArrayList()
        val cache = InAppInstanceProvider.getCacheForInstance(sdkInstance)
        val primaryCampaigns = cache.getCampaigns().filter { campaignIds.contains(it.campaignMeta.campaignId) }
        triggerCampaignList.addAll(primaryCampaigns)
        return triggerCampaignList
    }

    /**
     * Only SECONDARY_PATH_TIME_EXPIRED produces delivery failure stats; every other reason is only
     * written to the log.
     */
    private fun handleCampaignFailure(reason: CampaignFailureReason, campaignIds: Set<String>) {
        try {
            when (reason) {
                CampaignFailureReason.SECONDARY_PATH_TIME_EXPIRED -> {
                    InAppInstanceProvider.getDeliveryLoggerForInstance(sdkInstance)
                        .logCampaignFailure(
                            getTriggerCampaigns(campaignIds),
                            EvaluationStatusCode.TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED
                        )
                    // Flushed right after logging, so the failure stats are sent in this same call
                    // instead of waiting for a later flush.
                    InAppInstanceProvider.getDeliveryLoggerForInstance(sdkInstance).flushCampaignFailureStats(context)
                }

                else -> sdkInstance.logger.log {
                    "$tag onCampaignEvaluationFailed() : stats logging not required"
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$tag onCampaignEvaluationFailed() : "
            }
        }
    }

    /**
     * Processes the campaigns held back while the meta was not synced.
     */
    fun processPendingCampaigns() {
        sdkInstance.logger.log {
            "$tag processPendingCampaignsIfAny() : "
        }
        try {
            // An empty map is a no-op, so repeated calls are harmless.
            if (pendingCampaigns.isNotEmpty()) {
                sdkInstance.logger.log {
                    "$tag processPendingCampaignsIfAny() : will process all pending campaign"
                }
                // The live map is passed in and then cleared, whatever onCampaignEvaluationSuccess
                // did with it, including when it returned early at one of its checks.
                onCampaignEvaluationSuccess(pendingCampaigns)
                pendingCampaigns.clear()
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$tag processPendingCampaignsIfAny() : "
            }
        }
    }

    /**
     * Triggered when one of the inapp campaigns is received
     */
    override fun onCampaignsReceived(campaigns: Map<String, CampaignInfo>) {
        // Receipt of campaigns is only forwarded to the event tracker; nothing is cached or
        // evaluated here.
        InAppEventTracker.logCampaignsReceived(sdkInstance, campaigns, context)
    }
}
