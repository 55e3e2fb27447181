/*
 * Starts the app from the launcher with a simulated SIM, network and back end, and checks which
 * screen follows the splash or onboarding. setUp grants READ_PHONE_STATE, gives
 * SubscriptionManager one active subscription carrying simIccid, and stores the number with the
 * first-install flag off, so by default the launcher takes the returning-user path.
 * backend.attachSim and disclaimerAccepted decide whether the SIM login succeeds and whether Home
 * or the terms page follows. onWifi moves the active network to Wi‑Fi, and onboardingLogin resets
 * the preferences to reach onboarding. Waits use the local idleUntil, which polls the main looper
 * while the back end answers on other threads.
 */
package com.dortedex.net.ui.splashLogin

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.SubscriptionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import com.dortedex.net.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import standin.backend.BackendServer
import java.util.concurrent.TimeUnit

/**
 * J3 auto-login by SIM and J6 terms after login: a returning user on mobile data is logged in by the splash
 * without an OTP (the splash stores the SIM's ICCID and finds it matches); the disclaimer decides Home or the
 * terms page. J2: onboarding's login button does the same after asking for the permissions.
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
        shadowOf(app).checkActivities(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setIccId(simIccid).buildSubscriptionInfo()
        )
        SharedPreferencesHelper(app).run { setFirstInstalled(false); setMsisdn(number) }
    }

    @After
    fun stopBackend() = backend.stop()

    /** Launches the launcher and runs until the splash starts the next screen. */
    private fun splashOpens(): Intent? {
        // Five seconds of main-looper time runs the splash's timed work. The poll then covers
        // answers arriving from back-end threads. peek leaves the intent in place, so
        // nextStartedActivity returns it, or null if nothing started in time.
        Start.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun simOnMobileDataLogsInWithoutOtpAndOpensHome() {
        // Without attachSim, as in simTheOperatorDoesNotKnowFallsBackToOtpLogin, the splash goes
        // to LoginAuthActivity instead of Home.
        backend.attachSim(number)
        backend.subscriber(number).disclaimerAccepted = true
        assertEquals(HomeActivity::class.java.name, splashOpens()?.component?.className)
        val prefs = SharedPreferencesHelper(app)
        assertTrue(prefs.isLogin())
        // A non-empty session value shows that the login stored a session, not only the login
        // flag.
        assertFalse(prefs.getConstaL3Value().isNullOrEmpty())
    }

    @Test
    fun afterALogoutWipeTheSimLogsInAgainAndOpensHome() {
        backend.attachSim(number)
        backend.subscriber(number).disclaimerAccepted = true
        SharedPreferencesHelper(app).clearPreferences() // what the settings logout leaves: no number, no ICCID
        val next = splashOpens()
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        assertTrue(SharedPreferencesHelper(app).isLogin())
        // Home's cards load on the new session: the offers and the balance show, and no card offers "Coba lagi".
        val home = Start.launch(next!!)
        val until = backend.subscriber(number).activeUntil.toString()
        // The subscriber's activeUntil appearing in the screen text marks the balance as loaded.
        // The idle result is not checked, so the two assertions below report the failure, and
        // assertFalse prints the screen text if the retry label shows.
        idleUntil { home.findViewById<View>(R.id.mainCardView).isShown && Start.screen(home).contains(until) }
        assertTrue(home.findViewById<View>(R.id.mainCardView).isShown)
        assertFalse(Start.screen(home), Start.screen(home).contains(app.getString(R.string.text_retry)))
    }

    /** A first install: the launcher shows onboarding, whose login button is tapped. */
    private fun onboardingLogin(): Activity {
        // Clearing the preferences and then setting first-install to true sends the launcher to
        // onboarding rather than straight to login.
        SharedPreferencesHelper(app).clearPreferences()
        SharedPreferencesHelper(app).setFirstInstalled(true)
        val onboarding = Start.launch(splashOpens()!!)
        // The login control is a wrapper, so the tap goes to its inner view with id button.
        onboarding.findViewById<View>(R.id.btnLogin).findViewById<View>(R.id.button).performClick()
        return onboarding
    }

    @Test
    fun onboardingLoginAsksForPermissionsThenLogsTheSimInOnMobileData() {
        backend.attachSim(number)
        backend.subscriber(number).disclaimerAccepted = true
        // The system's permission screen, as a phone has it.
        val permissions = ComponentName("org.robolectric.permissioncontroller", "GrantPermissionsActivity")
        // With checkActivities(true), Robolectric throws when a started intent resolves to no
        // activity. Registering a taker for the REQUEST_PERMISSIONS action lets the request start
        // and show up as the next started activity.
        shadowOf(app.packageManager).addActivityIfNotPresent(permissions)
        shadowOf(app.packageManager).addIntentFilterForActivity(permissions,
            IntentFilter("android.content.pm.action.REQUEST_PERMISSIONS").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val onboarding = onboardingLogin()
        // The dialog that onboarding shows is closed first, and only then is the permission
        // request read.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnClose).performClick()
        val asked = shadowOf(onboarding).lastRequestedPermission
        assertTrue(Manifest.permission.READ_PHONE_STATE in asked.requestedPermissions)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity.action) // the system's screen
        // An IntArray of zeros reports every permission as granted, since PERMISSION_GRANTED is 0.
        onboarding.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun onWifiOnboardingLoginDoesNotTryAutoLogin() {
        backend.attachSim(number)
        backend.subscriber(number).disclaimerAccepted = true
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        onWifi()
        onboardingLogin()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginAuthActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertFalse(SharedPreferencesHelper(app).isLogin())
    }

    @Test
    fun onboardingLoginWithTermsNotYetAcceptedOpensTheTermsAlone() {
        backend.attachSim(number)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        onboardingLogin()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginTermConditionActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertNull(shadowOf(app).nextStartedActivity) // onboarding does not come back on top of the terms
    }

    /**
     * Connected, available Wi‑Fi with subtype 0, so the app sees Wi‑Fi rather than mobile data.
     */
    private fun onWifi() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
    )

    @Test
    fun termsNotYetAcceptedOpenTermsWhichRecordAcceptanceAndOpenHome() {
        backend.attachSim(number)
        val terms = splashOpens()!!
        assertEquals(LoginTermConditionActivity::class.java.name, terms.component?.className)

        val page = Start.launch(terms)
        // CheckBox extends Button, so the agree box is excluded to reach the first plain button.
        val next = views(page).filterIsInstance<Button>().first { it !is CheckBox }
        next.performClick() // not agreed yet: nothing is sent
        // Passing false never ends early. It runs all 80 rounds, about four seconds of sleeps, so
        // a request sent anyway would have time to land before the checks.
        idleUntil { false }
        assertFalse(backend.subscriber(number).disclaimerAccepted)
        assertNull(shadowOf(app).peekNextStartedActivity())

        // single fails unless the page holds exactly one checkbox.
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
        onWifi()
        assertEquals(LoginAuthActivity::class.java.name, splashOpens()?.component?.className)
        assertFalse(SharedPreferencesHelper(app).isLogin())
    }

    private fun views(activity: Activity): List<View> {
        val all = mutableListOf<View>()
        // Depth-first, each parent before its children, starting at the decor view.
        fun walk(v: View) { all += v; if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(activity.window.decorView)
        return all
    }

    /** Runs the main looper until [done] holds: the app's calls reach the back-end on other threads. */
    private fun idleUntil(done: () -> Boolean) {
        // Runs at most 80 rounds with 50 ms sleeps, about 4 s in all. It returns silently when
        // time runs out, so each caller's following assertion is what reports a failure.
        repeat(80) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(50) }
    }
}
