package com.dortedex.net.models.profile

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.SubscriptionManager
import androidx.core.content.ContextCompat

/** Device facts a stored profile is checked against. */
object ProfileUtils {
    const val TAG = "ProfileUtils"

    /** The ICCID of the first active SIM; "" without phone-state permission or SIM. */
    @SuppressLint("MissingPermission")
    fun getIccid(context: Context): String {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return ""
        val subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        return subscriptionManager.activeSubscriptionInfoList?.firstOrNull()?.iccId.orEmpty()
    }

    /** The profile is seen on this device now, when it is refreshed from it. */
    fun getLastSeen(context: Context): Long = System.currentTimeMillis()
}
