/*
 * Persists push notification state for one SDK instance. Campaign ids with their notification ids
 * and sent times go to CAMPAIGNLIST, and repost payloads go to PUSH_REPOST_CAMPAIGNS. Clicks are
 * flagged on MESSAGES rows. The last shown tag, the last shown campaign id and the permission
 * request count live in the preference store of the same storage dependencies. PayloadMapper
 * converts payloads to ContentValues for writes and cursor rows back to Bundles or payloads for
 * reads. Most methods catch failures, log them and return -1, null, false or an empty list instead
 * of throwing, and each method that reads a cursor closes it in a finally block.
 */
package push.repository

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import app.core.db.QueryParams
import app.core.db.StorageDependencies
import app.core.db.WhereClause
import core.ContextUtils
import payload.NotificationPayload
import com.moengage.core.internal.model.SdkInstance
import utils.TimeUtils

/**
 * Uses its context and SDK instance both to resolve storage dependencies once at construction and
 * to call the ContextUtils helpers for campaign storage, permission status and notification state.
 */
internal class LocalRepositoryImpl(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : LocalRepository {


    private val logTag = "PushBase_9.2.1_LocalRepositoryImpl"

    /**
     * Resolved once when the repository is built; its dbAdapter serves the table queries and its
     * preference store backs the tag, campaign id and request count values.
     */
    private val databaseManager: StorageDependencies =
        ContextUtils.getStorageDependencies(context, sdkInstance)

    private val payloadMapper = PayloadMapper(context, sdkInstance)

    /**
     * Adds a CAMPAIGNLIST row linking the campaign to its notification id and sent time, which the
     * notification-id lookups below read newest-first; returns the insert result, or -1 if
     * building or inserting throws.
     */
    override fun storeCampaignId(
        campaignId: String,
        notificationId: String?,
        sentTime: Long
    ): Long {
        try {
            val contentValues = payloadMapper.campaignListContentValues(
                campaignId = campaignId,
                // entry expires 28 days after it is stored
                expiry = TimeUtils.currentMillis() + 2419200000L,
                notificationId = notificationId,
                sentTime = sentTime
            )
            return databaseManager.dbAdapter.insert(
                "CAMPAIGNLIST",
                contentValues
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag storeCampaignId() : " }
        }
        return -1
    }

    /**
     * Conversion goes through the mapper, but the write goes through
     * ContextUtils.storePushCampaign rather than dbAdapter; any exception yields -1.
     */
    override fun storeCampaign(campaignPayload: NotificationPayload): Long {
        try {
            val contentValues = payloadMapper.campaignPayloadToContentValues(campaignPayload)
            return ContextUtils.storePushCampaign(context, sdkInstance, contentValues)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag storeCampaign() : " }
        }
        return -1
    }

    /**
     * Upserts by campaign id: the payload is first turned into a repost record with the given
     * expiry, then an existing PUSH_REPOST_CAMPAIGNS row is updated or a new one inserted.
     */
    override fun storeRepostCampaign(
        notificationPayload: NotificationPayload,
        expiryTime: Long
    ): Long {
        try {
            val notification = payloadMapper.toRepostCampaign(notificationPayload, expiryTime)
            val contentValues = payloadMapper.repostCampaignToContentValues(notification)
            val campaignId = notification.campaignId
            // The update branch returns the update result widened to Long and the insert branch
            // returns the insert result, so a positive value means different things per branch; a
            // blank campaign id always inserts because the existence check returns false for it.
            return if (doesRepostCampaignExist(campaignId)) {
                databaseManager.dbAdapter.update(
                    "PUSH_REPOST_CAMPAIGNS",
                    contentValues,
                    WhereClause("campaign_id = ? ", arrayOf(campaignId))
                ).toLong()
            } else {
                databaseManager.dbAdapter.insert(
                    "PUSH_REPOST_CAMPAIGNS",
                    contentValues
                )
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag storeCampaign() : " }
        }
        return -1
    }

    /**
     * Reads the first PUSH_REPOST_CAMPAIGNS row for the campaign as a Bundle; null when there is
     * no row, the cursor is null or reading throws.
     */
    override fun getCampaignPayloadForCampaignId(campaignId: String): Bundle? {
        sdkInstance.logger.log { "$logTag getCampaignPayloadForCampaignId() : $campaignId" }
        var cursor: Cursor? = null
        try {
            cursor = getTemplatePayloadCursor(campaignId)
            if (cursor?.moveToFirst() == true) {
                // The return expression is evaluated before the finally block runs, so the mapper
                // reads the cursor before it is closed.
                return payloadMapper.bundleFromCursor(cursor)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag getCampaignPayloadForCampaignId() : " }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Same lookup and null rules as getCampaignPayloadForCampaignId, but the first row is mapped
     * to a NotificationPayload instead of a Bundle.
     */
    override fun getTemplatePayload(campaignId: String): NotificationPayload? {
        sdkInstance.logger.log { "$logTag getTemplatePayload() : $campaignId" }
        var cursor: Cursor? = null
        try {
            cursor = getTemplatePayloadCursor(campaignId)
            if (cursor?.moveToFirst() == true) {
                return payloadMapper.campaignPayloadFromCursor(cursor)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag getTemplatePayload() : " }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Collects the payload of every repost row whose expiry_time is at or after now; a row
     * expiring at 1000 is kept when now is 1000 and dropped at 1001.
     */
    override fun getCampaignPayloadsForActiveCampaigns(): List<Bundle> {
        sdkInstance.logger.log { "$logTag getCampaignPayloadsForActiveCampaigns() : " }
        val repostCampaigns = mutableListOf<Bundle>()
        var cursor: Cursor? = null
        try {
            val selection = "expiry_time >=? "
            val selectionArgs = arrayOf(TimeUtils.currentMillis().toString())
            val query = QueryParams(
                arrayOf("campaign_payload"),
                WhereClause(selection, selectionArgs)
            )
            cursor = databaseManager.dbAdapter.query("PUSH_REPOST_CAMPAIGNS", query)
            if (cursor?.moveToFirst() == true) {
                // Rows the mapper cannot turn into a Bundle are skipped without ending the loop;
                // if an exception hits mid-loop, the bundles gathered so far are still returned.
                do {
                    payloadMapper.bundleFromCursor(cursor)?.let {
                        repostCampaigns.add(it)
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag getCampaignPayloadsForActiveCampaigns() : " }
        } finally {
            cursor?.close()
        }
        return repostCampaigns
    }


    /**
     * Returns the newest sent_time recorded for a notification id in CAMPAIGNLIST, or -1 for a
     * blank id, no match or an error.
     */
    override fun getLatestNotificationSentTime(notificationId: String): Long {
        if (notificationId.isBlank()) {
            return -1
        }
        var cursor: Cursor? = null
        try {
            val whereClause = "notification_id =?"
            val whereArgs = arrayOf(notificationId)
            // Ordering by sent_time DESC puts the newest row first, so with rows sent at 100 and
            // 250 the first row yields 250.
            val query = QueryParams(
                arrayOf("notification_id", "sent_time"),
                WhereClause(whereClause, whereArgs),
                null,
                null,
                "sent_time DESC"
            )
            cursor = databaseManager.dbAdapter.query("CAMPAIGNLIST", query)
            if (cursor?.moveToFirst() == true) {
                // getColumnIndexOrThrow throws if the column is absent, and the catch below turns
                // that into -1.
                val columnId = cursor.getColumnIndexOrThrow("sent_time")
                val sentTime = cursor.getLong(columnId)
                sdkInstance.logger.log {
                    "${logTag} isLatestNotification() : previousSentTime: $sentTime"
                }
                return sentTime;
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "${logTag} isLatestNotification() : "
            }
        } finally {
            cursor?.close()
        }
        return -1
    }

    /**
     * Finds the campaign id most recently sent under this notification id, then loads that
     * campaign's stored payload from the repost table; null if either step finds nothing.
     */
    override fun getLastCampaignWithNotificationId(notificationId: String): NotificationPayload? {
        if (notificationId.isBlank()) {
            return null
        }
        var cursor: Cursor? = null
        try {
            val whereClause = "notification_id =?"
            val whereArgs = arrayOf(notificationId)
            val query = QueryParams(
                arrayOf("campaign_id"),
                WhereClause(whereClause, whereArgs),
                null,
                null,
                "sent_time DESC"
            )
            cursor = databaseManager.dbAdapter.query("CAMPAIGNLIST", query)
            if (cursor?.moveToFirst() == true) {
                val columnId = cursor.getColumnIndexOrThrow("campaign_id")
                val campaignId = cursor.getString(columnId)
                // getTemplatePayload opens its own cursor while this one is still open and handles
                // its own errors, returning null when the campaign has no repost row.
                return getTemplatePayload(campaignId)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag getLastCampaignWithNotificationId() : " }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Marks the inbox message for this push as clicked and returns the update result, or -1 when
     * the campaign id is missing, no received time is available or an error occurs.
     */
    override fun updateNotificationClick(pushPayload: Bundle): Int {
        try {
            val campaignId = pushPayload.getString("gcm_campaign_id")
                ?: return -1
            val values = payloadMapper.clickContentValues(true)
            // Matching by campaign id comes first; a blank id fails the existence check and drops
            // through to the received-time path.
            if (doesCampaignExistInInbox(campaignId)) {
                return databaseManager.dbAdapter.update(
                    "MESSAGES",
                    values,
                    WhereClause("campaign_id = ? ", arrayOf(campaignId))
                )
            }
            // fall back to matching the inbox row by its received time
            val receivedTime = pushPayload.getLong("MOE_MSG_RECEIVED_TIME", -1)
            // -1 is also the getLong default, so a missing key stops here before any gtime match
            // is tried.
            if (receivedTime == -1L) {
                sdkInstance.logger.log { "$logTag updateNotificationClick() : Cannot update click, received time not present" }
                return -1
            }
            // The received time must equal gtime exactly, and every MESSAGES row with that gtime
            // gets the click values.
            return databaseManager.dbAdapter.update(
                "MESSAGES",
                values,
                WhereClause("gtime = ? ", arrayOf(receivedTime.toString()))
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag updateNotificationClick() : " }
        }
        return -1
    }

    /**
     * Shared by both template lookups; the caller owns the returned cursor and closes it. Only
     * Exception is caught here, and the null it then returns is treated by callers as no row
     * through their safe-call moveToFirst check.
     */
    private fun getTemplatePayloadCursor(campaignId: String): Cursor? {
        sdkInstance.logger.log { "$logTag getTemplatePayloadCursor() : $campaignId" }
        try {
            val selection = "campaign_id =? "
            val selectionArgs = arrayOf(campaignId)
            val query = QueryParams(
                arrayOf("campaign_payload"),
                WhereClause(selection, selectionArgs)
            )
            return databaseManager.dbAdapter.query("PUSH_REPOST_CAMPAIGNS", query)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag getTemplatePayloadCursor() : " }
        }
        return null
    }

    /**
     * Empties the three tables with no where clause, in the order MESSAGES, CAMPAIGNLIST,
     * PUSH_REPOST_CAMPAIGNS; one try wraps all three, so a throwing delete skips the later ones,
     * and preference values are left as they are.
     */
    override fun clearData() {
        try {
            with(databaseManager.dbAdapter) {
                delete(
                    "MESSAGES",
                    null
                )
                delete(
                    "CAMPAIGNLIST",
                    null
                )
                delete(
                    "PUSH_REPOST_CAMPAIGNS",
                    null
                )
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag clearData() : " }
        }
    }

    override fun setLastShownNotificationTag(tag: String) {
        databaseManager.preference.putString("PREF_LAST_SHOWN_NOTIFICATION_TAG", tag)
    }

    /**
     * Shares its key with setLastShownNotificationTag and falls back to an empty string when
     * nothing is stored or the store returns null; the campaign id pair below follows the same
     * rule.
     */
    override fun getLastShownNotificationTag(): String {
        return databaseManager.preference.getString("PREF_LAST_SHOWN_NOTIFICATION_TAG", "") ?: ""
    }

    override fun setLastShownCampaignId(campaignId: String) {
        databaseManager.preference.putString("PREF_LAST_SHOWN_CAMPAIGN_ID", campaignId)
    }

    override fun getLastShownCampaignId(): String {
        return databaseManager.preference.getString("PREF_LAST_SHOWN_CAMPAIGN_ID", "") ?: ""
    }

    /**
     * Permission status is written through ContextUtils, not through this repository's preference
     * store.
     */
    override fun setPushPermissionStatus(status: Boolean) {
        ContextUtils.storePushPermissionStatus(context, sdkInstance, status)
    }

    /**
     * Reads the enabled flag from ContextUtils' notification state on every call; nothing is
     * cached here.
     */
    override fun areNotificationsEnabled(): Boolean {

        return ContextUtils.getNotificationState(context, sdkInstance).isEnabled
    }

    /**
     * count is an increment, not a new total: with 2 saved and count 1 the stored value becomes 3.
     * The read and the write are separate preference calls.
     */
    override fun updatePushPermissionRequestCount(count: Int) {
        sdkInstance.logger.log { "$logTag updatePushPermissionRequestCount() : " }
        val savedCount = databaseManager.preference.getInt("notification_permission_request_count", 0)
        databaseManager.preference.putInt("notification_permission_request_count", savedCount + count)
    }

    override fun getPushPermissionRequestCount(): Int {
        sdkInstance.logger.log { "$logTag getPushPermissionRequestCount() : " }
        return databaseManager.preference.getInt("notification_permission_request_count", 0)
    }

    /**
     * Looks in MESSAGES for the campaign id; a blank id returns false without querying, and errors
     * also yield false.
     */
    private fun doesCampaignExistInInbox(campaignId: String): Boolean {
        var cursor: Cursor? = null
        try {
            if (campaignId.isBlank()) {
                return false
            }
            val whereClause = "campaign_id = ? "
            val whereArgs = arrayOf(campaignId)
            val query = QueryParams(
                arrayOf("campaign_id"),
                WhereClause(whereClause, whereArgs)
            )
            cursor = databaseManager.dbAdapter.query("MESSAGES", query)
            if (cursor?.moveToFirst() == true) {
                return true
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag doesCampaignExistInInbox() : " }
        } finally {
            cursor?.close()
        }
        return false
    }

    /**
     * Same check against PUSH_REPOST_CAMPAIGNS, used by storeRepostCampaign to choose between
     * update and insert.
     */
    private fun doesRepostCampaignExist(campaignId: String): Boolean {
        var cursor: Cursor? = null
        try {
            if (campaignId.isBlank()) {
                return false
            }
            val whereClause = "campaign_id =? "
            val whereArgs = arrayOf(campaignId)
            val query = QueryParams(
                arrayOf("campaign_id"),
                WhereClause(whereClause, whereArgs)
            )
            cursor = databaseManager.dbAdapter.query("PUSH_REPOST_CAMPAIGNS", query)
            if (cursor?.moveToFirst() == true) {
                return true
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag doesCampaignExists() : " }
        } finally {
            cursor?.close()
        }
        return false
    }

    /**
     * Same check against CAMPAIGNLIST, the table storeCampaignId writes to.
     */
    override fun doesCampaignExist(campaignId: String): Boolean {
        var cursor: Cursor? = null
        try {
            if (campaignId.isBlank()) {
                return false
            }
            val whereClause = "campaign_id =? "
            val whereArgs = arrayOf(campaignId)
            val query = QueryParams(
                arrayOf("campaign_id"),
                WhereClause(whereClause, whereArgs)
            )
            cursor = databaseManager.dbAdapter.query("CAMPAIGNLIST", query)
            if (cursor?.moveToFirst() == true) {
                return true
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag doesCampaignExists() : " }
        } finally {
            cursor?.close()
        }
        return false
    }

}
