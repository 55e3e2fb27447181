/*
 * Checks MainViewModel.updateFcmToken against a local back end server, logging in through the real
 * OTP screen. Setup requests an OTP and waits for the SMS the server records. It then starts
 * OTPLoginActivity, types the six-digit code from the latest SMS, taps next, and waits until
 * preferences report a login. register sends a token and waits for loadingUpdateFcmToken to turn
 * false. The tests read back what the server stored through SystemArea.fcmToken.
 */
package com.dortedex.net.ui.homePage.home.viewModel

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.login.ui.activities.OTPLoginActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.SystemArea

/** The device's FCM token is registered with the back end for the logged-in number (MainViewModel.updateFcmToken). */
@RunWith(RobolectricTestRunner::class)
class FcmTokenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = SharedPreferencesHelper(app)
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun logIn() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        backend.subscriber(number).disclaimerAccepted = true
        // The stored number is the one that register's requests go out for; the refusal test later
        // swaps it.
        prefs.run { setFirstInstalled(false); setMsisdn(number) }
        OtpViewModel(app).sendDataOtp(number)
        idleUntil { backend.smsTo(number).isNotEmpty() }
        val screen = Start.launch(Intent(app, OTPLoginActivity::class.java))
        // The code is typed only once the screen has recorded the disclaimer as accepted.
        idleUntil { prefs.isDisclaimer() }
        // The regex takes the first run of six digits in the most recent SMS, and the !! fails
        // setup when there is none.
        screen.findViewById<EditText>(R.id.otpInput).setText(Regex("\\d{6}").find(backend.smsTo(number).last())!!.value)
        // The click goes to the inner button view inside the nextBtn layout.
        screen.findViewById<View>(R.id.nextBtn).findViewById<View>(R.id.button).performClick()
        idleUntil { prefs.isLogin() }
    }

    @After
    fun stopBackend() = backend.stop()

    /** Sends the token as the view model does, and waits for its answer or its error. */
    private fun register(token: String): MainViewModel = MainViewModel(app).apply {
        updateFcmToken(token)
        idleUntil { loadingUpdateFcmToken.value == false }
    }

    @Test
    fun tokenIsRegisteredForTheLoggedInNumber() {
        val vm = register("fcm-device-token-1")
        assertEquals("SUCCESS OOY", vm.updateFcmTokenResponse.value)
        assertEquals("fcm-device-token-1", SystemArea.fcmToken(backend, number))
    }

    @Test
    fun refusedWithoutSessionOrForAnotherNumber() {
        // A different stored number with a live session is refused with 403. The right number with
        // an ended session is refused with 401. Neither call leaves a token stored.
        prefs.setMsisdn("081299998888")
        val other = register("fcm-device-token-2")
        assertEquals(403, other.unauthorizedHandler.value)
        prefs.setMsisdn(number)
        prefs.setConstaL3Value("ended-session")
        val expired = register("fcm-device-token-3")
        assertEquals(401, expired.unauthorizedHandler.value)
        assertEquals("Sesi kamu sudah habis", expired.throwableUpdateFcmToken.value)
        assertNull(SystemArea.fcmToken(backend, number))
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds), running the main looper's pending work
     * before each check. It returns silently on timeout, so the assertions that follow are what
     * report a failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(50) }
    }
}
