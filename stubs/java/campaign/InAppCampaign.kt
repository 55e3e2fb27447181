// Stand-in for the marketing SDK in-app module's stored campaign model (not served): a campaign's type, its
// meta (id, template and in-app type, expiry in seconds, trigger) and its show state.
package campaign

import app.inapp.state.InAppState
import com.moengage.inapp.internal.model.enums.InAppType
import org.json.JSONObject

class InAppCampaign(val campaignType: String, val campaignState: InAppState, val campaignMeta: CampaignMeta)

class CampaignMeta(
    val campaignId: String,
    val templateType: String,
    val inAppType: InAppType,
    val expiryTime: Long,
    val trigger: Trigger?,
)

class Trigger(private val json: JSONObject) {
    fun toJson(): JSONObject = json
}
