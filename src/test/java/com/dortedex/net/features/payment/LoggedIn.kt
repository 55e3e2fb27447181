package com.dortedex.net.features.payment

import app.dynamic.OtpLoginPayload
import com.dortedex.net.config.Signature
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.home.models.OtpPayload
import com.dortedex.net.ui.homePage.home.models.OtpResponse
import com.dortedex.net.ui.splashLogin.componens.AuthApiService
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import di.DaggerAppComponent
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import java.util.concurrent.TimeUnit

/** The payment tests' user: logged in with an OTP through the app's AuthApiService, the session stored as the app stores it. */
object LoggedIn {
    private fun cipher(s: String) = CryptoTool.encryptDefault(s).orEmpty().replace("\n", "")

    fun login(backend: BackendServer, number: String): String {
        // As in a new process, the app-wide Dagger component and the view models' factory are made again, for this test's Application.
        DaggerAppComponent::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        val auth = AuthApiService()
        val otp = OtpPayload(cipher(number), "android")
        runBlocking { auth.requestOtp(otp, "9.20.0", Signature.signOtp("/v1/otp", otp.msisdn, otp.deviceType)) }
        val code = Regex("\\d{6}").find(backend.smsTo(number).last())!!.value
        val p = OtpLoginPayload(msisdn = cipher(number), brand = "robolectric", model = "robolectric", otp_code = cipher(code),
            device_type = "android", device_os = "35", fcm_token = "", fb_id = "", imei = "")
        val sig = Signature.buildSignatureWithApiKey("/otplogin/v2", p.msisdn, p.otp_code, p.fcm_token, p.fb_id, p.model, p.brand, p.device_os, p.device_type)
        val login = runBlocking { auth.requestOtpLogin(p, "9.20.0", sig) }
        val token = Gson().fromJson(login.body()!!.data, OtpResponse::class.java).token.orEmpty()
        SharedPreferencesHelper(RuntimeEnvironment.getApplication()).run { setConstaL3Value(token); setMsisdn(number); setLogin(true) }
        return token
    }

    /** Runs the main looper until [done] holds: the app's calls reach the back end on other threads. */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); if (done()) return true; Thread.sleep(50) }
        return false
    }
}
