/*
 * Each put writes into one JSONObject and returns the builder, and build hands back that same
 * object.
 */
package app.utils

import org.json.JSONObject

class JsonBuilder(private val json: JSONObject = JSONObject()) {

    fun putString(key: String, value: String?): JsonBuilder = apply { json.put(key, value) }

    fun putBoolean(key: String, value: Boolean): JsonBuilder = apply { json.put(key, value) }

    fun build(): JSONObject = json
}
