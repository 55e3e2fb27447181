/*
 * Records a campaign impression: loads the campaign from the instance repository, then raises its
 * show count by one, sets its last-shown time to now, keeps its clicked flag and updates the
 * global last show time. Exceptions are logged and not rethrown, so a failed update leaves the
 * earlier state.
 */
package inapp.handlers

import android.content.Context
import app.inapp.state.InAppState
import com.moengage.inapp.internal.model.enums.StateUpdateType
import inapp.internal.InAppInstanceProvider
import repository.CampaignMapper
import com.moengage.core.internal.model.SdkInstance
import utils.TimeUtils

class CampaignStateUpdater(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val updateType: StateUpdateType,
    private val campaignId: String,
    private val isSelfHandled: Boolean
) {

    private val tag = "InApp_9.2.1_UpdateCampaignState"

    fun update() {
        try {
            sdkInstance.logger.log { "$tag update() : Update State: ${updateType}, Campaign-id:${campaignId}" }
            val currentTime = TimeUtils.currentSeconds()
            val inAppRepository = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            // An unknown campaign id ends the update without writing anything.
            val entity = inAppRepository.getCampaignById(campaignId) ?: return
            val campaign = CampaignMapper().entityToCampaign(entity)
            // When the caller marks the campaign as self-handled, only template type
            // "SELF_HANDLED" goes on; otherwise nothing is written, not even the global last show
            // time.
            if (isSelfHandled && campaign.campaignMeta.templateType != "SELF_HANDLED") {
                sdkInstance.logger.log { "$tag update() : Expected template type was self-handled. Not a self handled campaign will ignore update." }
                return
            }
            inAppRepository.updateLastShowTime(currentTime)
            // A state with showCount 2 becomes 3, stamped with the current seconds.
            val state = InAppState(
                campaign.campaignState.showCount + 1,
                currentTime,
                campaign.campaignState.isClicked
            )
            val rowCount = inAppRepository.updateCampaignState(state, campaign.campaignMeta.campaignId)
            // The cache is refreshed only after the state row has been written.
            inAppRepository.updateCache()
            sdkInstance.logger.log { "$tag update() : State Updates: ${campaignId}, Count: $rowCount" }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag update() : " }
        }
    }
}
