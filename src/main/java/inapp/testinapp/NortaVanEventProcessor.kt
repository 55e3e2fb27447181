package inapp.testinapp

import com.moengage.core.internal.model.SdkInstance
import app.tasks.SyncTask
import utils.TimeUtils
import campaign.InAppCampaign
import inapp.repository.InAppCache
import inapp.testinapp.model.TestInAppEventEntity
import inapp.testinapp.model.TestInAppEventTrackingData
import inapp.trigger.InAppModule
import java.util.Collections

/**
 * Responsible for processing NortaVan events
 */
class NortaVanEventProcessor(private val sdkInstance: SdkInstance) {

    /**
     * Appears as a prefix on every log message from this class.
     */
    private val logTag = "InApp_9.2.1_NortaVanEventProcessor"

    /**
     * Holds events parked because they arrived too early. processPendingNortaVanEvents replays
     * them. The list lock covers each add, copy and clear.
     */
    private val nortaVanEventTrackingDataCache: MutableList<TestInAppEventTrackingData> =
        Collections.synchronizedList(mutableListOf())

    /**
     * Only these names need the campaign meta. If the meta is missing, they are parked instead of
     * dropped. Any other name falls to the else branch of shouldTrackNortaVanEvent and is tracked
     * even with a null campaign.
     */
    private val nortaVanTriggerEventNames: Set<String> = setOf(
        "TRIGGER_TEST_INAPP_EVENT_TRIGGERED",
        "SHOW_NUDGE_TRIGGERED",
        "SHOW_SELF_HANDLED_TRIGGERED",
        "SHOW_INAPP_TRIGGERED"
    )

    /**
     * track a test inApp event
     */
    fun trackNortaVanEvent(nortaVanEventTrackingData: TestInAppEventTrackingData) {
        sdkInstance.logger.log { trackNortaVanEventStartMessage() }
        // Processing runs on the task handler, not on the caller's thread.
        sdkInstance.taskHandler.submit(
            SyncTask("TEST_IN_APP_EVENT_PROCESS_JOB", false) {
                processNortaVanEvent(nortaVanEventTrackingData)
            }
        )
    }

    fun processPendingNortaVanEvents() {
        sdkInstance.logger.log { processPendingNortaVanEventsMessage() }
        // The snapshot is copied before clearing. Each replay goes back through
        // processNortaVanEvent, so an event that is parked again lands in the emptied list, not
        // in the snapshot being replayed.
        val pendingList = synchronized(nortaVanEventTrackingDataCache) {
            val snapshot = nortaVanEventTrackingDataCache.toList()
            nortaVanEventTrackingDataCache.clear()
            snapshot
        }
        pendingList.forEach {
            trackNortaVanEvent(it)
        }
    }

    /**
     * Serializes event processing on this processor, so the checks below and the store run as one
     * step per event.
     */
    @Synchronized
    fun processNortaVanEvent(nortaVanEventTrackingData: TestInAppEventTrackingData) {
        try {
            sdkInstance.logger.log { processNortaVanEventTryMessage(nortaVanEventTrackingData) }
            val inAppController = InAppModule.getController(sdkInstance)
            val cache = InAppModule.getCache(sdkInstance)

            // With no session the event is dropped, not parked.
            if (cache.nortaVanSession == null) {
                sdkInstance.logger.log { sessionNotFoundMessage() }
                return // Session meta is not available
            }

            // While isNortaVanTerminationInProgress() returns true, the event is parked for a later replay.
            if (inAppController.isNortaVanTerminationInProgress()) {
                sdkInstance.logger.log { sessionTerminationInProgressMessage() }
                nortaVanEventTrackingDataCache.add(nortaVanEventTrackingData)
                return
            }

            val inAppMeta = cache.nortaVanCampaign

            // This check must come before shouldTrackNortaVanEvent. That function returns false
            // for a trigger name with a null campaign, so checking later would drop the event
            // instead of parking it.
            if (inAppMeta == null && nortaVanTriggerEventNames.contains(nortaVanEventTrackingData.eventName)) {
                sdkInstance.logger.log { campaignMetaNotFoundMessage() }
                nortaVanEventTrackingDataCache.add(nortaVanEventTrackingData)
                return
            }

            if (!shouldTrackNortaVanEvent(nortaVanEventTrackingData, inAppMeta)) {
                sdkInstance.logger.log { campaignTypeNotTrackableMessage() }
                return
            }

            // An event for which isNortaVanSessionExpired returns true on the session is dropped, not parked.
            if (inAppController.isNortaVanSessionExpired(cache.nortaVanSession)) {
                sdkInstance.logger.log { sessionExpiredMessage() }
                return
            }

            // store data point
            storeDataPoint(nortaVanEventTrackingData, cache)

            sdkInstance.logger.log { trackedSuccessMessage(nortaVanEventTrackingData) }
        } catch (ignored: Throwable) {
            // Throwable is caught so a failure never escapes into the task handler.
            sdkInstance.logger.log(1, ignored) { trackNortaVanEventErrorMessage() }
        }
    }

