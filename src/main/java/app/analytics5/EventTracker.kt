/*
 * Routes analytics events to Firebase and MoEngage. Attribute maps become a MoEngage Properties
 * object through convertAttributes, or a Bundle through bundleOf, and Firebase event names pass
 * through toFirebaseEventName first. trackEvent with a provider list picks its targets by name,
 * while trackEventAll, logError and the alias methods send to both trackers. logApiTrack and
 * logStatusLog build their own Bundles and go to Firebase only. User ids and attributes are
 * forwarded to the tracker objects.
 */
package app.analytics5

import android.os.Bundle
import app.analytics5.FirebaseTracker.toFirebaseEventName
import androidx.core.os.bundleOf
import appcontext.AppContextProvider
import com.dortedex.net.BuildConfig
import com.moengage.core.Properties

object EventTracker {
    /**
     * Only setDebugMode changes this. logApiTrack and logStatusLog read AppContextProvider.isDebugMode()
     * instead.
     */
    private var isDebugMode = false

    fun isDebugMode(): Boolean = isDebugMode

    /**
     * Maps each value to a typed MoEngage attribute. Int widens to Long and Float to Double, and
     * any other type, null included, is stored as its toString text, so {"count" to 3, "x" to
     * null} gives 3L and "null".
     */
    private fun convertAttributes(attrs: Map<String, Any?>): Properties {
        val eventParams = Properties()
        attrs.forEach { (key, value) ->
            when (value) {
                is String -> eventParams.addAttribute(key, value)
                is Boolean -> eventParams.addAttribute(key, value)
                is Int -> eventParams.addAttribute(key, value.toLong())
                is Long -> eventParams.addAttribute(key, value)
                is Double -> eventParams.addAttribute(key, value)
                is Float -> eventParams.addAttribute(key, value.toDouble())
                else -> eventParams.addAttribute(key, value.toString())
            }
        }
        return eventParams
    }

    fun trackEvent(
        eventName: String,
        attrs: Map<String, Any?>,
        providers: List<String>,
    ) {
        // Provider names match case-insensitively. An unknown name is skipped, and a name listed
        // twice sends the event twice.
        providers.forEach {
            when {
                it.equals("moengage", true) -> {
                    val eventParams = convertAttributes(attrs)
                    MoEngageTracker.trackMoEngageEvent(eventName, eventParams)
                }

                it.equals("firebase", true) -> {
                    // bundleOf throws IllegalArgumentException for value types a Bundle cannot
                    // hold, so a map that converts fine for MoEngage can still fail on this
                    // branch.
                    val params = bundleOf(*attrs.toList().toTypedArray())
                    FirebaseTracker.logEvent(eventName.toFirebaseEventName(), params)
                }
            }
        }
    }

    fun trackEventAll(eventName: String, attrs: Map<String, Any?>) {
        // The Bundle is built before either tracker is called, so if bundleOf throws, neither
        // Firebase nor MoEngage receives the event.
        val bundle = bundleOf(*attrs.toList().toTypedArray())
        FirebaseTracker.logEvent(eventName.toFirebaseEventName(), bundle)
        MoEngageTracker.trackMoEngageEvent(eventName, convertAttributes(attrs))
    }

    fun setDebugMode(enabled: Boolean) {
        isDebugMode = enabled
    }

    fun logError(path: String, code: Int, msg: String) {
        logMoEngageError(path, code, msg)
        // The same error reaches MoEngage under the name Error and Firebase under error, after
        // name conversion.
        logErrorEvent(path, code, msg)
    }

    private fun logMoEngageError(path: String, code: Int, msg: String) {
        val eventParams = Properties()
        eventParams.addAttribute("path", path)
        eventParams.addAttribute("code", code)
        eventParams.addAttribute("message", msg)
        MoEngageTracker.trackMoEngageEvent("Error", eventParams)
    }

    private fun logErrorEvent(path: String, code: Int, msg: String) {
        val params = Bundle().apply {
            putString("path", path)
            putInt("code", code)
            putString("message", msg)
        }
        FirebaseTracker.logEvent("Error".toFirebaseEventName(), params)
    }

    fun logApiTrack(scope: String, path: String, code: Int, message: String) {
        val params = Bundle().apply {
            putString("feature", scope)
            putString("action", path)
            putInt("result_code", code)
            putString("error_message", message)
            putString("app_version", BuildConfig.VERSION_NAME)
            putBoolean("is_debug_mode", AppContextProvider.isDebugMode())
        }

        FirebaseTracker.logEvent("api_track".toFirebaseEventName(), params)
    }

    fun logStatusLog(code: String) {
        val params = Bundle()
        params.putString("result_code", code)
        // When in debug mode the event is named status_log_debug, which keeps it apart from
        // status_log.
        val event = if (AppContextProvider.isDebugMode()) {
            "status_log_debug"
        } else {
            "status_log"
        }
        FirebaseTracker.logEvent(event.toFirebaseEventName(), params)
    }

    val tracker: EventTracker get() = this
    val instance: EventTracker get() = this

    fun trackError(path: String, code: Int, message: String) = logError(path, code, message)

    fun trackEvent(eventName: String, properties: Properties) = MoEngageTracker.trackMoEngageEvent(eventName, properties)

    /**
     * The map is copied into a HashMap before trackEventAll sends it to both trackers.
     */
    fun trackEvent(eventName: String, attrs: Map<String, Any?>) = trackEventAll(eventName, HashMap(attrs))

    fun setUserAttributes(attrs: Map<String, Any?>) = MoEngageTracker.setUserAttributes(HashMap(attrs))

    fun setUserId(id: String) {
        FirebaseTracker.setUserId(id)
        MoEngageTracker.setUniqueId(id)
    }

    /** A page view with where the user came from, went to and how long the page was open. */
    fun logPageView(page: String, from: String, to: String, duration: String, deviceId: String, msisdn: String) =
        trackEventAll("page_view", hashMapOf("page" to page, "previous" to from, "next" to to, "duration" to duration,
            "device_id" to deviceId, "msisdn" to msisdn))
}
