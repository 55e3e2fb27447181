// Stand-in for the marketing SDK in-app module's delivery logger (not served): campaign failures go to the
// instance's log; there is no stats back end to flush them to.
package inapp.internal

import android.content.Context
import campaign.InAppCampaign
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode

class DeliveryLogger(private val sdkInstance: SdkInstance) {
    fun logCampaignFailure(campaigns: List<InAppCampaign>, statusCode: EvaluationStatusCode) {
        sdkInstance.logger.log { "DeliveryLogger logCampaignFailure() : $statusCode, ${campaigns.map { it.campaignMeta.campaignId }}" }
    }

    fun flushCampaignFailureStats(context: Context) { }
}
