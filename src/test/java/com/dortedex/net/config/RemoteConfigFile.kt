package com.dortedex.net.config

import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The remote config a test's app starts with: written to the settings file the Firebase Remote Config
 * stand-in fetches (`remoteconfig.file`), then read in by the app's own start-up call, RemoteConfig.initialize.
 */
object RemoteConfigFile {
    fun load(values: Map<String, Any>) {
        val file = File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
        file.writeText(JSONObject(values).toString())
        System.setProperty("remoteconfig.file", file.path)
        RemoteConfig.initialize(RuntimeEnvironment.getApplication())
        ShadowLooper.idleMainLooper()
    }

    /** Back to the defaults alone (the stand-in outlives a test), and the file setting removed. */
    fun clear() {
        load(emptyMap())
        System.clearProperty("remoteconfig.file")
    }
}
