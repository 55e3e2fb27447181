/*
 * Forwards MoEngage user attributes and events to MoEAnalyticsHelper and keeps the appId passed to
 * init. resetSdk and flushEvents call the AppIdResolver sync and logoutDefaultInstance helpers
 * with the application context from AppContextProvider.
 */
package app.analytics5

import appcontext.AppContextProvider
import com.moengage.core.Properties
import app.moengage.resources.logoutDefaultInstance
import app.moengage.resources.AppIdResolver
import com.moengage.core.model.AppStatus
import app.analytics6.MoEAnalyticsHelper

object MoEngageTracker {
    private var customerId = ""
    private var appId = ""

    val instance: MoEngageTracker get() = this

    fun init(appId: String) {
        this.appId = appId
    }

    fun resetSdk() {
        AppIdResolver
            .syncDefaultInstance(AppContextProvider.getAppContext())
    }

    fun flushEvents() {
        logoutDefaultInstance(AppContextProvider.getAppContext())
    }

    fun setUserIdentifier(id: String) {
        customerId = id
    }

    fun setAppStatus(status: AppStatus) {
        // Every call here uses AppContextProvider's application context, so callers need no Context of
        // their own.
        MoEAnalyticsHelper.setAppStatus(AppContextProvider.getAppContext(), status)
    }

    fun setUserEmail(email: String) {
        MoEAnalyticsHelper.setUserEmail(AppContextProvider.getAppContext(), email)
    }

    fun setUserFirstName(name: String) {
        MoEAnalyticsHelper.setUserFirstName(AppContextProvider.getAppContext(), name)
    }

    fun setUserLastName(name: String) {
        // Only this setter passes the stored appId, so init must have run for it to carry the
        // intended id.
        MoEAnalyticsHelper.setUserLastName(AppContextProvider.getAppContext(), name, appId)
    }

    fun setUniqueId(id: String) {
        MoEAnalyticsHelper.setUniqueId(AppContextProvider.getAppContext(), id)
    }

    fun setUserAttributes(attributes: Map<String, Any?>) {
        // Entries with null values are dropped, so {"a" to 1, "b" to null} sends only a.
        MoEAnalyticsHelper.setUserAttributes(AppContextProvider.getAppContext(), HashMap<String, Any>().apply { attributes.forEach { (k, v) -> if (v != null) put(k, v) } })
    }

    fun trackMoEngageEvent(eventName: String, properties: Properties) {
        MoEAnalyticsHelper.trackEvent(AppContextProvider.getAppContext(), eventName, properties)
    }
}
