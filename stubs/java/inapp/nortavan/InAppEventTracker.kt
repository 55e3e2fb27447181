// Stand-in for the marketing SDK in-app module's test in-app event tracker (not served): events go to the
// instance's log only.
package inapp.nortavan

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.trigger.evaluator.internal.models.CampaignInfo
import com.moengage.trigger.evaluator.internal.models.Event
import inapp.model.NortaVanEventTrackingData

object InAppEventTracker {
    fun trackEvent(sdkInstance: SdkInstance, data: NortaVanEventTrackingData) {
        sdkInstance.logger.log { "InAppEventTracker trackEvent() : $data" }
    }

    fun logEligibleCampaigns(sdkInstance: SdkInstance, campaigns: Map<String, Event>, context: Context) {
        sdkInstance.logger.log { "InAppEventTracker logEligibleCampaigns() : ${campaigns.keys}" }
    }

    fun logCampaignsReceived(sdkInstance: SdkInstance, campaigns: Map<String, CampaignInfo>, context: Context) {
        sdkInstance.logger.log { "InAppEventTracker logCampaignsReceived() : ${campaigns.keys}" }
    }

    fun trackNortaVanEvent(sdkInstance: SdkInstance, eventData: NortaVanEventTrackingData) = trackEvent(sdkInstance, eventData)

    fun trackSessionTerminated(sdkInstance: SdkInstance, reason: String) {
        sdkInstance.logger.log { "InAppEventTracker trackSessionTerminated() : $reason" }
    }
}
