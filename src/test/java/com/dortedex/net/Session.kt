package com.dortedex.net

import android.content.BroadcastReceiver
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.dynamic.OtpLoginPayload
import com.dortedex.net.config.Signature
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.home.models.OtpPayload
import com.dortedex.net.ui.homePage.home.models.OtpResponse
import com.dortedex.net.ui.splashLogin.componens.AuthApiService
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.gson.Gson
import di.DaggerAppComponent
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/** Test support: logs [number] in with an OTP as the login screens do, and stores the session as they store it. */
object Session {
    fun logIn(backend: BackendServer, number: String): String {
        Start.phone()
        // As in a new process, the app-wide Dagger component and the view models' factory are made again, for this test's Application.
        DaggerAppComponent::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        val auth = AuthApiService()
        val msisdn = CryptoTool.encryptDefault(number).orEmpty().replace("\n", "")
        val otpPayload = OtpPayload(msisdn, "android")
        runBlocking { auth.requestOtp(otpPayload, "9.20.0", Signature.signOtp("/v1/otp", msisdn, "android")) }
        val otp = Regex("\\d{6}").find(backend.smsTo(number).last())!!.value
        val p = OtpLoginPayload(
            msisdn = msisdn, brand = "robolectric", model = "robolectric",
            otp_code = CryptoTool.encryptDefault(otp).orEmpty().replace("\n", ""),
            device_type = "android", device_os = "35", fcm_token = "", fb_id = "", imei = ""
        )
        val signature = Signature.buildSignatureWithApiKey(
            "/otplogin/v2", p.msisdn, p.otp_code, p.fcm_token, p.fb_id, p.model, p.brand, p.device_os, p.device_type
        )
        val login = runBlocking { auth.requestOtpLogin(p, "9.20.0", signature) }
        val token = Gson().fromJson(login.body()!!.data, OtpResponse::class.java).token!!
        SharedPreferencesHelper(RuntimeEnvironment.getApplication()).run {
            setFirstInstalled(false); setMsisdn(number); setConstaL3Value(token); setLogin(true)
        }
        return token
    }

    /**
     * The SMS [text] arrives as Play services' SMS Retriever broadcasts it, at the receiver [owner] keeps in its lazy
     * [field] (the retriever client does not start under Robolectric, so the broadcast is delivered as the system delivers it).
     */
    fun smsArrives(owner: Any, field: String, text: String) {
        val receiver = (owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(owner) as Lazy<*>).value as BroadcastReceiver
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS)).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text))
    }

    /** Runs the main looper until [done] holds: the app's calls reach the back end on other threads. */
    fun idleUntil(done: () -> Boolean) {
        repeat(100) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(50) }
    }
}
