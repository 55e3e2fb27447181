/*
 * Wraps a SharedPreferences file with typed getters and putters. Each put opens its own editor and
 * saves with apply, so the disk write is asynchronous and several puts are not grouped.
 * getSharedPreference opens the file under one fixed name in private mode.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

// The SDK's key-value settings of one instance, over its SharedPreferences file.
class Preference(private val sharedPreferences: SharedPreferences) {

    /**
     * Returns defaultValue when the key is absent, and defaultValue may itself be null.
     */
    fun getString(key: String, defaultValue: String?): String? = sharedPreferences.getString(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    fun putString(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()
}

// The SDK's settings shared by all its instances.
fun getSharedPreference(context: Context) =
    Preference(context.getSharedPreferences("sdk_shared_preference", Context.MODE_PRIVATE))
