package app.inapp.mapper

import app.inapp.state.InAppState
import org.json.JSONObject

class CampaignMapper {

    fun toInAppState(json: JSONObject) = InAppState(
        json.optLong("show_count", 0),
        json.optLong("last_show_time", 0),
        json.optBoolean("is_clicked", false)
    )

    fun toJson(state: InAppState): JSONObject = JSONObject()
        .put("show_count", state.showCount)
        .put("last_show_time", state.lastShowTime)
        .put("is_clicked", state.isClicked)
}
