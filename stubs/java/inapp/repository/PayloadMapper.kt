// Stand-in for the marketing SDK in-app module's payload mapper (not served): a stored test in-app event back
// from the JSON the test in-app serializer wrote.
package inapp.repository

import com.moengage.core.internal.utils.CoreUtils
import inapp.testinapp.model.TestInAppEventEntity
import org.json.JSONObject

internal class PayloadMapper {
    fun nortaVanEventFromJson(json: JSONObject) = TestInAppEventEntity(
        json.getString("name"),
        CoreUtils.jsonToMap(json.optJSONObject("attributes")),
        json.optJSONObject("campaign_context"),
        json.getLong("time")
    )
}
