// Stand-in for the marketing SDK in-app module's test in-app event model (not served): an event name and
// the test session meta it belongs to.
package inapp.model

import org.json.JSONObject

class NortaVanEventTrackingData(val eventName: String, val nortaVanMeta: JSONObject? = null, val baseParams: JSONObject? = null) {
    override fun toString(): String = "NortaVanEventTrackingData(eventName='$eventName', nortaVanMeta=$nortaVanMeta, baseParams=$baseParams)"
}
