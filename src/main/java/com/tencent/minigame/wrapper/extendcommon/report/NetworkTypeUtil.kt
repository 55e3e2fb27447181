package com.tencent.minigame.wrapper.extendcommon.report

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.Log

object NetworkTypeUtil {

	private const val TAG = "NetworkTypeUtil"

    // Network type constants
    const val NETWORK_TYPE_2G = "2g"

    const val NETWORK_TYPE_3G = "3g"

    const val NETWORK_TYPE_4G = "4g"

    const val NETWORK_TYPE_5G = "5g"

    const val NETWORK_TYPE_WIFI = "wifi"

    const val NETWORK_TYPE_NONE = "none"

    const val NETWORK_TYPE_UNKNOWN = "unknown"

    /**
     * Subtype 0x14 (20) marks NR; every subtype at or above it is reported as 5G.
     */
    private const val NETWORK_TYPE_NR_SUBTYPE = 0x14

    /**
     * Gets the current network type
     * @return Network type string: "2g", "3g", "4g", "5g", "wifi", "none", "unknown"
     */
    @SuppressLint("MissingPermission")
    fun getNetworkType(): String {
        // No context gives "none", while a thrown exception gives "unknown".
        val context = ReportConfig.context ?: return NETWORK_TYPE_NONE

        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    ?: return NETWORK_TYPE_NONE

            val activeNetworkInfo = connectivityManager.getActiveNetworkInfo()
                ?: return NETWORK_TYPE_NONE

            // A network that exists but is not connected is still reported as none.
            if (!activeNetworkInfo.isConnected) {
                return NETWORK_TYPE_NONE
            }

            // Check if it's WiFi
            if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_TYPE_WIFI
            }

            // For mobile networks, check the specific network type
            return when {
                // GPRS, EDGE, GSM, CDMA, 1xRTT and iDEN count as 2G; other subtypes below UMTS end up as unknown.
                activeNetworkInfo.subtype == TelephonyManager.NETWORK_TYPE_GPRS ||
                activeNetworkInfo.subtype == TelephonyManager.NETWORK_TYPE_EDGE ||
                activeNetworkInfo.subtype == TelephonyManager.NETWORK_TYPE_GSM ||
                activeNetworkInfo.subtype == TelephonyManager.NETWORK_TYPE_CDMA ||
                activeNetworkInfo.subtype == TelephonyManager.NETWORK_TYPE_1xRTT ||
                activeNetworkInfo.subtype == TelephonyManager.NETWORK_TYPE_IDEN -> {
                    // 2G networks
                    NETWORK_TYPE_2G
                }

                activeNetworkInfo.subtype == TelephonyManager.NETWORK_TYPE_HSPAP ||
                activeNetworkInfo.subtype == TelephonyManager.NETWORK_TYPE_TD_SCDMA -> {
                    // 3G networks above the LTE subtype number
                    NETWORK_TYPE_3G
                }

                // These >= checks must stay ordered from highest to lowest, or 5G would match the
                // LTE branch.
                activeNetworkInfo.subtype >= NETWORK_TYPE_NR_SUBTYPE -> {
                    // 5G networks
                    NETWORK_TYPE_5G
                }

                activeNetworkInfo.subtype >= TelephonyManager.NETWORK_TYPE_LTE -> {
                    // 4G networks (LTE)
                    NETWORK_TYPE_4G
                }

                activeNetworkInfo.subtype >= TelephonyManager.NETWORK_TYPE_UMTS -> {
                    // 3G networks
                    NETWORK_TYPE_3G
                }

                else -> NETWORK_TYPE_UNKNOWN
            }

        } catch (e: Exception) {
            // Errors are logged and mapped to unknown, so callers never receive an exception.
            Log.e(TAG, "getNetworkType error", e)
            NETWORK_TYPE_UNKNOWN
        }
    }
}
