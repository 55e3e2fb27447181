/*
 * Builds offline report payloads: each subclass supplies logId, logTAG and its custom data string,
 * and report() wraps them with common data into a single-entry "report_list" JSON object for
 * OfflineReportUtil. The device and host properties read Build fields or ReportConfig on every
 * access. deviceId is resolved once per instance and is shared across instances through shared
 * preferences. ReportConfig.context must be set before deviceId is first read, or a random id is
 * returned and not stored.
 */
package com.tencent.minigame.wrapper.extendcommon.report

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log

import androidx.core.content.ContextCompat

import org.json.JSONObject

/**
 * AbstractOfflineReportStruct is a base class for building offline reporting data structures
 * in the MiniGame project. It provides common fields and utility functions.
 */
abstract class AbstractOfflineReportStruct {
    /**
     * Holds only "Device" with the constant 2; subclasses override this to add more common fields.
     */
    open fun getCommonData(): Map<String, Int> {
        return mapOf(
            "Device" to device
        )
    }

    companion object {

        private const val PREFS_NAME = "minigame_report_prefs"

        private const val KEY_DEVICE_ID = "device_id"
    }

    abstract val logId: Int
    abstract val logTAG: String
    abstract fun getCustomData(): String

    /**
     * app side:android/iOS
     */
    private val device = 2

    /**
     * osName
     */
    val osName: String
        get() = "android"

    /**
     * osVersion
     */
    val osVersion: String
        get() = "android" + Build.VERSION.RELEASE

    /**
     * deviceModel
     */
    val deviceModel: String
        get() = Build.MODEL

    /**
     * deviceBrand
     */
    val deviceBrand: String
        get() = Build.BRAND

    /**
     * osApiVersion
     */
    val osApiVersion: Int
        get() = Build.VERSION.SDK_INT

    /**
     * hostAppId
     */
    val hostAppId: String
        get() {
            return ReportConfig.hostAppId
        }

    /**
     * hostPackageName
     */
    val hostPackageName: String
        get() {
            return ReportConfig.context?.packageName ?: ""
        }

    /**
     * extInfo
     */
    var extInfo: String = ""

    /**
     * networkType
     */
    val networkType: String
        get() {
            return NetworkTypeUtil.getNetworkType()
        }

    /**
     * Generates a random 15-digit id.
     */
    private fun generateFakeImei(): String {
        // Each digit is drawn on its own from 0..9, so the id may start with 0, e.g.
        // "048213907655312".
        return (1..15).map { (0..9).random() }.joinToString("")
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    protected fun fetchDeviceId(): String {

        val context = ReportConfig.context ?: return generateFakeImei()

        val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val cachedDeviceId = sharedPreferences.getString(KEY_DEVICE_ID, null)
        // A stored empty string counts as missing, so the id is looked up again.
        if (!cachedDeviceId.isNullOrEmpty()) {
            return cachedDeviceId
        }

        // Any exception, such as a SecurityException from the telephony calls, becomes null and
        // falls back to a random id.
        val deviceId = runCatching {

            val hasPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED

            if (hasPermission) {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

                // From API 26 slot 0 is tried first, then slot 1; an empty IMEI counts as absent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    telephonyManager?.getImei(0)?.takeIf { it.isNotEmpty() }
                        ?: telephonyManager?.getImei(1)?.takeIf { it.isNotEmpty() }
                } else {
                    telephonyManager?.deviceId?.takeIf { it.isNotEmpty() }
                }
            } else {
                null
            }
        }.getOrNull() ?: generateFakeImei()

        // The random fallback is saved too, so later instances reuse it instead of making a new
        // one.
        sharedPreferences.edit().putString(KEY_DEVICE_ID, deviceId).apply()

        return deviceId
    }

    /**
     * The first read does the preferences lookup and may query telephony, so it can cost disk and
     * system calls.
     */
    val deviceId: String by lazy {
        fetchDeviceId()
    }


    fun report() {
        // Failures while building the map, the JSONObject or the report are logged under logTAG
        // rather than thrown.
        runCatching {
            OfflineReportUtil.report(JSONObject(toMap()))
        }.onFailure {
            Log.e(logTAG, "Serialization fails.", it)
        }
    }

    /**
     * custom_data goes in as a plain string, not as a nested object.
     */
    open fun toMap(): Map<String, List<Map<String, Any?>>> {
        return mapOf(
            "report_list" to listOf(
                mapOf(
                    "log_id" to logId,
                    "common_data" to getCommonData(),
                    "custom_data" to getCustomData(),
                )
            )
        )
    }
}
