/*
 * Sends a property-less user_install event through EventTracker with the one-element list
 * "firebase".
 */
package app.analytics2

import app.analytics5.EventTracker
import java.util.HashMap

object InstallAnalytics {

    fun trackUserInstall() {

        EventTracker.instance.trackEvent("user_install", HashMap(), listOf("firebase"))

    }
}
