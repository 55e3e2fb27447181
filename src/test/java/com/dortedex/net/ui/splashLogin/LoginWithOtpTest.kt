package com.dortedex.net.ui.splashLogin

import app.dynamic.OtpLoginPayload
import com.dortedex.net.config.Signature
import com.dortedex.net.core.Resource
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.home.components.MainApiService
import com.dortedex.net.ui.homePage.home.models.OtpPayload
import com.dortedex.net.ui.homePage.home.models.OtpResponse
import com.dortedex.net.ui.logout.viewModel.LogoutViewModel
import com.dortedex.net.ui.splashLogin.componens.AuthApiService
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
    private val number = "081234567890"
    private val version = "9.20.0"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        backend.subscriber(number).balance = 25000
    }

    @After
    fun stopBackend() = backend.stop()

    /** What OtpViewModel.sendDataOtp sends. */
    private fun requestOtp(auth: AuthApiService): OtpResponse {
        val msisdn = CryptoTool.encryptDefault(number).orEmpty().replace("\n", "")
        val payload = OtpPayload(msisdn, "android")
        val response = runBlocking {
            auth.requestOtp(payload, version, Signature.signOtp("/v1/otp", payload.msisdn, payload.deviceType))
        }
        assertEquals(200, response.code())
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
        val signature = Signature.buildSignatureWithApiKey(
            "/otplogin/v2", p.msisdn, p.otp_code, p.fcm_token, p.fb_id, p.model, p.brand, p.device_os, p.device_type
        )
        auth.requestOtpLogin(p, version, signature)
    }

    /** The OTP as the SMS brings it. */
    private fun otpFromSms() = Regex("\\d{6}").find(backend.smsTo(number).last())!!.value

    @Test
    fun newUserLogsInWithOtpAndReadsBalance() {
        val auth = AuthApiService()
        assertTrue(requestOtp(auth).canLogin == true)

        val login = sendOtp(auth, otpFromSms())
        assertEquals(200, login.code())
        val token = Gson().fromJson(login.body()!!.data, OtpResponse::class.java).token.orEmpty()
        assertFalse(token.isEmpty())

        val balance = MainApiService().fetchBalance(token, version).blockingGet()
        val result = Gson().fromJson(Utils.decryptWithSaltKey(balance.data), JsonObject::class.java)
        assertEquals("25000", result.getAsJsonObject("result").get("balance").asString)
    }

    @Test
    fun wrongOtpIsRefused() {
        val auth = AuthApiService()
        requestOtp(auth)
        val otp = otpFromSms()
        val wrong = if (otp == "000000") "111111" else "000000"

        val login = sendOtp(auth, wrong)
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
        SharedPreferencesHelper(app).setConstaL3Value(token)

        val logout = LogoutViewModel(app)
        assertTrue(logOut(logout) is Resource.Success)
        assertTrue(runCatching { MainApiService().fetchBalance(token, version).blockingGet() }.isFailure)

        // The session is gone: a second logout is refused, with the server's status and message.
        val refused = logOut(logout) as Resource.Error
        assertEquals(401, refused.errorResponse.code)
        assertEquals("Sesi kamu sudah habis", refused.message)
    }

    /** SettingFragment's logout: the state LogoutViewModel reports once the call returns. */
    private fun logOut(logout: LogoutViewModel): Resource<String?>? {
        logout.getLogoutUser()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (logout.logoutState.value != Resource.Loading) break
            Thread.sleep(50)
        }
        return logout.logoutState.value
    }
}
