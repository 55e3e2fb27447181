/*
 * Converts in-app records between database cursor rows and ContentValues, one reader and one
 * writer per record type, plus small single-column helpers. Readers take values by fixed column
 * position, so they depend on the query's projection order. Writers set values by column name.
 * Campaign meta, batch payloads and stat payloads are encrypted on write and decrypted on read
 * through CryptoUtils with this instance's SdkInstance. Campaign state is stored as JSON text
 * through CampaignMapper. An instance is tied to one SdkInstance, which is why migration builds
 * one for each side.
 */
package app.inapp.migration

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.moengage.core.internal.model.SdkInstance
import app.core.security.CryptoUtils
import app.inapp.batch.InAppBatchEntity
import app.inapp.batch.InAppEventEntity
import app.inapp.mapper.CampaignMapper
import app.inapp.model.Campaign
import app.inapp.model.StatEntity
import app.inapp.state.InAppState
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.json.JSONObject

internal class InAppMarshaller(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    private val tag = "InApp_9.2.1_Marshaller"

    /**
     * Indices follow the projection: 0 id, 1 campaign id, 2 type, 3 status, 4 state JSON, 5
     * priority, 6 last updated, 7 template type, 8 deletion, 9 last received, 10 encrypted meta. A
     * null template type becomes "". Invalid JSON in column 4 makes the JSONObject constructor
     * throw out of this method.
     */
    fun readCampaign(cursor: Cursor): Campaign {
        val campaign = Campaign(
            autoId = cursor.getLong(0),
            campaignId = cursor.getString(1),
            type = cursor.getString(2),
            status = cursor.getString(3),
            templateType = cursor.getString(7) ?: "",
            state = CampaignMapper().toInAppState(
                JSONObject(
                    cursor.getString(4)
                )
            ),
            priority = cursor.getLong(5),
            lastUpdatedTime = cursor.getLong(6),
            deletionTime = cursor.getLong(8),
            lastReceivedTime = cursor.getLong(9),
            campaignMeta = CryptoUtils.decrypt(
                context,
                sdkInstance,
                cursor.getString(10)
            )
        )
        return campaign
    }

    /**
     * Starts at the first row whatever the cursor's current position. A null or empty cursor
     * returns an empty list. The cursor is left open for the caller to close.
     */
    fun readCampaigns(cursor: Cursor?): List<Campaign> {
        if (cursor == null || !cursor.moveToFirst()) {
            return emptyList()
        }
        val campaigns = mutableListOf<Campaign>()
        do {
            campaigns.add(readCampaign(cursor))
        } while (cursor.moveToNext())
        return campaigns
    }

    fun campaignToContentValues(campaign: Campaign): ContentValues {
        val contentValues = ContentValues()
        // -1 marks an entity with no id, so _id is left out of the values. Any other id is written
        // as is; for example, a campaign read with autoId 42 is inserted with _id 42.
        if (campaign.autoId != -1L) {
            contentValues.put(
                "_id",
                campaign.autoId
            )
        }
        contentValues.apply {
            put("campaign_id", campaign.campaignId)
            put("type", campaign.type)
            put("status", campaign.status)
            // This is the inverse of the parse in readCampaign, so a written row can be read back
            // into the same state.
            put(
                "state",
                CampaignMapper().toJson(campaign.state).toString()
            )
            put("priority", campaign.priority)
            put("last_updated_time", campaign.lastUpdatedTime)
            put("template_type", campaign.templateType)
            put("deletion_time", campaign.deletionTime)
            put("last_received_time", campaign.lastReceivedTime)
            // This mirrors the decrypt in readCampaign. Meta read through one instance and written
            // through another is therefore re-encrypted with the second.
            put(
                "campaign_meta",
                CryptoUtils.encrypt(
                    context,
                    sdkInstance,
                    campaign.campaignMeta
                )
            )
        }
        return contentValues
    }

    /**
     * Column 1 is decrypted and then parsed as JSON. The .jsonObject accessor throws if the parsed
     * value is not a JSON object.
     */
    fun readBatchEntity(cursor: Cursor): InAppBatchEntity {
        sdkInstance.logger.log(
            message = { buildBatchLogMessage() }
        )
        return InAppBatchEntity(
            id = cursor.getLong(0),
            payload = Json.parseToJsonElement(
                cursor.getString(
                    1,
                ).let {
                    CryptoUtils.decrypt(
                        context,
                        sdkInstance,
                        it
                    )
                }
            ).jsonObject,
            batchId = cursor.getString(2)
        )
    }

    /**
     * No id column is written. The payload is turned into text with toString before encryption,
     * and the log message includes the whole entity's toString.
     */
    fun batchToContentValues(batchEntity: InAppBatchEntity): ContentValues {
        sdkInstance.logger.log(
            message = { buildTestBatchLogMessage(batchEntity) }
        )
        val values = ContentValues()
        values.put(
            "batch_data",
            CryptoUtils.encrypt(
                context,
                sdkInstance,
                batchEntity.payload.toString()
            )
        )
        values.put("bid", batchEntity.batchId)
        return values
    }

    /**
     * Column 2 holds details and column 3 holds the campaign id, which is not the order of the
     * constructor arguments. Unlike the other payloads, details is read without decryption.
     */
    fun readEvent(cursor: Cursor): InAppEventEntity {
        sdkInstance.logger.log(
            message = { buildTestDataPointLogMessage() }
        )
        return InAppEventEntity(
            id = cursor.getLong(0),
            timestamp = cursor.getLong(1),
            campaignId = cursor.getString(3),
            details = cursor.getString(2)
        )
    }

    /**
     * Writes no id, and stores details as given with no encryption, matching readEvent.
     */
    fun eventToContentValues(eventEntity: InAppEventEntity): ContentValues {
        sdkInstance.logger.log(
            message = { buildTestEventLogMessage(eventEntity) }
        )
        val values = ContentValues()
        values.put("gtime", eventEntity.timestamp)
        values.put("campaign_id", eventEntity.campaignId)
        values.put("details", eventEntity.details)
        return values
    }

    /**
     * Column 3 is decrypted and then parsed into a JSONObject, so invalid decrypted text throws
     * here.
     */
    fun readStat(cursor: Cursor): StatEntity {
        return StatEntity(
            id = cursor.getLong(0),
            timestamp = cursor.getLong(1),
            requestId = cursor.getString(2),
            payload = JSONObject(
                CryptoUtils.decrypt(
                    context,
                    sdkInstance,
                    cursor.getString(3)
                )
            )
        )
    }

    /**
     * Uses the same -1 rule for the id as campaignToContentValues.
     */
    fun statToContentValues(statEntity: StatEntity): ContentValues {
        val contentValues = ContentValues()
        if (statEntity.id != -1L) {
            contentValues.put(
                "_id",
                statEntity.id
            )
        }
        contentValues.apply {
            put("timestamp", statEntity.timestamp)
            put("request_id", statEntity.requestId)
            put(
                "payload",
                CryptoUtils.encrypt(
                    context,
                    sdkInstance,
                    statEntity.payload.toString()
                )
            )
        }
        return contentValues
    }

    /**
     * Holds only the status column, for updating status without touching a row's other fields.
     */
    fun statusToContentValues(status: String): ContentValues {
        val contentValues = ContentValues()
        contentValues.apply {
            put("status", status)
        }
        return contentValues
    }

    /**
     * Collects column 0 of each row. Duplicate values collapse into one entry, and a null or empty
     * cursor gives an empty set. The cursor is not closed here.
     */
    fun readStringSet(cursor: Cursor?): Set<String> {
        val set = mutableSetOf<String>()
        if (cursor != null && cursor.moveToFirst()) {
            do {
                set.add(cursor.getString(0))
            } while (cursor.moveToNext())
        }
        return set
    }

    /**
     * Writes state in the same JSON form as campaignToContentValues, so readCampaign can still
     * parse a row updated this way.
     */
    fun stateToContentValues(state: InAppState): ContentValues {
        val contentValues = ContentValues()
        contentValues.apply {
            put(
                "state",
                CampaignMapper().toJson(state).toString()
            )
        }
        return contentValues
    }

    private fun buildBatchLogMessage() = "$tag batchDataFromCursor():"

    private fun buildTestBatchLogMessage(batchEntity: InAppBatchEntity) =
        "$tag nortaVanBatchToContentValues(): $batchEntity"

    private fun buildTestEventLogMessage(eventEntity: InAppEventEntity) =
        "$tag nortaVanEventToContentValues(): $eventEntity"

    private fun buildTestDataPointLogMessage() = "$tag nortaVanDataPointFromCursor():"
}
