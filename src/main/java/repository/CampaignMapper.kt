package repository

import app.inapp.model.Campaign
import app.inapp.state.InAppState
import campaign.CampaignMeta
import campaign.InAppCampaign
import campaign.Trigger
import com.moengage.inapp.internal.model.enums.InAppType
import org.json.JSONObject

/** Maps stored in-app campaigns and campaign meta JSON to the in-app campaign model. */
class CampaignMapper {

    fun entityToCampaign(entity: Campaign): InAppCampaign =
        InAppCampaign(entity.type, entity.state, metaFromJson(JSONObject(entity.campaignMeta)))

    fun entitiesToCampaigns(entities: List<Campaign>): List<InAppCampaign> = entities.map { entityToCampaign(it) }

    // A campaign from its meta JSON alone: never shown yet.
    fun campaignFromJson(json: JSONObject): InAppCampaign =
        InAppCampaign(json.optString("type"), InAppState(0, 0, false), metaFromJson(json))

    private fun metaFromJson(json: JSONObject) = CampaignMeta(
        json.getString("campaign_id"),
        json.optString("template_type"),
        InAppType.valueOf(json.optString("inapp_type", InAppType.NATIVE.name)),
        json.optLong("expiry_time"),
        json.optJSONObject("trigger")?.let { Trigger(it) }
    )
}
