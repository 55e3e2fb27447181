/*
 * Reports one live-on status update through EventTracker's trackEventAll, always with the
 * pp_live_on attribute set to true.
 */
package app.analytics4

import app.analytics5.EventTracker

object LiveOnTracker {

    const val EVENT_UPDATE_LIVE_ON_STATUS = "update_live_on_status"
    const val ATTR_PP_LIVE_ON = "pp_live_on"

    fun trackLiveOnUpdateStatus() {
        EventTracker.instance.trackEventAll(
            EVENT_UPDATE_LIVE_ON_STATUS, hashMapOf<String, Any>(
                ATTR_PP_LIVE_ON to true
            )
        )
    }

}
