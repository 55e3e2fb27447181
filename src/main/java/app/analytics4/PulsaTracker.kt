/*
 * Sends balance-menu analytics to MoEngage and Firebase. Each public method builds one MoEngage
 * EventParams and one Firebase Bundle with the same attribute keys and values, then logs both
 * under the same event. The Firebase event name is passed through getFormattedFirebaseEventName
 * for the two menu events. The open event is logged unchanged.
 */
package app.analytics4

import android.os.Bundle
import app.analytics5.FirebaseTracker
import app.analytics5.MoEngageTracker
import app.moengage.resources.EventParams

object PulsaTracker {
    private const val EVENT_BALANCE_RECHARGE_MENU = "Balance Recharge - Menu"
    private const val EVENT_AIGO_MENU = "AIGO_Menu"
    private const val EVENT_OPEN_PULSAKU = "open_pulsaku"

    private const val ATTR_IS_AIGO_USER = "is_AIGO_user"
    private const val ATTR_SUBSID = "SUBSID"
    private const val ATTR_SOURCE = "source"
    private const val ATTR_TOTAL_BALANCE = "total_pulsa"

    fun trackAigoMenu(isAigoUser: Boolean) {
        MoEngageTracker.instance.trackMoEngageEvent(
            EVENT_AIGO_MENU,
            EventParams().apply {
                addAttribute(ATTR_IS_AIGO_USER, isAigoUser)
            }
        )
        // Firebase receives "aigo_menu", which is the lowercased form of the MoEngage event name.
        FirebaseTracker.instance.logEvent(
            getFormattedFirebaseEventName(EVENT_AIGO_MENU),
            Bundle().apply {
                putBoolean(ATTR_IS_AIGO_USER, isAigoUser)
            }
        )
    }

    fun trackBalanceRechargeMenu(subsId: String, source: String) {
        MoEngageTracker.instance.trackMoEngageEvent(
            EVENT_BALANCE_RECHARGE_MENU,
            EventParams().apply {
                addAttribute(ATTR_SUBSID, subsId)
                addAttribute(ATTR_SOURCE, source)
            }
        )
        FirebaseTracker.instance.logEvent(
            getFormattedFirebaseEventName(EVENT_BALANCE_RECHARGE_MENU),
            Bundle().apply {
                putString(ATTR_SUBSID, subsId)
                putString(ATTR_SOURCE, source)
            })
    }

    fun trackOpenPulsaku(balance: Int) {
        MoEngageTracker.instance.trackMoEngageEvent(
            EVENT_OPEN_PULSAKU,
            EventParams().apply {
                addAttribute(ATTR_TOTAL_BALANCE, balance)
            }
        )
        // The raw name goes to Firebase here. It is already lowercase and has no spaces, so
        // formatting would not change it.
        FirebaseTracker.instance.logEvent(
            EVENT_OPEN_PULSAKU,
            Bundle().apply {
                putInt(ATTR_TOTAL_BALANCE, balance)
            })
    }

    /**
     * Lowercases the name and turns each space into an underscore, and does nothing else. For
     * example, "Balance Recharge - Menu" becomes "balance_recharge_-_menu", keeping the hyphen.
     */
    private fun getFormattedFirebaseEventName(event: String) = event.lowercase().replace(" ", "_")
}
