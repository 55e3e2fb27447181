package tracking

import app.analytics5.EventTracker
import app.analytics5.FirebaseTracker

/** Tracks the maintenance screen: that it was shown (fully or partly) and its page view. */
object MaintenanceTracker {

    fun trackMaintenance(userId: String, pseudocode: String, isPartial: Boolean) =
        EventTracker.trackEventAll(
            "maintenance_mode",
            hashMapOf("user_id" to userId, "pseudocode_id" to pseudocode, "is_partial" to isPartial)
        )

    fun trackMaintenancePageView(screenName: String) = FirebaseTracker.setScreenName(screenName)
}
