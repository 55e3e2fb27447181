package com.dortedex.net.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the app that handles it; when no app does, opens [fallbackUrl] instead. */
fun openExternalLink(context: Context, url: String, fallbackUrl: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)))
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}
