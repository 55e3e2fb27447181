/*
 * Handles app open for one SDK instance: deletes cached assets of HTML campaigns when the last
 * deletion is over 900 seconds old and records that time, then passes the open to the instance
 * controller and starts an APP_OPEN meta sync. Any throwable inside onAppOpen is logged and not
 * rethrown.
 */
package inapp.handlers

import android.content.Context
import com.moengage.inapp.internal.model.SyncType
import com.moengage.inapp.internal.model.enums.InAppType
import inapp.internal.InAppInstanceProvider
import utils.bitmap.BitmapLoader
import repository.CampaignMapper
import com.moengage.core.internal.model.SdkInstance
import utils.TimeUtils

internal class AppOpenHandler(private val context: Context, private val sdkInstance: SdkInstance) {

    private val tag = "InApp_9.2.1_AppOpenHandler"
    private val repository = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)

    /**
     * If there is a need to sync the data from backend sync will be triggered.
     */
    fun onAppOpen() {
        try {
            sdkInstance.logger.log { "$tag onAppOpen() : Processing app open" }
            val time = TimeUtils.currentSeconds()
            if (isSyncDue(time)) {
                clearHtmlAssets()
                // Stored only after clearing succeeds, so a failed clear leaves the old time and
                // the next app open tries again.
                repository.storeLastHtmlAssetsDeleteTime(time)
            }

            // The controller's app-open handling runs before the meta sync.
            InAppInstanceProvider.getControllerForInstance(sdkInstance).onAppOpen(context)
            InAppInstanceProvider.getControllerForInstance(sdkInstance).syncMeta(context, SyncType.APP_OPEN)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag onAppOpen() : " }
        }
    }

    // Html assets are cleared at most once every 900 seconds.
    private fun isSyncDue(time: Long): Boolean {
        // With a last delete at 1000, time 1900 is not due (1900 < 1900 is false) while 1901 is.
        return 900L + repository.getLastHtmlAssetsDeleteTime() < time
    }

    private fun clearHtmlAssets() {
        sdkInstance.logger.log {
            "$tag clearHtmlAssetsCache() : clearing html assets"
        }
        val campaignMapper = CampaignMapper()
        // Maps all stored campaigns, keeps only HTML ones and collects their ids as a set, so only
        // those assets are deleted.
        val inAppCampaigns = campaignMapper.entitiesToCampaigns(repository.getAllCampaigns())
            .filter { it.campaignMeta.inAppType == InAppType.HTML }
            .map { it.campaignMeta.campaignId }.toSet()
        BitmapLoader(context, sdkInstance).deleteHtmlAssets(inAppCampaigns)
    }
}
