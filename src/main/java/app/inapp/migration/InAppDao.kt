/*
 * Declares the storage operations the in-app module relies on: campaign lookup and cleanup, sync
 * bookkeeping, batch and event queues, stats and config. None of these operations is implemented
 * here.
 */
package app.inapp.migration

import config.InAppConfig
import app.request.BaseRequest
import app.inapp.batch.InAppBatchEntity
import app.inapp.batch.InAppEventEntity
import app.inapp.model.Campaign
import app.inapp.model.StatEntity
import app.inapp.model.SyncState
import app.inapp.state.InAppState
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import org.json.JSONException

interface InAppDao {

    fun getActiveCampaigns(): List<Campaign>

    fun clearCampaigns()

    fun saveCampaigns(newCampaigns: List<Campaign>)

    fun getCampaign(campaignId: String): Campaign?

    fun getAllCampaigns(): List<Campaign>

    fun deleteOlderThan(deleteTime: Long)

    fun getDeletedCampaigns(): List<Campaign>

    fun getExpiredCampaigns(): List<Campaign>

    fun clear()

    fun getLastSyncTime(): Long

    fun updateState(state: InAppState, campaignId: String): Int

    fun resetSync()

    fun isEmpty(): Boolean

    fun getCampaignCount(): Long

    fun getGlobalDelay(): Long

    fun getSyncStatus(): String?

    fun saveNortaVanMeta(nortaVanMeta: String)

    fun saveGlobalDelay(globalDelay: Long)

    fun getCampaignsForSync(): List<Campaign>

    fun getPendingCampaigns(): List<Campaign>

    fun saveSyncInterval(syncInterval: Long)

    fun saveNextSyncTime(nextSyncTime: Long)

    @Throws(JSONException::class, InvalidEncryptionKeyException::class)
    fun sync(): BaseRequest

    fun getSyncState(): SyncState

    fun saveLastSyncTime(time: Long)

    fun getCount(): Int

    fun insertBatch(batchEntity: InAppBatchEntity): Long

    fun deleteBatch(batchEntity: InAppBatchEntity): Int

    /**
     * The batchSize parameters here and on getBatchEvents and getStats set how many entries the
     * caller asks for in one call.
     */
    fun getBatchEntities(batchSize: Int): List<InAppBatchEntity>

    fun insertEvent(event: InAppEventEntity): Long

    fun insertEvents(dataPoints: List<InAppEventEntity>): Long

    fun getBatchEvents(batchSize: Int): List<InAppEventEntity>

    /**
     * The insert methods return Long, and the delete and update methods return Int.
     */
    fun insertStat(statModel: StatEntity): Long

    fun deleteStat(stat: StatEntity): Int

    fun getStats(batchSize: Int): List<StatEntity>

    fun getConfig(): InAppConfig
}
