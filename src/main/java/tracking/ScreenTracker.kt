package tracking

import analytics.AnalyticsTracker

/** Reports each screen the user opens as one screen_view event. */
object ScreenTracker {

    fun trackScreen(screenName: String) =
        AnalyticsTracker.logEvent("screen_view", mapOf("screen_name" to screenName))
}
