package com.dortedex.net.ui.splashLogin

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import com.dortedex.net.Start
import com.dortedex.net.helper.NoInternetConnectionDialog
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.splashLogin.fragments.OnBoardingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import java.util.concurrent.TimeUnit

/** The app starts from the launcher as a phone starts it, and goes past the splash to the screen its state calls for. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
    }

    @After
    fun stopBackend() = backend.stop()

    /** Launches the launcher activity and runs past the splash delay: the splash and the activity it starts. */
    private fun launch(): Pair<Activity, Intent?> {
        val splash = Start.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        return splash to shadowOf(app).nextStartedActivity
    }

    @Test
    fun firstInstallReachesOnboarding() {
        assertEquals(OnBoardingFragment::class.java.name, launch().second?.component?.className)
    }

    @Test
    fun noNetworkShowsTheNoInternetDialog() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val (splash, next) = launch()
        assertNull(next)
        assertTrue(Start.screen(splash).contains(NoInternetConnectionDialog::class.java.name))
    }

    @Test
    fun storedSessionStartsHome() {
        SharedPreferencesHelper(app).run { setFirstInstalled(false); setLogin(true) }
        assertEquals(HomeActivity::class.java.name, launch().second?.component?.className)
    }
}
