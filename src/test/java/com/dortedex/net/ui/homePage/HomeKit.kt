package com.dortedex.net.ui.homePage

import app.dynamic.OtpLoginPayload
import com.dortedex.net.config.Signature
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.home.models.OtpPayload
import com.dortedex.net.ui.homePage.home.models.OtpResponse
import com.dortedex.net.ui.splashLogin.componens.AuthApiService
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/** Test support for the home and package screens: an OTP login stored as the login screens store it, and waiting on the app. */
object HomeKit {
    const val VERSION = "9.20.0"

    fun logIn(backend: BackendServer, number: String): String {
        // androidx keeps the first Application in a static view-model factory; each test has a new one.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        val auth = AuthApiService()
        val msisdn = CryptoTool.encryptDefault(number).orEmpty().replace("\n", "")
        runBlocking { auth.requestOtp(OtpPayload(msisdn, "android"), VERSION, Signature.signOtp("/v1/otp", msisdn, "android")) }
        val otp = Regex("\\d{6}").find(backend.smsTo(number).last())!!.value
        val p = OtpLoginPayload(
            msisdn = msisdn, brand = "robolectric", model = "robolectric",
            otp_code = CryptoTool.encryptDefault(otp).orEmpty().replace("\n", ""),
            device_type = "android", device_os = "35", fcm_token = "", fb_id = "", imei = ""
        )
        val signature = Signature.buildSignatureWithApiKey(
            "/otplogin/v2", p.msisdn, p.otp_code, p.fcm_token, p.fb_id, p.model, p.brand, p.device_os, p.device_type
        )
        val token = Gson().fromJson(runBlocking { auth.requestOtpLogin(p, VERSION, signature) }.body()!!.data, OtpResponse::class.java).token!!
        SharedPreferencesHelper(RuntimeEnvironment.getApplication()).run {
            setFirstInstalled(false); setMsisdn(number); setConstaL3Value(token); setLogin(true)
        }
        return token
    }

    /** Runs the main looper until [done] holds: the app's calls reach the back end on other threads. */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(120) { ShadowLooper.idleMainLooper(); if (done()) return true; Thread.sleep(50) }
        return false
    }

    /** The rows of [list] after a layout pass; a list whose layout names no layout manager yet gets a vertical one. */
    fun rows(list: RecyclerView): List<View> {
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(list.context)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The texts a view shows, in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first view with [id] inside [view], not [view] itself (a card view whose own card carries the same id). */
    fun inner(view: View, id: Int): View? = (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).map { g.getChildAt(it) }.firstNotNullOfOrNull { if (it.id == id) it else inner(it, id) }
    }
}
