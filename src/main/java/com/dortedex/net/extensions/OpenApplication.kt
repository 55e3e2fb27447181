package com.dortedex.net.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens [deeplink] in the app [appPackage]; without that app, opens its store page instead. */
fun Activity.openApplication(deeplink: String, appPackage: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).apply { if (appPackage.isNotEmpty()) setPackage(appPackage) })
    } catch (e: ActivityNotFoundException) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage")))
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}
