/*
 * Each public call names its event after itself and passes its arguments as key/value pairs to
 * track. track builds the attribute map and hands it to EventTracker.trackEventAll.
 */
package bonusanalytics

import app.analytics5.EventTracker

/** Bonus-claim events, each sent to every analytics destination under the call's name. */
object BonusAnalyticsTracker {

    fun bonusBalonRedeemSuccess(bonusName: String, source: String?, bonusId: String, period: String, volume: String, city: String) =
        track("bonusBalonRedeemSuccess", "bonusName" to bonusName, "source" to source, "bonusId" to bonusId, "period" to period, "volume" to volume, "city" to city)

    fun trackAFRedeemSuccess(name: String) = track("trackAFRedeemSuccess", "name" to name)

    fun trackFailedRedeemBonus(source: String, message: String?) = track("trackFailedRedeemBonus", "source" to source, "message" to message)

    fun trackErrorAPI(action: String, category: String, errorMessages: String?) =
        track("trackErrorAPI", "action" to action, "category" to category, "errorMessages" to errorMessages)

    private fun track(event: String, vararg params: Pair<String, Any?>) {
        val attributes = HashMap<String, Any?>()
        // Null values are left out rather than sent. For example, trackFailedRedeemBonus("home",
        // null) sends only source=home.
        params.forEach { (key, value) -> if (value != null) attributes[key] = value }
        EventTracker.trackEventAll(event, attributes)
    }
}
