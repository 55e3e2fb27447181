// Stand-in for the marketing SDK trigger evaluator's module evaluator and path evaluator (not served): with no
// campaign back end no trigger path is built, so events, trigger points and campaigns go to the log and no
// path completes.
package app.trigger

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.trigger.evaluator.internal.models.CampaignData
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.CampaignPathNode
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import com.moengage.trigger.evaluator.internal.models.Event

internal class CampaignModuleEvaluator(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val module: CampaignModule
) {
    private val tag = "CampaignModuleEvaluator"

    fun onTriggerPoint(campaignId: String, triggerPoint: EvaluationTriggerPoint) =
        sdkInstance.logger.log { "$tag onTriggerPoint() : $module, $campaignId, $triggerPoint" }

    fun trackEvent(event: Event) = sdkInstance.logger.log { "$tag trackEvent() : $module, $event" }

    fun updateCampaigns(campaigns: List<CampaignData>) =
        sdkInstance.logger.log { "$tag updateCampaigns() : $module, ${campaigns.map { it.campaignId }}" }

    fun initialise() = sdkInstance.logger.log { "$tag initialise() : $module" }

    fun reset() = sdkInstance.logger.log { "$tag reset() : $module" }
}

internal class CampaignPathEvaluator(private val sdkInstance: SdkInstance) {
    fun evaluatePath(triggerPoint: EvaluationTriggerPoint, campaignPath: List<CampaignPathNode>): Boolean = false
}
