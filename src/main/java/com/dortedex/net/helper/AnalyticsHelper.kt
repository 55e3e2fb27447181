/*
 * Turns each call into one named event sent only to the firebase destination, with its string
 * arguments as parameters. Context and activity arguments are accepted but not sent.
 */
package com.dortedex.net.helper

import app.analytics5.EventTracker

/** The quick menu screens' tracking towards Firebase (BaseFragment.getAnalyticsHelper), as FirebaseHelper sends it. */
object AnalyticsHelper {

    fun trackQuickMenuPage(context: Any?) = track("trackQuickMenuPage")

    fun trackQuickMenuUpdate(context: Any?, userId: String) = track("trackQuickMenuUpdate", "userId" to userId)

    fun sendPageView(screenName: String, screenId: String, targetScreen: String, duration: String, activity: Any?, context: Any?) =
        track("sendPageView", "screenName" to screenName, "screenId" to screenId, "targetScreen" to targetScreen, "duration" to duration)

    /**
     * Parameter values can be null and are passed on as given.
     */
    private fun track(event: String, vararg params: Pair<String, Any?>) =
        EventTracker.trackEvent(event, hashMapOf(*params), arrayListOf("firebase"))
}
