/*
 * Wraps one JSON object so it travels as a single request payload value.
 */
package app.core.utils

import org.json.JSONObject

data class RequestPayload(val payload: JSONObject)
