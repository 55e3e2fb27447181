/*
 * Wraps a lazily created Firebase Remote Config instance behind typed getters and JSON-to-object
 * helpers. initialize sets a one-hour minimum fetch interval and loads the XML defaults, then
 * fetches at once and registers a real-time update listener. Both fetch completion and each pushed
 * update call activate, so new values reach the getters only after activation. The getters turn a
 * value whose text is "null" into false or an empty string.
 */
package com.dortedex.net.config

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.dortedex.net.R
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.gson.Gson
import java.lang.reflect.Type

object RemoteConfig {
    /**
     * invoke returns the same object, so RemoteConfig() and RemoteConfig refer to the same thing
     * at call sites.
     */
    operator fun invoke() = this
    /**
     * lazy puts off getInstance until the first getConfig call.
     */
    private val configLazy = lazy { FirebaseRemoteConfig.getInstance() }

    /**
     * A value whose string form, after trimming, is "null" gives false without being parsed; any
     * other value gives asBoolean's result.
     */
    fun getBoolean(key: String): Boolean = getConfig().getValue(key)
        .takeIf { !isNullValue(it.asString()) }
        ?.let { remoteConfig ->
            val value = remoteConfig.asBoolean()
            remoteConfig.processValue(key) { if (!value) reportMissingKey(key) }
            value
        } ?: false

    /**
     * A "null" value gives an empty string, which getObjectByType and getObjectByClass then hand
     * to Gson.
     */
    fun getString(key: String): String = getConfig().getValue(key)
        .takeIf { !isNullValue(it.asString()) }
        ?.let { remoteConfig ->
            val value = remoteConfig.asString()
            remoteConfig.processValue(key) { if (value.isEmpty()) reportMissingKey(key) }
            value
        } ?: ""

    fun initialize(context: Context) {
        // Setup is skipped entirely when no FirebaseApp is registered for this context.
        if (FirebaseApp.getApps(context).isNotEmpty()) {
            // 3600 seconds is one hour between fetches that respect the minimum interval.
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build().let {
                getConfig().setConfigSettingsAsync(it)
                getConfig().setDefaultsAsync(R.xml.remote_config_default)
                fetchConfig()
            }
        }
    }

    class ConfigUpdateListener : com.google.firebase.remoteconfig.ConfigUpdateListener {
        override fun onError(error: FirebaseRemoteConfigException): Unit = error.printStackTrace()
        override fun onUpdate(configUpdate: ConfigUpdate) {
            getConfig().activate()
        }
    }

    fun getConfig(): FirebaseRemoteConfig {
        return configLazy.value
    }


    /**
     * Any exception, including malformed JSON, returns null; Gson also returns null for an empty
     * string.
     */
    fun <T> getObjectByType(key: String, type: Type): T? {
        return try {
            val jsonString = getString(key) // ambil dari remote config
            Gson().fromJson(jsonString, type)
        } catch (_: Exception) {
            null
        }
    }

    fun <T> getObjectByClass(key: String, cls: Class<T>): T? {
        return try {
            val jsonString = getString(key)
            Gson().fromJson(jsonString, cls)
        } catch (_: Exception) {
            null
        }
    }


    private fun fetchConfig() {
        // fetch(0) passes a zero cache expiration, so this first fetch ignores the one-hour
        // minimum.
        getConfig().fetch(0).addOnCompleteListener { onFetchComplete(it) }
        getConfig().addOnConfigUpdateListener(ConfigUpdateListener())
    }

    private fun isNullValue(value: String) = value.trim() == "null"

    private fun onFetchComplete(task: Task<Void>) {
        if (task.isSuccessful) getConfig().activate()
    }

    private fun reportMissingKey(key: String) {
        throw RuntimeException("RemoteConfig `$key` tidak ditemukan")
    }

    private fun FirebaseRemoteConfigValue.processValue(key: String, onFailure: (String) -> Unit) {
        // Intentionally does nothing; onFailure is never invoked.
    }
}
