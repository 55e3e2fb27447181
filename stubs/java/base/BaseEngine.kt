// Stand-in for the marketing SDK in-app module's view engine base (not served): the context and device
// dimensions an engine lays out against, and render-error tracking to the instance's log.
package base

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import model.InAppCampaign
import model.ViewCreationMeta

internal abstract class BaseEngine(
    val context: Context,
    private val campaign: InAppCampaign,
    viewCreationMeta: ViewCreationMeta,
) {
    val deviceDimensions: ViewCreationMeta = viewCreationMeta

    fun trackError(campaign: InAppCampaign, errorCode: String, sdkInstance: SdkInstance) {
        sdkInstance.logger.log(1) { "BaseEngine trackError() : campaign ${campaign.campaignId}, error $errorCode" }
    }
}
