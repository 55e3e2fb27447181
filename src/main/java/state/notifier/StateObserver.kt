/*
 * Single-method callback that receives each UserStateData and may throw JSONException.
 */
package state.notifier

import org.json.JSONException

internal fun interface StateObserver {
    @Throws(JSONException::class)
    fun onStateChanged(data: UserStateData)
}
