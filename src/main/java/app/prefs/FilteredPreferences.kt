package app.prefs

import android.content.SharedPreferences

/**
 * Listed keys that are absent from the preferences produce no entry in the result.
 */
class FilteredPreferences(private val prefs: SharedPreferences, private val allowedKeys: Set<String>?) {

    fun readEntries(): Map<String, Any?> {
        val all: Map<String, Any?> = prefs.all

        // A null key set lets every entry through; set values are copied into lists
        return all.filterTo(mutableMapOf()) { (key, _) ->
            allowedKeys?.contains(key) ?: true
        }.mapValues { (_, value) ->
            if (value is Set<*>) value.toList() else value
        }
    }
}
