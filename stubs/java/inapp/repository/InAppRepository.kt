// Stand-in for the marketing SDK in-app module's repository (not served): with no in-app back end no campaign
// is stored, so lookups find none and state updates change no row; the html assets' delete time is kept, and
// test in-app data points and batches are kept in memory.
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

    fun getNortaVanSession(): inapp.testinapp.model.TestInAppSession? = null

    private val nortaVanDataPoints = mutableListOf<app.inapp.batch.InAppEventEntity>()
    private val nortaVanBatches = mutableListOf<app.inapp.batch.InAppBatchEntity>()
    private var nortaVanRowId = 0L

    @Synchronized
    fun saveNortaVanDataPoint(event: app.inapp.batch.InAppEventEntity): Long =
        (++nortaVanRowId).also { nortaVanDataPoints.add(event.copy(id = it)) }

    @Synchronized
    fun getNortaVanDataPoints(limit: Int): List<app.inapp.batch.InAppEventEntity> = nortaVanDataPoints.take(limit)

    @Synchronized
    fun deleteNortaVanDataPoints(events: List<app.inapp.batch.InAppEventEntity>): Long {
        val count = nortaVanDataPoints.size
        nortaVanDataPoints.removeAll(events.toSet())
        return (count - nortaVanDataPoints.size).toLong()
    }

    @Synchronized
    fun saveNortaVanBatch(batch: app.inapp.batch.InAppBatchEntity): Long =
        (++nortaVanRowId).also { nortaVanBatches.add(batch.copy(id = it)) }

    @Synchronized
    fun getNortaVanBatches(limit: Int): List<app.inapp.batch.InAppBatchEntity> = nortaVanBatches.take(limit)

    @Synchronized
    fun deleteNortaVanBatch(batch: app.inapp.batch.InAppBatchEntity) {
        nortaVanBatches.remove(batch)
    }

    // With no in-app back end no batch is received, so every sync fails and the batch stays stored.
    fun syncNortaVanData(context: android.content.Context, batchId: String,
        payload: kotlinx.serialization.json.JsonObject, meta: kotlinx.serialization.json.JsonObject): model.CampaignResponse =
        model.EmptyResult()
}
