// Stand-in for the marketing SDK core's JSON data helper (not served): a JSON array of strings as a set.
package app.common

import org.json.JSONArray

object JsonDataUtils {
    fun jsonArrayToSet(array: JSONArray): Set<String> = (0 until array.length()).mapTo(LinkedHashSet()) { array.getString(it) }
}
