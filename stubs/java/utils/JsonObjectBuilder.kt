// Stand-in for the marketing SDK core's JSON builder (not served): typed puts into one JSONObject.
package utils

import org.json.JSONObject

class JsonObjectBuilder(private val json: JSONObject = JSONObject()) {
    fun putString(key: String, value: String) = apply { json.put(key, value) }
    fun putLong(key: String, value: Long) = apply { json.put(key, value) }
    fun putBoolean(key: String, value: Boolean) = apply { json.put(key, value) }
    fun build(): JSONObject = json
}
