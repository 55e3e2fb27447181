package com.dortedex.net.features

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import app.dynamic.OtpLoginPayload
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.config.Signature
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.home.models.OtpPayload
import com.dortedex.net.ui.homePage.home.models.OtpResponse
import com.dortedex.net.ui.splashLogin.componens.AuthApiService
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/** What the tests of the rewards, top-up and transfer jobs share: a logged-in user, the looper, what shows. */
object RewardsKit {
    private const val VERSION = "9.20.0"

    /** Logs [number] in with the OTP from its SMS, as OtpLoginViewModel does, and stores the session as the app does. */
    fun logIn(backend: BackendServer, number: String): String {
        val auth = AuthApiService()
        val msisdn = CryptoTool.encryptDefault(number).orEmpty().replace("\n", "")
        val payload = OtpPayload(msisdn, "android")
        runBlocking { auth.requestOtp(payload, VERSION, Signature.signOtp("/v1/otp", payload.msisdn, payload.deviceType)) }
        val otp = Regex("\\d{6}").find(backend.smsTo(number).last())!!.value
        val p = OtpLoginPayload(
            msisdn = msisdn, brand = "robolectric", model = "robolectric",
            otp_code = CryptoTool.encryptDefault(otp).orEmpty().replace("\n", ""),
            device_type = "android", device_os = "35", fcm_token = "", fb_id = "", imei = ""
        )
        val signature = Signature.buildSignatureWithApiKey(
            "/otplogin/v2", p.msisdn, p.otp_code, p.fcm_token, p.fb_id, p.model, p.brand, p.device_os, p.device_type
        )
        val login = runBlocking { auth.requestOtpLogin(p, VERSION, signature) }
        val token = Gson().fromJson(login.body()!!.data, OtpResponse::class.java).token.orEmpty()
        SharedPreferencesHelper(RuntimeEnvironment.getApplication()).run {
            setFirstInstalled(false); setLogin(true); setMsisdn(number); setConstaL3Value(token)
        }
        return token
    }

    /** Runs the main looper until [done] holds: the app's calls reach the back end on other threads. */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) { ShadowLooper.idleMainLooper(); if (done()) return true; Thread.sleep(50) }
        return false
    }

    /** Starts the activity [intent] names, as the system would. */
    fun launch(intent: Intent): Activity = Start.launch(intent)

    /** The next activity the app asked for, once it asks (null when none within the wait). */
    fun nextStarted(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** Clicks a ButtonCV as the user does: its inner button. */
    fun clickButton(view: View) = view.findViewById<View>(R.id.button).performClick()

    /** Every text that shows in any window: the screens, their dialogs and pop-ups. */
    fun shownTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        WindowManagerGlobal.getInstance().windowViews.forEach(::collect)
        return texts
    }
}
