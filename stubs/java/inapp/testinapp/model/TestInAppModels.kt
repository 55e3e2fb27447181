// Stand-in for the marketing SDK in-app module's test in-app models (not served): the test session, an event
// to track and the event as stored.
package inapp.testinapp.model

import com.moengage.core.Properties
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

class TestInAppSession(val campaignId: String, val attributes: JSONObject)

class TestInAppEventTrackingData(val eventName: String, val properties: Properties, val campaignContext: JSONObject?) {
    override fun toString(): String = "TestInAppEventTrackingData(eventName='$eventName', properties=$properties)"
}

class TestInAppEventEntity(val name: String, val attributes: Map<String, Any?>, val campaignContext: JSONObject?, val time: Long)

class TestInAppBatch(val campaignId: String, val attributes: JSONObject, val events: List<TestInAppEventEntity>, val campaignPath: JsonObject?)
