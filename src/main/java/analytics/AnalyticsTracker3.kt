package analytics

import app.analytics5.MoEngageTracker
import com.moengage.core.Properties

/** The MoEngage user attributes and events the screens send, through MoEngageTracker. */
object AnalyticsTracker3 {
    val instance: AnalyticsTracker3 get() = this

    fun track(attributes: HashMap<String, Any>) = MoEngageTracker.setUserAttributes(HashMap(attributes))

    fun reset() = MoEngageTracker.flushEvents()

    fun trackEvent(eventName: String, properties: Properties) = MoEngageTracker.trackMoEngageEvent(eventName, properties)
}
