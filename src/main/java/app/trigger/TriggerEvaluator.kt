/*
 * Decides whether a campaign's trigger path is complete, and whether one enriched event matches a
 * name and an optional attribute filter. evaluateCampaign2 checks in a fixed order and returns the
 * first result that applies: campaign expiry, then secondary-path expiry, then the path itself
 * through a new CampaignPathEvaluator. Both expiry checks compare against TimeUtils.currentMillis,
 * so the result depends on the clock at the time of the call.
 */
package app.trigger

import com.moengage.core.internal.model.SdkInstance
import com.moengage.trigger.evaluator.internal.models.CampaignPathInfo
import com.moengage.trigger.evaluator.internal.models.EnrichedEvent
import com.moengage.core.internal.utils.CoreUtils
import utils.TimeUtils
import com.moengage.trigger.evaluator.internal.models.CampaignEvaluationResult
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import org.json.JSONObject

internal class TriggerEvaluator(private val sdkInstance: SdkInstance) {

    private val tag = "TriggerEvaluator_2.1.0_Evaluator"

    fun evaluateCampaign2(
        triggerPoint: EvaluationTriggerPoint,
        campaignPathInfo: CampaignPathInfo
    ): CampaignEvaluationResult {
        sdkInstance.logger.log { "$tag evaluateCampaign() : triggerPoint = $triggerPoint, pathInfo = $campaignPathInfo" }
        return when {
            // An expiry time equal to now already counts as expired, and an expired campaign never
            // reaches path evaluation.
            campaignPathInfo.getExpiryTime() <= TimeUtils.currentMillis() -> {
                sdkInstance.logger.log { "$tag evaluateCampaign(): campaign expired" }
                CampaignEvaluationResult.CAMPAIGN_EXPIRED
            }
            hasCampaignSecondaryPathExpired2(campaignPathInfo) -> {
                sdkInstance.logger.log { "$tag evaluateCampaign(): secondary path expired" }
                CampaignEvaluationResult.SECONDARY_PATH_EXPIRED
            }
            // Reached only when neither window has lapsed; false here means the path is not yet
            // completed.
            CampaignPathEvaluator(sdkInstance).evaluatePath(triggerPoint, campaignPathInfo.getCampaignPath()) -> {
                sdkInstance.logger.log { "$tag evaluateCampaign(): campaign evaluated with success" }
                CampaignEvaluationResult.SUCCESS
            }
            else -> {
                sdkInstance.logger.log { "$tag evaluateCampaign(): campaign path not completed" }
                CampaignEvaluationResult.PATH_NOT_COMPLETED
            }
        }
    }

    fun evaluateEnrichedEvent2(
        event: EnrichedEvent,
        eventNameToBeMatch: String,
        eventAttributeToBeMatch: JSONObject?
    ): Boolean {
        return try {
            sdkInstance.logger.log {
                "$tag evaluateEnrichedEvent() : event = $event, eventNameToBeMatch = $eventNameToBeMatch, " +
                        "eventAttributeToBeMatch = $eventAttributeToBeMatch"
            }
            // The name must match exactly. When CoreUtils.isNullOrEmpty accepts the filter,
            // evaluateCondition is skipped and any attributes pass.
            val result = event.getName() == eventNameToBeMatch && (
                    CoreUtils.isNullOrEmpty(eventAttributeToBeMatch)
                            || evaluateCondition(sdkInstance, eventAttributeToBeMatch, event.getAttributes())
                    )
            sdkInstance.logger.log { "$tag evaluateEnrichedEvent() : $result" }
            result
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag evaluateEnrichedEvent() : " }
            false
        }
    }

    /**
     * Example: with the primary event at 1,000,000 ms and an allowed duration of 300,000 ms, the
     * path expires once now passes 1,360,000; at exactly 1,360,000 it has not expired.
     */
    fun hasCampaignSecondaryPathExpired2(campaignPathInfo: CampaignPathInfo): Boolean {
        sdkInstance.logger.log { "$tag hasCampaignSecondaryPathExpired() :" }
        // -1 marks an unset time; a further minute of grace is allowed after the secondary path window
        val result: Boolean =
            campaignPathInfo.getAllowedDuration() != -1L
                && campaignPathInfo.getPrimaryEventTime() != -1L
                && (campaignPathInfo.getPrimaryEventTime() + campaignPathInfo.getAllowedDuration() + 60000) < TimeUtils.currentMillis()
        sdkInstance.logger.log { "$tag hasCampaignSecondaryPathExpired() : $result" }
        return result
    }
}
