// Stand-in for the marketing SDK in-app module's repository (not served): with no in-app back end no campaign
// is stored, so lookups find none and state updates change no row; the html assets' delete time is kept.
package inapp.repository

import app.inapp.model.Campaign
import app.inapp.state.InAppState
import org.json.JSONObject

class InAppRepository {
    private var lastHtmlAssetsDeleteTime = 0L

    fun getCampaignMetaForId(campaignId: String): JSONObject? = null

    fun getCampaignById(campaignId: String): Campaign? = null

    fun getAllCampaigns(): List<Campaign> = emptyList()

    fun updateLastShowTime(time: Long) { }

    fun updateCampaignState(state: InAppState, campaignId: String): Int = 0

    fun updateCache() { }

    fun storeLastHtmlAssetsDeleteTime(time: Long) {
        lastHtmlAssetsDeleteTime = time
    }

    fun getLastHtmlAssetsDeleteTime(): Long = lastHtmlAssetsDeleteTime

    var lastSyncTime = 0L
        private set

    fun getNortaVanMeta(): nortavan.NortaVanSession? = null

    fun getApiSyncInterval(): Long = 900L

    fun updateMetaSync(appId: String, osType: String, baseParams: kotlinx.serialization.json.JsonObject,
        identifiers: kotlinx.serialization.json.JsonObject, meta: nortavan.NortaVanSession?) {
        lastSyncTime = System.currentTimeMillis()
    }

    fun setStatsForQAMetaSync() { }

    fun reset() { }
}
