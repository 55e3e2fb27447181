// Stand-in for the marketing SDK push module's payload mapper (not served): campaign rows as content values
// and back; a stored campaign's payload is its bundle's string values as JSON.
package push.repository

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import org.json.JSONObject
import payload.NotificationPayload

internal class PayloadMapper(private val context: Context, private val sdkInstance: SdkInstance) {
    class RepostCampaign(val campaignId: String, val payload: String, val expiryTime: Long)

    fun campaignListContentValues(campaignId: String, expiry: Long, notificationId: String?, sentTime: Long) =
        ContentValues().apply {
            put("campaign_id", campaignId)
            put("ttl", expiry)
            put("notification_id", notificationId)
            put("sent_time", sentTime)
        }

    fun campaignPayloadToContentValues(payload: NotificationPayload) = ContentValues().apply {
        put("campaign_id", payload.campaignId)
        put("msg", toJson(payload.payload).toString())
        put("gtime", System.currentTimeMillis())
        put("msgclicked", 0)
    }

    fun toRepostCampaign(payload: NotificationPayload, expiryTime: Long) =
        RepostCampaign(payload.campaignId, toJson(payload.payload).toString(), expiryTime)

    fun repostCampaignToContentValues(campaign: RepostCampaign) = ContentValues().apply {
        put("campaign_id", campaign.campaignId)
        put("campaign_payload", campaign.payload)
        put("expiry_time", campaign.expiryTime)
    }

    fun bundleFromCursor(cursor: Cursor): Bundle? =
        cursor.getString(cursor.getColumnIndexOrThrow("campaign_payload"))?.let { CoreUtils.jsonToBundle(JSONObject(it)) }

    fun campaignPayloadFromCursor(cursor: Cursor): NotificationPayload? =
        bundleFromCursor(cursor)?.let { NotificationPayload(it.getString("gcm_campaign_id") ?: "", it) }

    fun clickContentValues(clicked: Boolean) = ContentValues().apply { put("msgclicked", if (clicked) 1 else 0) }

    private fun toJson(bundle: Bundle) = JSONObject().apply { bundle.keySet().forEach { put(it, bundle.getString(it)) } }
}
