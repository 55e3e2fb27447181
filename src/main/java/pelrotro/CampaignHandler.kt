/*
 * Syncs campaigns for one SDK instance and shows each returned campaign as a push payload,
 * throttling repeat syncs within a session. syncCampaignsIfRequired submits a SyncTask to the
 * instance's task handler, and that task calls fetchAndShowCampaigns. Under a per-handler lock,
 * fetchAndShowCampaigns gets the cached repository from PelroTroRegistry and compares its last
 * sync time with an interval. It then fetches, hands every campaign to the push helper and marks
 * the shared controller as synced for the session.
 */
package pelrotro

import android.content.Context
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.pushbase.MoEPushHelper
import com.moengage.core.internal.model.SdkInstance
import utils.TimeUtils
import app.registry.SdkInstanceRegistry
import app.tasks.SyncTask
import java.util.concurrent.TimeUnit

class CampaignHandler(private val sdkInstance: SdkInstance) {

    private val tag = "PelroTro_6.1.0_CampaignHandler"

    private val lock = Any()

    /**
     * This method sync campaigns and shows campaign messages
     */
    fun fetchAndShowCampaigns(context: Context, fromAppOpen: Boolean) {
        synchronized(lock) {
            try {
                sdkInstance.logger.v { "$tag fetchAndShowMessages() : " }
                val dataSyncRepository = PelroTroRegistry.getRepository(context, sdkInstance)

                // On app open the interval is a fixed 15 minutes (900,000 ms); otherwise it is the
                // largest minimumSyncDelay across all registered instances.
                val minimumSyncInterval: Long = if (fromAppOpen) {
                    TimeUnit.MINUTES.toMillis(15)
                } else {
                    getMaxLastSyncTime(SdkInstanceRegistry.getSdkInstances())
                }

                // Example: a last sync at 1,000,000 ms with the 900,000 ms interval counts as
                // elapsed once the current time reaches 1,900,000 ms.
                val isMinimumTimeElapsed = dataSyncRepository.getLastSyncTime() +
                        minimumSyncInterval <= TimeUtils.currentMillis()

                // Sync is skipped only when both conditions hold, so the first sync of a session
                // goes ahead however recent the last one was.
                if (PelroTroRegistry.getController(sdkInstance).hasSyncedInSession
                    && isMinimumTimeElapsed.not()
                ) {
                    sdkInstance.logger.v {
                        "$tag fetchAndShowMessages() : cannot sync, minimum sync delay criteria not met."
                    }
                    return
                }

                val response = dataSyncRepository.fetchCampaignData(fromAppOpen)

                // The session flag is set only after every campaign has been shown, so an
                // exception here leaves it unchanged and the session check does not block the next
                // attempt.
                showCampaigns(context, response.campaigns)

                // Set that sync is done.
                PelroTroRegistry.getController(sdkInstance).hasSyncedInSession = true
            } catch (e: Exception) {
                // Handle the expected "sync disabled" exception first
                if (e is NetworkRequestDisabledException) {
                    // A disabled account or SDK is logged without a stack trace; every other
                    // exception is logged with it.
                    sdkInstance.logger.e(null) { "$tag fetchAndShowCampaigns() : Account or SDK Disabled." }
                } else {
                    sdkInstance.logger.e(e) { "$tag fetchAndShowCampaigns() " }
                }
            }
        }
    }

    /**
     * Campaigns are handed over one at a time in list order; an empty list shows nothing.
     */
    private fun showCampaigns(context: Context, campaigns: List<Map<String, String>>) {
        sdkInstance.logger.v { "$tag showCampaigns() : " }
        for (campaign in campaigns) {
            sdkInstance.logger.v { "$tag showCampaigns(): $campaign" }
            MoEPushHelper.getInstance().handlePushPayload(context, campaign)
        }
    }

    fun syncCampaignsIfRequired(context: Context, hasSyncedInSession: Boolean, fromAppOpen: Boolean) {
        try {
            // The fetch runs later on the instance's task handler, not on the caller's thread;
            // only errors from submitting the task are caught here.
            sdkInstance.taskHandler.submit(
                SyncTask(
                    "PUSH_AMP_DATA_SYNC_JOB",
                    true
                ) {
                    fetchAndShowCampaigns(context, fromAppOpen)
                }
            )
        } catch (e: Throwable) {
            sdkInstance.logger.e(e) { "$tag fetchAndShowCampaignsIfRequired() " }
        }
    }
}
