package com.dortedex.net.utils

import android.app.Activity
import app.analytics5.EventTracker
import app.analytics5.FirebaseTracker

/**
 * Screen, event and timing tracking of the older screens, sent to Firebase. A trace is the time it
 * was started; each step logged on it carries the milliseconds since then.
 */
object Tracker {

    private val firebase = arrayListOf("firebase")

    fun startTrace(name: String): Long {
        EventTracker.trackEvent("trace_start", hashMapOf("trace" to name), firebase)
        return System.currentTimeMillis()
    }

    fun logTrace(trace: Long, screen: String, step: String, data: Any?) {
        val attributes = hashMapOf<String, Any?>(
            "screen" to screen,
            "step" to step,
            "elapsed_ms" to System.currentTimeMillis() - trace
        )
        if (data != null) attributes["data"] = data.toString()
        EventTracker.trackEvent("trace_step", attributes, firebase)
    }

    fun trackScreen(activity: Activity, screenName: String) =
        FirebaseTracker.setScreenName(screenName, activity.javaClass.simpleName)

    fun logScreen(activity: Activity, screenName: String) = trackScreen(activity, screenName)

    fun logEvent(category: String, action: String, label: String?) =
        EventTracker.trackEvent(category, hashMapOf("action" to action, "label" to label.orEmpty()), firebase)

    fun track(category: String, action: String, label: Any?) = logEvent(category, action, label?.toString())

    fun setUser(msisdn: String) = FirebaseTracker.setUserId(msisdn)
}
