package com.dortedex.net.features.chooseServer.ui

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import appcontext.AppContextProvider
import com.dortedex.net.Start
import com.dortedex.net.helper.Client
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.splashLogin.SplashActivity
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/**
 * A debug build's server choice: the chooser stores the environment and restarts the app, and the app's
 * HTTP client then sends its calls to that environment (the request interceptor's host and scheme rewrite).
 */
@RunWith(RobolectricTestRunner::class)
class ChooseServerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        Start.phone()
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
    }

    @After
    fun stopBackend() = backend.stop()

    private fun debugBuild() { app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE }

    /** Opens the chooser and taps the environment's button. */
    private fun choose(text: String): Intent? {
        val screen = Robolectric.buildActivity(ChooseServerActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun buttons(v: View): List<Button> = if (v is Button) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else emptyList()
        buttons(screen.window.decorView).first { it.text == text }.performClick()
        assertTrue(screen.isFinishing)
        return shadowOf(app).nextStartedActivity
    }

    /** A call the app makes to its production host (the native library names it), through the app's client. */
    private fun call(): Response = Client.getSecureClient()
        .newCall(Request.Builder().url("https://127.0.0.1:${backend.port()}/userProfileGet").build()).execute()

    @Test
    fun stagingChosenRestartsTheAppAndSendsCallsToStaging() {
        debugBuild()
        val restart = choose("Staging")!!
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("staging", SharedPreferencesHelper(app).getDevEnv())
        // Staging is served over plain http: the call reaches the back end, which asks for a session.
        val response = call()
        assertEquals("http", response.request.url.scheme)
        assertNotNull(response.request.header("x-app-request-id"))
        assertEquals(401, response.code)
    }

    /** The request as the app's client hands it to the network, after its own interceptors. */
    private fun sent(): Request {
        var seen: Request? = null
        runCatching {
            Client.getSecureClient().newBuilder().addInterceptor { chain -> seen = chain.request(); throw java.io.IOException("not sent") }
                .build().newCall(Request.Builder().url("https://127.0.0.1:${backend.port()}/userProfileGet").build()).execute()
        }
        return seen!!
    }

    @Test
    fun productionAndUatKeepHttps() {
        debugBuild()
        for (env in listOf("Production", "Uat")) {
            choose(env)
            assertEquals("https://127.0.0.1:${backend.port()}/userProfileGet", sent().url.toString())
        }
    }

    @Test
    fun aReleaseBuildIgnoresTheStoredEnvironment() {
        AppContextProvider.setEnvKey("staging")
        SharedPreferencesHelper(app).setDevEnv("staging")
        val request = sent()
        assertEquals("https", request.url.scheme)
        assertNull(request.header("x-app-request-id"))
    }
}
