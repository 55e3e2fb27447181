/*
 * Wraps a service id in a one-field JSON object and returns the text that Utils.encryptStringWO
 * produces from it.
 */
package app.toggle2

import com.dortedex.net.helper.Utils
import com.google.gson.JsonObject

class ServiceIdEncoder {
    companion object {
        fun postServiceId(serviceid: String): String? {
            val jsonObject = JsonObject()
            // For serviceid "abc" the JSON text is {"serviceid":"abc"}.
            jsonObject.addProperty("serviceid", serviceid)
            return Utils.encryptStringWO(jsonObject.toString())
        }
    }
}
