/*
 * Launches the app's launcher activity under Robolectric and checks where the splash hands over
 * for each starting state: first install, no network, a stored login and a fresh OTP login, plus a
 * disclaimer check that reaches no server. Each test calls Start.phone() and then brings up a
 * BackendServer whose port is published through the backend.port property. launch idles the main
 * looper five seconds past the splash and takes the next started intent, while idleUntil polls the
 * looper because the app's back-end calls finish on other threads.
 */
package com.dortedex.net.ui.splashLogin

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.login.ui.activities.OTPLoginActivity
import com.dortedex.net.helper.NoInternetConnectionDialog
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.home.viewModel.OtpViewModel
import com.dortedex.net.ui.splashLogin.fragments.OnBoardingFragment
import com.dortedex.net.ui.splashLogin.viewModel.DisclaimerViewModel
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
    /**
     * A getter, so each use reads the current test's application.
     */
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

    /** Launches the launcher activity and runs past the splash delay: the splash and the activity it starts. */
    private fun launch(): Pair<Activity, Intent?> {
        val splash = Start.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Five seconds of looper time let the splash's delayed hand-over run; nextStartedActivity
        // is null when nothing was started.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        return splash to shadowOf(app).nextStartedActivity
    }

    @Test
    fun firstInstallReachesOnboarding() {
        // With no stored preferences the splash goes to the onboarding.
        assertEquals(OnBoardingFragment::class.java.name, launch().second?.component?.className)
    }

    @Test
    fun noNetworkShowsTheNoInternetDialog() {
        // A null active network makes the device look offline to ConnectivityManager.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val (splash, next) = launch()
        // No next activity: the splash stays and shows the dialog instead.
        assertNull(next)
        assertTrue(Start.screen(splash).contains(NoInternetConnectionDialog::class.java.name))

        // Still offline, "Coba lagi" says so in the dialog's snackbar; "Buka pengaturan" opens the phone's wireless settings.
        fun dialogIn(fm: FragmentManager): NoInternetConnectionDialog? =
            fm.fragments.firstNotNullOfOrNull { it as? NoInternetConnectionDialog ?: dialogIn(it.childFragmentManager) }
        // dialogIn checks each fragment and then its children, depth first, since the dialog may
        // sit in a child fragment; !! fails the test if none is found.
        val offline = dialogIn((splash as FragmentActivity).supportFragmentManager)!!
        offline.requireView().findViewById<View>(R.id.btnRetry).performClick()
        // One second of looper time lets the retry run while the device is still offline.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The first line appears twice: the retry adds it again at the end of the dialog's texts.
        assertEquals(listOf("Tidak ada koneksi internet", "Cek koneksi internet kamu, lalu coba lagi", "Coba lagi", "Buka pengaturan", "Tidak ada koneksi internet"),
            Start.texts(offline.dialog!!.window!!.decorView))
        // Registers a settings activity that answers ACTION_WIRELESS_SETTINGS in the default
        // category, so the intent the button starts can resolve.
        val settings = ComponentName("com.android.settings", "com.android.settings.Settings")
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        shadowOf(app.packageManager).addIntentFilterForActivity(settings, IntentFilter(Settings.ACTION_WIRELESS_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val open = offline.requireView().findViewById<TextView>(R.id.btnOpenWirelessSettings)
        assertTrue(open.text == app.getString(R.string.open_wireless_settings) && Start.inWindow(open))
        open.performClick()
        // Only the action is checked, not which component answers it.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).nextStartedActivity?.action)
    }

    @Test
    fun storedSessionStartsHome() {
        // Marks the app as launched before and logged in, so the splash should skip login.
        SharedPreferencesHelper(app).run { setFirstInstalled(false); setLogin(true) }
        assertEquals(HomeActivity::class.java.name, launch().second?.component?.className)
    }

    @Test
    fun otpLoginStartsHome() {
        val number = "081234567890"
        // Accepted in advance so the screen's disclaimer check stores true and login goes straight
        // to Home.
        backend.subscriber(number).disclaimerAccepted = true
        SharedPreferencesHelper(app).run { setFirstInstalled(false); setMsisdn(number) }
        // Requests the OTP through the app's own view model, so the server sends the SMS read
        // below.
        OtpViewModel(app).sendDataOtp(number)
        idleUntil { backend.smsTo(number).isNotEmpty() }
        val otp = Regex("\\d{6}").find(backend.smsTo(number).last())!!.value
        val screen = Start.launch(Intent(app, OTPLoginActivity::class.java))
        // Waits for OTPLoginActivity's disclaimer check to store true before the code is entered.
        idleUntil { SharedPreferencesHelper(app).isDisclaimer() }
        screen.findViewById<EditText>(R.id.otpInput).setText(otp)
        // The submit is nested: nextBtn holds the clickable view with id button.
        screen.findViewById<View>(R.id.nextBtn).findViewById<View>(R.id.button).performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** A disclaimer check that reaches no back end (nothing listens on its port) tells its observers it failed. */
    @Test
    fun aDisclaimerCheckThatReachesNoBackEndReportsItsFailure() {
        val splash = launch().first
        // Binds a socket to a free port and closes it at once, so the port the property now names
        // has no listener.
        System.setProperty("backend.port", java.net.ServerSocket(0).use { it.localPort }.toString())
        val check = DisclaimerViewModel(app)
        check.checkDisclaimer(splash, 1)
        // Waits for throwable to be set, then expects the error flag to be true as well.
        idleUntil { check.throwable.value != null }
        assertEquals(true, check.error.value)
    }

    /** Runs the main looper until [done] holds: the app's calls reach the back-end on other threads. */
    private fun idleUntil(done: () -> Boolean) {
        // At most 100 rounds with 50 ms sleeps, about five seconds; it returns as soon as done
        // holds and otherwise just stops, leaving the next assertion to fail.
        repeat(100) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(50) }
    }
}
