/*
 * Wraps one lazily created Firebase Remote Config instance, sets it up, and reads typed values
 * from it. Call init first: if a Firebase app exists, it sets a one-hour minimum fetch interval
 * and XML defaults, then setupFetch fetches once, activates on success, and registers a listener
 * that activates later updates. The getters read activated values and fall back to false or an
 * empty string when the stored text is "null". The object getters parse that string with Gson.
 */
package app.core

import android.content.Context
import com.dortedex.net.R
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.Gson
import java.lang.reflect.Type

object RemoteConfigManager {
    private val remoteConfigLazy = lazy { createRemoteConfig() }

    private fun createRemoteConfig(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }

    fun getRemoteConfig(): FirebaseRemoteConfig {
        return remoteConfigLazy.value
    }

    fun init(context: Context) {
        val config = FirebaseApp.getApps(context)
        // Without an initialised Firebase app, nothing is configured, fetched or listened for.
        if (config.isNotEmpty()) {
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()

            val defaultValue = R.xml.remote_config_defaults
            getRemoteConfig().setConfigSettingsAsync(configSettings)
            getRemoteConfig().setDefaultsAsync(defaultValue)

            setupFetch()
        }
    }

    private fun setupFetch() {
        // Passing 0 as the cache age makes this first fetch skip the one-hour interval set in
        // init.
        getRemoteConfig().fetch(0).addOnCompleteListener {
            this.activateIfSuccessful(it)
        }
        val listener = RemoteConfigUpdateListener()
        getRemoteConfig().addOnConfigUpdateListener(listener)
    }

    private fun activateIfSuccessful(task: Task<*>) {
        if (task.isSuccessful) {
            getRemoteConfig().activate()
        }
    }

    private class RemoteConfigUpdateListener : ConfigUpdateListener {
        override fun onError(error: FirebaseRemoteConfigException) {
            error.printStackTrace()
        }

        override fun onUpdate(configUpdate: ConfigUpdate) {
            // Activating right away makes pushed values visible to the getters without waiting for
            // another fetch.
            RemoteConfigManager.getRemoteConfig().activate()
        }
    }

    // Intentionally empty: the callback is never invoked.
    private fun FirebaseRemoteConfigValue.handleValue(remoteKey: String,result: (String) -> Unit) {
    }

    private fun throwMissingVariable(variable: String) {
        throw RuntimeException("RemoteConfig `$variable` tidak ditemukan")
    }

    /**
     * The text is trimmed before an exact, case-sensitive match, so " null " counts as null but
     * "NULL" does not.
     */
    private fun isNullValue(value: String) = value.trim() == "null"

    fun getBoolean(key: String): Boolean {
        var variable = false
        getRemoteConfig().getValue(key).let {
            if (!isNullValue(it.asString())) {
                variable = it.asBoolean()
                it.handleValue(key) { if (!variable) throwMissingVariable(key) }
            }
        }

        return variable
    }

    fun getString(key: String): String {
        var variable = ""
        getRemoteConfig().getValue(key).let {
            if (!isNullValue(it.asString())) {
                variable = it.asString()
                it.handleValue(key) { if (variable == "") throwMissingVariable(key) }
            }
        }

        return variable
    }

    /**
     * Any exception from reading or parsing, such as malformed JSON, gives null. An empty string
     * from getString also makes Gson return null.
     */
    fun <T> getObject(key: String, klass: Class<T>): T? {
        return try {
            val stringObject = getString(key)
            Gson().fromJson(stringObject, klass)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Works like getObject but takes a reflective Type, which can describe generic targets such as
     * lists that a Class cannot.
     */
    fun <T> getObjectByType(key: String, type: Type): T? {
        return try {
            val stringObject = getString(key)
            Gson().fromJson(stringObject, type)
        } catch (e: Exception) {
            null
        }
    }
}
