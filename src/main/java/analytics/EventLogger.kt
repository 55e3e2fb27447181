/*
 * Logs profile, page-view and API-error events straight to FirebaseTracker.logEvent, each with a
 * Bundle that bundleOf builds from string arguments, so no event here passes through EventTracker.
 */
package analytics

import androidx.core.os.bundleOf
import app.analytics5.FirebaseTracker

/** Profile screen events, logged through FirebaseTracker under snake_case names. */
object EventLogger {

    /**
     * The status code and timeout arrive as strings and are stored unchanged.
     */
    fun trackOnApiError(httpStatusCode: String, message: String, apiTimeout: String) =
        FirebaseTracker.logEvent("api_error", bundleOf("http_status_code" to httpStatusCode, "message" to message, "api_timeout" to apiTimeout))

    fun trackUpdateProfile(fullName: String, email: String, avatarName: String) =
        FirebaseTracker.logEvent("update_profile", bundleOf("full_name" to fullName, "email" to email, "avatar_name" to avatarName))

    fun trackProfileUpdated(msisdn: String, deviceId: String) =
        FirebaseTracker.logEvent("profile_updated", bundleOf("msisdn" to msisdn, "device_id" to deviceId))

    fun trackOpenProfile(msisdn: String, deviceId: String) =
        FirebaseTracker.logEvent("open_profile", bundleOf("msisdn" to msisdn, "device_id" to deviceId))

    /**
     * All six values go into the bundle as strings; duration is neither parsed nor checked here.
     */
    fun trackOnPageView(pageView: String, previousPage: String, pageSource: String, duration: String, deviceId: String, msisdn: String) =
        FirebaseTracker.logEvent(
            "page_view",
            bundleOf(
                "page_view" to pageView, "previous_page" to previousPage, "page_source" to pageSource,
                "duration" to duration, "device_id" to deviceId, "msisdn" to msisdn
            )
        )

    /**
     * Generic entry point: any event name with a single source parameter.
     */
    fun logEvent(event: String, source: String) = FirebaseTracker.logEvent(event, bundleOf("source" to source))
}
