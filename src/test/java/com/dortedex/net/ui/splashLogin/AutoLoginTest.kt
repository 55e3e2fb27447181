package com.dortedex.net.ui.splashLogin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.SubscriptionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import com.dortedex.net.Start
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.features.login.ui.activities.LoginTermConditionActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import standin.backend.BackendServer
import java.util.concurrent.TimeUnit

/**
 * J3 auto-login by SIM and J6 terms after login: a returning user whose stored ICCID is the SIM's,
 * on mobile data, is logged in by the splash without an OTP; the disclaimer decides Home or the terms page.
 */
@RunWith(RobolectricTestRunner::class)
class AutoLoginTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private val simIccid = "8962116812345678901"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setIccId(simIccid).buildSubscriptionInfo()
        )
        SharedPreferencesHelper(app).run { setFirstInstalled(false); setMsisdn(number); setIccid(simIccid) }
    }

    @After
    fun stopBackend() = backend.stop()

    /** Launches the launcher and runs until the splash starts the next screen. */
    private fun splashOpens(): Intent? {
        Start.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun simOnMobileDataLogsInWithoutOtpAndOpensHome() {
        backend.attachSim(number)
        backend.subscriber(number).disclaimerAccepted = true
        assertEquals(HomeActivity::class.java.name, splashOpens()?.component?.className)
        val prefs = SharedPreferencesHelper(app)
        assertTrue(prefs.isLogin())
        assertFalse(prefs.getConstaL3Value().isNullOrEmpty())
    }

    @Test
    fun termsNotYetAcceptedOpenTermsWhichRecordAcceptanceAndOpenHome() {
        backend.attachSim(number)
        val terms = splashOpens()!!
        assertEquals(LoginTermConditionActivity::class.java.name, terms.component?.className)

        val page = Start.launch(terms)
        val next = views(page).filterIsInstance<Button>().first { it !is CheckBox }
        next.performClick() // not agreed yet: nothing is sent
        idleUntil { false }
        assertFalse(backend.subscriber(number).disclaimerAccepted)
        assertNull(shadowOf(app).peekNextStartedActivity())

        views(page).filterIsInstance<CheckBox>().single().isChecked = true
        next.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(backend.subscriber(number).disclaimerAccepted)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun simTheOperatorDoesNotKnowFallsBackToOtpLogin() {
        assertEquals(LoginAuthActivity::class.java.name, splashOpens()?.component?.className)
        assertFalse(SharedPreferencesHelper(app).isLogin())
    }

    @Test
    fun onWifiTheSplashDoesNotTryAutoLogin() {
        backend.attachSim(number)
        backend.subscriber(number).disclaimerAccepted = true
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        assertEquals(LoginAuthActivity::class.java.name, splashOpens()?.component?.className)
        assertFalse(SharedPreferencesHelper(app).isLogin())
    }

    private fun views(activity: Activity): List<View> {
        val all = mutableListOf<View>()
        fun walk(v: View) { all += v; if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(activity.window.decorView)
        return all
    }

    /** Runs the main looper until [done] holds: the app's calls reach the back-end on other threads. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(80) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(50) }
    }
}
