// Stand-in for the marketing SDK in-app module's test in-app serializer (not served): a test in-app event and
// a batch of them as JSON.
package inapp.trigger

import app.json.JsonConverter
import inapp.testinapp.model.TestInAppBatch
import inapp.testinapp.model.TestInAppEventEntity
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONObject

internal object NortaVanSerializer {
    fun nortaVanEventToJson(event: TestInAppEventEntity): JsonObject = buildJsonObject {
        put("name", event.name)
        put("attributes", JsonConverter.toJsonObject(JSONObject(event.attributes)))
        event.campaignContext?.let { put("campaign_context", JsonConverter.toJsonObject(it)) }
        put("time", event.time)
    }

    fun nortaVanBatchToJson(batch: TestInAppBatch): JsonObject = buildJsonObject {
        put("campaign_id", batch.campaignId)
        put("attributes", JsonConverter.toJsonObject(batch.attributes))
        put("events", JsonArray(batch.events.map { nortaVanEventToJson(it) }))
        batch.campaignPath?.let { put("campaign_path", it) }
    }
}
