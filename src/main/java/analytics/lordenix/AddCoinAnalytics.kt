/*
 * Sends one add-coin card click event through EventTracker.instance.trackEventAll, carrying the
 * card name, the nullable action URL, the position and the partner name.
 */
package analytics.lordenix

import app.analytics5.EventTracker

object AddCoinAnalytics {
    private const val EVENT_ADD_COIN_CARD_CLICK = "add_coin_card_click"

    fun trackCardClick(addCoinName: String, actionUrl: String?, position: Int, partnerName: String) {
        val params = HashMap<String, Any?>()
        params["add_coin_name"] = addCoinName
        params["action_url"] = actionUrl
        params["position"] = position
        params["partner_name"] = partnerName
        EventTracker.instance.trackEventAll(EVENT_ADD_COIN_CARD_CLICK, params)
    }
}
