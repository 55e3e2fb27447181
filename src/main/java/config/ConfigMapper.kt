package config

import app.core.config.RemoteConfig
import org.json.JSONObject

/** Reads the SDK config api's response body into the remote config. */
object ConfigMapper {
    fun parse(data: String): JSONObject = JSONObject(data)

    fun map(json: JSONObject): RemoteConfig = RemoteConfig(json.optBoolean("is_app_enabled", true))
}
