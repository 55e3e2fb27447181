package com.dortedex.net.helper

import android.app.Activity
import android.content.Context
import android.os.Build
import com.dortedex.net.BuildConfig
import androidx.fragment.app.FragmentActivity
import java.net.HttpURLConnection

/**
 * App-data crypto and device details that requests and trackers send. The crypto goes through
 * Utils and CryptoTool with the keys they read; nothing here decodes the app's hidden strings.
 */
object CryptoConfig {
    /** The same object; some callers reach the user-data helpers through it. */
    val keys: CryptoConfig get() = this
    private var analyticsJson = ""

    fun encrypt(value: String?): String? = Utils.encryptText(value)
    fun decrypt(value: String?): String? = CryptoTool.decryptAndTrim(value.orEmpty())
    fun decryptPayload(value: String?): String? = decrypt(value)
    fun decryptUserData(value: String?): String? = Utils.decryptWithSaltKey(value)
    fun decodeValue(value: String): String = CryptoTool.decodeBase64(value).orEmpty()
    fun normalizeMsisdn(msisdn: String): String = Utils.normalizeToInternational(msisdn)
    fun getVersionName(context: Context?): String = Utils.getAppVersionName(context)
    fun getHeader(context: Context?): String = getVersionName(context)
    fun appVersion(): String = Utils.getVersionName()
    fun versionCode(): Int = BuildConfig.VERSION_CODE
    fun deviceModel(): String = Utils.deviceModel()
    fun deviceManufacturer(): String = Utils.getManufacturer()
    fun osVersion(): String = Build.VERSION.RELEASE ?: ""
    fun setAnalyticsJson(json: String) { analyticsJson = json }
    fun showErrorDialog(context: Context, title: String, message: String, image: String) =
        Utils.showErrorDialog(context, title, message, image)
    fun handleUnauthorized(activity: FragmentActivity?) = Utils.handleUnauthorized(activity, HttpURLConnection.HTTP_UNAUTHORIZED)
    fun forceLogout(activity: Activity) { (activity as? FragmentActivity)?.let { Utils.moveToLogin(it) } }
}
