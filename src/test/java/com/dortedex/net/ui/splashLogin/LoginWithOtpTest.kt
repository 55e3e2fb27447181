/*
 * Drives the OTP login against a local BackendServer through the app's own API services and
 * screens: requestOtp asks for a code, otpFromSms reads the six digits from the last SMS the
 * server recorded for the number, and sendOtp posts that code signed to obtain a session token.
 * Each test starts a fresh server, publishes its port as the backend.port system property and
 * gives the subscriber a balance of 25000, and the server is stopped afterwards. The token then
 * serves the balance call and LogoutViewModel, while the screen tests drive LoginOTPActivity's
 * views and wait with Session.idleUntil, because the app's calls answer on other threads.
 */
package com.dortedex.net.ui.splashLogin

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.dynamic.OtpLoginPayload
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.config.Signature
import com.dortedex.net.core.Resource
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.login.ui.activities.LoginTermConditionActivity
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.home.components.MainApiService
import com.dortedex.net.ui.homePage.home.models.OtpPayload
import com.dortedex.net.ui.homePage.home.models.OtpResponse
import com.dortedex.net.ui.logout.viewModel.LogoutViewModel
import com.dortedex.net.ui.splashLogin.componens.AuthApiService
import com.dortedex.net.ui.splashLogin.fragments.OnBoardingFragment
import com.dortedex.net.ui.splashLogin.fragments.OneTimePassFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/**
 * A new user logs in with an OTP through the app's API services against the back-end stand-in,
 * then reads the balance with the session token, and logs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LoginWithOtpTest {
    /**
     * Subscriber used by the API-level tests; the balance seeded in startBackend and read back in
     * the first test belong to this number.
     */
    private val number = "081234567890"
    /**
     * App version sent as the second argument of requestOtp, requestOtpLogin and fetchBalance in
     * every call these tests make.
     */
    private val version = "9.20.0"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        // Set before any service in the test is called, so calls made from here on reach this
        // server.
        System.setProperty("backend.port", backend.port().toString())
        // Seeds 25000 so the first test can compare the decrypted balance with the string "25000".
        backend.subscriber(number).balance = 25000
    }

    @After
    fun stopBackend() = backend.stop()

    /** What OtpViewModel.sendDataOtp sends. */
    private fun requestOtp(auth: AuthApiService): OtpResponse {
        // The number travels encrypted, with any newline in the encrypted text removed; a null
        // result from encryptDefault becomes an empty string through orEmpty.
        val msisdn = CryptoTool.encryptDefault(number).orEmpty().replace("\n", "")
        val payload = OtpPayload(msisdn, "android")
        val response = runBlocking {
            // The signature covers the path "/v1/otp" and the same msisdn and device type the
            // payload carries, so a change to the payload must be mirrored here.
            auth.requestOtp(payload, version, Signature.signOtp("/v1/otp", payload.msisdn, payload.deviceType))
        }
        assertEquals(200, response.code())
        // Asserts 200 before reading the body; the body's data field is itself a JSON string,
        // decoded into OtpResponse.
        return Gson().fromJson(response.body()!!.data, OtpResponse::class.java)
    }

    /** What OtpLoginViewModel.validateOtpCode sends, signed the same way. */
    private fun sendOtp(auth: AuthApiService, otp: String) = runBlocking {
        val p = OtpLoginPayload(
            msisdn = CryptoTool.encryptDefault(number).orEmpty().replace("\n", ""),
            brand = "robolectric", model = "robolectric",
            otp_code = CryptoTool.encryptDefault(otp).orEmpty().replace("\n", ""),
            device_type = "android", device_os = "35", fcm_token = "", fb_id = "", imei = ""
        )
        // The signed fields follow the path in a fixed order: msisdn, otp_code, fcm_token, fb_id,
        // model, brand, device_os, device_type; imei is not among them.
        val signature = Signature.buildSignatureWithApiKey(
            "/otplogin/v2", p.msisdn, p.otp_code, p.fcm_token, p.fb_id, p.model, p.brand, p.device_os, p.device_type
        )
        // Returns the response without checking its code, so wrongOtpIsRefused can assert a 400.
        auth.requestOtpLogin(p, version, signature)
    }

    /** The OTP as the SMS brings it. */
    private fun otpFromSms() = Regex("\\d{6}").find(backend.smsTo(number).last())!!.value

    @Test
    fun newUserLogsInWithOtpAndReadsBalance() {
        val auth = AuthApiService()
        // Comparing with true also fails the test when canLogin is null.
        assertTrue(requestOtp(auth).canLogin == true)

        // The last SMS is taken, so the code is the one just requested above.
        val login = sendOtp(auth, otpFromSms())
        assertEquals(200, login.code())
        // The login's data field decodes into the same OtpResponse type, now carrying the token; a
        // missing token becomes an empty string and fails the next assertion.
        val token = Gson().fromJson(login.body()!!.data, OtpResponse::class.java).token.orEmpty()
        assertFalse(token.isEmpty())

        // blockingGet waits on this thread for the reactive balance call to finish.
        val balance = MainApiService().fetchBalance(token, version).blockingGet()
        // The balance payload arrives encrypted in data; decryptWithSaltKey turns it into JSON
        // whose result.balance is read as a string.
        val result = Gson().fromJson(Utils.decryptWithSaltKey(balance.data), JsonObject::class.java)
        assertEquals("25000", result.getAsJsonObject("result").get("balance").asString)
    }

    @Test
    fun wrongOtpIsRefused() {
        val auth = AuthApiService()
        requestOtp(auth)
        val otp = otpFromSms()
        // Picks a six-digit code that differs from the real one: 000000, or 111111 when the real
        // code happens to be 000000.
        val wrong = if (otp == "000000") "111111" else "000000"

        val login = sendOtp(auth, wrong)
        // A refused login is a 400 with an error body and no parsed body.
        assertEquals(400, login.code())
        assertNotEquals(null, login.errorBody())
        assertEquals(null, login.body())
    }

    @Test
    fun loggedInUserLogsOutAndTheSessionEnds() {
        val auth = AuthApiService()
        requestOtp(auth)
        val token = Gson().fromJson(sendOtp(auth, otpFromSms()).body()!!.data, OtpResponse::class.java).token.orEmpty()
        val app = RuntimeEnvironment.getApplication()
        // The token is put in shared preferences before LogoutViewModel is created; the logout
        // below is then expected to end this very session.
        SharedPreferencesHelper(app).setConstaL3Value(token)

        val logout = LogoutViewModel(app)
        assertTrue(logOut(logout) is Resource.Success)
        // After logout the same token no longer fetches a balance: blockingGet throws, and
        // runCatching turns that into a failure.
        assertTrue(runCatching { MainApiService().fetchBalance(token, version).blockingGet() }.isFailure)

        // The session is gone: a second logout is refused, with the server's status and message.
        val refused = logOut(logout) as Resource.Error
        // Both the status and the message come from the server's answer to the second logout.
        assertEquals(401, refused.errorResponse.code)
        assertEquals("Sesi kamu sudah habis", refused.message)
    }

    /**
     * The older login screen (LoginOTPActivity, which the account page's logout opens): [msisdn] typed, then on the
     * OTP page the code the SMS brings, once the page's own disclaimer check has answered; the screen the app opens.
     */
    private fun logInOnTheOlderScreen(msisdn: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        // The clearing flags make the screen open in a new task in place of whatever ran before.
        val screen = Start.launch(Intent(app, LoginOTPActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)) as FragmentActivity
        // single() fails the test unless exactly one NavHostFragment is attached; its child
        // manager tells which page is showing.
        val host = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        screen.findViewById<EditText>(R.id.edtNumber).setText(msisdn)
        screen.findViewById<View>(R.id.btnLogLogin).performClick()
        // Waits both for the OTP page to be the primary navigation fragment and for the server to
        // have sent an SMS, since the code is read from that SMS below.
        Session.idleUntil { host.childFragmentManager.primaryNavigationFragment is OneTimePassFragment && backend.smsTo(msisdn).isNotEmpty() }
        // Waits until the stored disclaimer flag equals what the server holds for this subscriber,
        // so the code is not submitted before the page's own check has answered.
        Session.idleUntil { SharedPreferencesHelper(app).isDisclaimer() == backend.subscriber(msisdn).disclaimerAccepted }
        screen.findViewById<EditText>(R.id.pinOtp).setText(otpFrom(msisdn))
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        // peekNextStartedActivity only looks; nextStartedActivity then removes the intent from the
        // queue, so a later wait sees only later starts.
        Session.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Same six-digit pattern as otpFromSms, for any number; last() throws when no SMS was sent,
     * and !! fails when the last one holds no six digits.
     */
    private fun otpFrom(msisdn: String) = Regex("\\d{6}").find(backend.smsTo(msisdn).last())!!.value

    /** Taps the view of [view] that shows [text]. */
    private fun tap(view: View, text: String): Boolean =
        if (view is TextView && view.text.toString() == text) view.performClick().let { true }
        else view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it), text) }

    /** J4, J6: a number that accepted the terms goes to Home; one that has not is shown the terms, and accepting them opens Home. */
    @Test
    fun theOlderLoginScreenOpensHomeOrFirstTheTerms() {
        val app = RuntimeEnvironment.getApplication()
        // With checkActivities(true), starting an activity the manifest does not declare throws,
        // so every intent checked below names a real screen.
        shadowOf(app).checkActivities(true)
        // Only this number is marked as accepted; 083112345678 is left unmarked, so it is the one
        // expected to see the terms.
        backend.subscriber("083812345678").disclaimerAccepted = true
        assertEquals(HomeActivity::class.java.name, logInOnTheOlderScreen("083812345678").component?.className)

        val terms = logInOnTheOlderScreen("083112345678")
        assertEquals(LoginTermConditionActivity::class.java.name, terms.component?.className)
        val page = Start.launch(terms)
        // Waits for "Lanjut" to be shown before the taps, which search the view tree by exact
        // text.
        Session.idleUntil { HomeKit.texts(page.window.decorView).contains("Lanjut") }
        // tap returns false when no TextView shows exactly this text, so a changed label fails
        // here.
        assertTrue(tap(page.window.decorView, "Saya setuju dengan Syarat dan Ketentuan"))
        assertTrue(tap(page.window.decorView, "Lanjut"))
        Session.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // Accepting on the page is expected to reach the server: the subscriber is now marked as
        // accepted.
        assertTrue(backend.subscriber("083112345678").disclaimerAccepted)
    }

    /** J4: the older login screen says why a number of another operator is refused until it is cleared and corrected, and its intro link opens the onboarding; its OTP page shows its own buttons. */
    @Test
    fun theOlderLoginScreensErrorLastsUntilTheNumberIsCorrectedAndItsOtpPageShowsItsOwnButtons() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        val screen = Start.launch(Intent(app, LoginOTPActivity::class.java)) as FragmentActivity
        val field = screen.findViewById<EditText>(R.id.edtNumber)
        // A lambda, so each call reads the texts shown at that moment.
        val said = { RewardsKit.shownTexts(screen.window.decorView) }
        // "Lihat pengenalan" opens the onboarding's slides.
        val intro = screen.findViewById<View>(R.id.txtNext)
        // The link must be in the window and labelled before it is clicked.
        assertTrue(Start.inWindow(intro) && "Lihat pengenalan" in Start.texts(screen.window.decorView))
        intro.performClick()
        // nextStartedActivity also removes this intent from the queue before the later checks.
        assertEquals(OnBoardingFragment::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // A number the screen refuses, unlike 083812345678 typed after the field is cleared.
        field.setText("081234567890")
        screen.findViewById<View>(R.id.btnLogLogin).performClick()
        val refused = app.getString(R.string.msisdn_tidak_ditemukan_harap_periksa_kembali_atau_pastikan_isi_nomor_dengan_benar)
        // The list of texts is the failure message, so a failing run shows what was on screen.
        assertTrue(said().toString(), said().containsAll(listOf(refused, "Bantuan")))
        // The clear picture empties the field, and the message goes with it.
        val clear = screen.findViewById<android.widget.ImageView>(R.id.ivClearMsisdn)
        // The clear icon must be in the window and carry a drawable before it is tapped.
        assertTrue(Start.inWindow(clear) && clear.drawable != null)
        clear.performClick()
        assertEquals("", field.text.toString())
        // Clearing alone removes the error; the corrected number is typed only after this check.
        assertFalse(refused in said())
        field.setText("083812345678")

        screen.findViewById<View>(R.id.btnLogLogin).performClick()
        val host = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // Waits only for the OTP page; unlike logInOnTheOlderScreen it does not wait for the SMS.
        Session.idleUntil { host.childFragmentManager.primaryNavigationFragment is OneTimePassFragment }
        val otpPage = RewardsKit.shownTexts(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        assertTrue(otpPage.toString(), otpPage.containsAll(listOf("Kirim", "Bantuan")) && "Verifikasi" !in otpPage)
        val code = screen.findViewById<com.chaos.view.PinView>(R.id.pinOtp)
        // Six cells, matching the six-digit codes the tests read from the SMS.
        assertTrue(Start.inWindow(code) && code.itemCount == 6)
    }

    /** SettingFragment's logout: the state LogoutViewModel reports once the call returns. */
    private fun logOut(logout: LogoutViewModel): Resource<String?>? {
        // Starts the logout; the result lands on logoutState after the call returns on another
        // thread.
        logout.getLogoutUser()
        // At most 100 rounds with 50 ms sleeps, about five seconds, idling the main looper each
        // round so posted state updates are delivered.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            // Stops at the first state other than Loading; if none comes, Loading is returned and
            // the caller's cast or check fails.
            if (logout.logoutState.value != Resource.Loading) break
            Thread.sleep(50)
        }
        return logout.logoutState.value
    }
}