    private fun storeDataPoint(
        nortaVanEventTrackingData: TestInAppEventTrackingData,
        inAppCache: InAppCache
    ) {
        sdkInstance.logger.log { storeDataPointMessage(nortaVanEventTrackingData) }
        inAppCache.addNortaVanEvent(
            TestInAppEventEntity(
                nortaVanEventTrackingData.eventName,
                nortaVanEventTrackingData.properties.attributes,
                nortaVanEventTrackingData.campaignContext,
                TimeUtils.currentTime()
            )
        )
    }

    private fun shouldTrackNortaVanEvent(
        nortaVanEventTrackingData: TestInAppEventTrackingData,
        inAppCampaign: InAppCampaign?
    ): Boolean {
        sdkInstance.logger.log { shouldTrackNortaVanEventMessage(nortaVanEventTrackingData) }
        // A null campaign makes all four trigger names false through the safe call. For example,
        // "SHOW_NUDGE_TRIGGERED" on a "general" campaign with template "POP_UP" is false.
        return when (nortaVanEventTrackingData.eventName) {
            "SHOW_INAPP_TRIGGERED" -> {
                inAppCampaign?.campaignType == "general" &&
                        (inAppCampaign.campaignMeta.templateType == "POP_UP" ||
                                inAppCampaign.campaignMeta.templateType == "FULL_SCREEN")
            }

            "SHOW_NUDGE_TRIGGERED" -> {
                inAppCampaign?.campaignType == "general" &&
                        inAppCampaign.campaignMeta.templateType == "NON_INTRUSIVE"
            }

            "SHOW_SELF_HANDLED_TRIGGERED" -> {
                inAppCampaign?.campaignType == "general" &&
                        inAppCampaign.campaignMeta.templateType == "SELF_HANDLED"
            }

            "TRIGGER_TEST_INAPP_EVENT_TRIGGERED" -> {
                inAppCampaign?.campaignType == "smart"
            }

            else -> true
        }
    }

    private fun processPendingNortaVanEventsMessage(): String {
        return "$logTag processPendingNortaVanEvents() : Processing Pending Test InApp Events"
    }

    private fun processNortaVanEventTryMessage(eventTrackingData: TestInAppEventTrackingData): String {
        return "$logTag processNortaVanEvent(): Trying to Track Test InApp Event: $eventTrackingData"
    }

    private fun sessionNotFoundMessage(): String {
        return "$logTag processNortaVanEvent(): Test InApp Session Not found, returning"
    }

    private fun sessionTerminationInProgressMessage(): String {
        return "$logTag processNortaVanEvent(): Session Termination in Progress, Adding Event to Cache"
    }

    private fun campaignMetaNotFoundMessage(): String {
        return "$logTag processNortaVanEvent(): NortaVanCampaign Meta Not found, adding it to cache"
    }

    private fun campaignTypeNotTrackableMessage(): String {
        return "$logTag processNortaVanEvent(): NortaVanEvent cannot be tracked for campaign type"
    }

    private fun sessionExpiredMessage(): String {
        return "$logTag processNortaVanEvent(): NortaVan Session is Expired, Returning. "
    }

    private fun trackedSuccessMessage(eventTrackingData: TestInAppEventTrackingData): String {
        return "$logTag processNortaVanEvent(): Test InApp Event Successfully Tracked, $eventTrackingData "
    }

    private fun trackNortaVanEventErrorMessage(): String {
        return "$logTag trackNortaVanEvent(): "
    }

    private fun storeDataPointMessage(eventTrackingData: TestInAppEventTrackingData): String {
        return "$logTag storeDataPoint() : Track Test InApp Event -  $eventTrackingData"
    }

    private fun shouldTrackNortaVanEventMessage(eventTrackingData: TestInAppEventTrackingData): String {
        return "$logTag shouldTrackNortaVanEvent(): Evaluating NortaVan Event : $eventTrackingData"
    }

    private fun trackNortaVanEventStartMessage(): String {
        return "$logTag trackNortaVanEvent() : Track test InApp event if required"
    }
}
