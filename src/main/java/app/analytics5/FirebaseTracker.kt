/*
 * Holds the app's FirebaseAnalytics instance and forwards user properties, user ids and events to
 * it. init must run first, because every forwarding call goes through the nullable instance and
 * does nothing while it is null.
 */
package app.analytics5

import android.content.Context
import android.os.Bundle
import com.dortedex.net.helper.AxisnetFcmConstans
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseTracker {
    val instance: FirebaseTracker get() = this

    private var firebaseAnalytics: FirebaseAnalytics? = null


    // Lowercases the name and turns " - ", spaces and dashes into underscores
    fun String.toFirebaseEventName(): String {
        return this.lowercase()
            .replace(" - ", "_")
            .replace(" ", "_")
            .replace("-", "_")
    }

    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun setUserProperty(props:String, value:String) {
        firebaseAnalytics?.setUserProperty(props, value)
    }

    fun setCategory(category: String) {
        setUserProperty("category", category)
    }

    fun setSubsNo(subsNo:String) {
        setUserProperty("subs_no", subsNo)
    }

    fun setUserId(subsId: String?) {
        // A null id is ignored rather than sent, unlike AppsFlyerTracker, which sends an empty
        // string.
        if (subsId != null) {
            firebaseAnalytics?.setUserId(subsId)
        }
    }

    fun logEvent(eventName: String, parameter: Bundle) {
        firebaseAnalytics?.logEvent(eventName, parameter)
    }

    fun logScreen(screenName: String) {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName) })
    }

    fun setScreenName(screenName:String, className:String?=null) {
       val bundle = Bundle().apply {
            putString("screen_name", screenName)
           if (className != null) {
               putString("screen_class", className)
           }
        }

    }

    fun logScreenError(eventName:String, screenName:String, className:String, title:String, message:String, response:String) {
        setScreenName(AxisnetFcmConstans.EVENT_SCREEN_ERROR, className)
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
            putString("title", title)
            putString("message", message)
            putString("backend_response", response)
        }
        // eventName is logged as given, without toFirebaseEventName, and the Bundle keys are sent
        // unchanged.
        firebaseAnalytics?.logEvent(eventName, bundle)
    }

}
