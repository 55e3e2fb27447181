package com.dortedex.net.config

import android.content.Intent
import com.dortedex.net.Start
import com.dortedex.net.fcm.FcmRemoteConfigUpdateApp
import com.dortedex.net.features.maintenance.ui.MaintenanceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import java.io.File
import java.util.concurrent.TimeUnit

/** Remote config drives the screens: a value changed on the console goes live without a restart, a failed fetch keeps the last one. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    /**
     * Read on each use, so it is always the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        // Port 0 takes any free port, and the system property records the one chosen.
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
    }

    @After
    fun stop() { backend.stop(); RemoteConfigFile.clear() }


    /** The app's update-config fetcher, run as a screen runs it; what its listener hears. */
    private fun fetchUpdateConfig(): String {
        // Stays empty if neither callback has run once the main looper is idle.
        var heard = ""
        FcmRemoteConfigUpdateApp(app).setListener(object : FcmRemoteConfigUpdateApp.UpdateAppListener {
            override fun onSuccess(res: String) { heard = "ok:$res" }
            override fun onFailure(message: String) { heard = "failed" }
        })
        ShadowLooper.idleMainLooper()
        return heard
    }

    @Test
    fun changedValueGoesLiveWithoutRestart() {
        RemoteConfigFile.load(mapOf("app_maintenance" to """{"maintenance":false}"""))
        // The file changes after the load, so the app still holds maintenance false until the
        // fetch reads maintenance true.
        File(System.getProperty("remoteconfig.file")!!).writeText("""{"app_maintenance":"{\"maintenance\":true}","appUpdate":"{\"update\":true}"}""")
        assertEquals("ok:{\"update\":true}", fetchUpdateConfig())
        assertEquals(MaintenanceActivity::class.java.name, Start.splashOpens()?.component?.className)
    }

    @Test
    fun failedFetchKeepsTheLastValues() {
        RemoteConfigFile.load(mapOf("app_maintenance" to """{"maintenance":true}"""))
        // The setting now names a file that does not exist, so the fetch fails, yet the splash
        // still opens maintenance from the loaded values.
        System.setProperty("remoteconfig.file", File(app.cacheDir, "missing.json").path)
        assertEquals("failed", fetchUpdateConfig())
        assertEquals(MaintenanceActivity::class.java.name, Start.splashOpens()?.component?.className)
    }

    @Test
    fun nullValueCountsAsAbsent() {
        // Both the padded " null " and the bare "null" read as absent: an empty string and false.
        RemoteConfigFile.load(mapOf("about_config" to " null ", "lordenix_success_claim_app_rating" to "null"))
        assertEquals("", RemoteConfig.getString("about_config"))
        assertTrue(!RemoteConfig.getBoolean("lordenix_success_claim_app_rating"))
    }
}
