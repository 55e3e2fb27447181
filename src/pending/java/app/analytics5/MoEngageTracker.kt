package app.analytics5

import appcontext.AppContextProvider
import com.moengage.core.Properties
import app.moengage.resources.SdkLifecycleHelper
import app.moengage.resources.SdkSyncHelper
import com.moengage.core.model.AppStatus
import app.analytics6.f_2

object MoEngageTracker {
    private var customerId = ""
    private var appId = ""

    fun init(appId: String) {
        this.appId = appId
    }

    fun resetSdk() {
        SdkSyncHelper
            .syncDefaultInstance(AppContextProvider.getAppContext())
    }

    fun flushEvents() {
        SdkLifecycleHelper
            .logoutDefaultInstance(AppContextProvider.getAppContext())
    }

    fun setUserIdentifier(id: String) {
        customerId = id
    }

    fun setAppStatus(status: AppStatus) {
        // Every call here uses AppContextProvider's application context, so callers need no Context of
        // their own.
        f_2.a.h(AppContextProvider.getAppContext(), status)
    }

    fun setUserEmail(email: String) {
        f_2.a.j(AppContextProvider.getAppContext(), email)
    }

    fun setUserFirstName(name: String) {
        f_2.a.l(AppContextProvider.getAppContext(), name)
    }

    fun setUserLastName(name: String) {
        f_2.a.E(AppContextProvider.getAppContext(), name)
    }

    fun setUniqueId(id: String) {
        f_2.a.r(AppContextProvider.getAppContext(), id)
    }

    fun setUserAttributes(attributes:HashMap<String,Any?>){
        f_2.a.x(AppContextProvider.getAppContext(),attributes)
    }

    /**
     * The event name is passed unchanged. Unlike the Firebase path, no lowercasing or underscore
     * conversion happens here.
     */
    fun trackMoEngageEvent(eventName: String, properties: Properties) {
        f_2.a.G(AppContextProvider.getAppContext(), eventName, properties)
    }
}
