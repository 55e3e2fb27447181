package freequota

import org.json.JSONObject

/** Builds the request body that turns the free-quota toggle on or off for one service id. */
object ServiceIdFormatter {
    fun postServiceId(serviceId: String): String = JSONObject().put("service_id", serviceId).toString()
}
