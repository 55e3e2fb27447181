/*
 * Converts a campaign's display state to and from JSON, and builds Campaign values from
 * sync-response JSON. toInAppState and toJson use the same three keys, so a state written by
 * toJson reads back unchanged.
 */
package app.inapp.mapper

import app.inapp.model.Campaign
import app.inapp.state.InAppState
import org.json.JSONObject

class CampaignMapper {

    /**
     * Missing or unconvertible keys fall back to zero counts and not clicked, so an empty object
     * gives a fresh state.
     */
    fun toInAppState(json: JSONObject) = InAppState(
        json.optLong("show_count", 0),
        json.optLong("last_show_time", 0),
        json.optBoolean("is_clicked", false)
    )

    /**
     * The keys written here must match those toInAppState reads.
     */
    fun toJson(state: InAppState): JSONObject = JSONObject()
        .put("show_count", state.showCount)
        .put("last_show_time", state.lastShowTime)
        .put("is_clicked", state.isClicked)

    // A campaign from the sync response: not yet stored (autoId -1), never shown, the whole JSON kept as its meta.
    fun campaignFromJson(json: JSONObject) = Campaign(
        autoId = -1,
        campaignId = json.getString("campaign_id"),
        type = json.getString("type"),
        status = json.optString("status"),
        templateType = json.optString("template_type"),
        state = InAppState(0, 0, false),
        priority = json.optLong("priority"),
        lastUpdatedTime = json.optLong("updated_time"),
        deletionTime = json.optLong("expiry_time"),
        lastReceivedTime = System.currentTimeMillis(),
        campaignMeta = json.toString()
    )
}
