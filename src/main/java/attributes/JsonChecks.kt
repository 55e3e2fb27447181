package attributes

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// True when the text parses as a JSON object or array.
fun String.isValidJson(): Boolean = try {
    JSONObject(this)
    true
} catch (e: JSONException) {
    try {
        JSONArray(this)
        true
    } catch (e: JSONException) {
        false
    }
}
