package com.dortedex.net.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens [deeplink] in the app [appPackage]; without that app, opens its store page instead. */
fun Fragment.openAppDeeplink(deeplink: String, appPackage: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(appPackage))
    } catch (e: ActivityNotFoundException) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage")))
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}
