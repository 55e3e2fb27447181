/*
 * Wraps the AppsFlyer SDK as a singleton. init fetches the SDK instance, registers a conversion
 * listener, starts tracking and sets the logging options, and the other methods forward to that
 * stored instance. Until init runs the instance is null, so setCustomerUserId and logEvent do
 * nothing.
 */
package app.analytics5

import android.content.Context
import appcontext.AppContextProvider
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

object AppsFlyerTracker {
    val instance: AppsFlyerTracker get() = this

    private var appsFlyerLib: AppsFlyerLib? = null

    fun init(context: Context, key: String) {
        val listener = AppsFlyerListener()
        appsFlyerLib = AppsFlyerLib.getInstance()
        appsFlyerLib?.run {
            // init is given the key and listener before start is called, so the SDK is configured
            // when tracking begins.
            init(key, listener, context)
            start(context)
            // Debug logging follows AppContextProvider.isDebugMode(), and IMEI collection is turned off
            // explicitly.
            setDebugLog(AppContextProvider.isDebugMode())
            setCollectIMEI(false)
        }
    }

    class AppsFlyerListener : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: MutableMap<String, Any?>?) {
        }

        override fun onConversionDataFail(error: String) {
        }

        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        }

        override fun onAttributionFailure(error: String?) {
        }

    }


    fun setCustomerUserId(subsId: String?) {
        // A null id is sent as an empty string rather than skipped.
        appsFlyerLib?.setCustomerUserId(subsId ?: "")

    }

    fun logEvent(eventName: String, params: Map<String, Any?>) {
        // This uses AppContextProvider's application context, so callers need none.
        appsFlyerLib?.logEvent(AppContextProvider.getAppContext(), eventName, params)
    }

}
