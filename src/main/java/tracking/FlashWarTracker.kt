/*
 * Every Flash War event goes through log under an "obneria_" name. Each value is stored in the
 * Firebase bundle as a string.
 */
package tracking

import android.os.Bundle
import app.analytics5.FirebaseTracker
import network.ApiError

/** Flash War events: buying a ticket, choosing and redeeming a bonus, and errors. */
object FlashWarTracker {

    private fun log(event: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        // A null userLevel becomes "", and an error code is logged as its toString text, so a
        // consumer always reads strings.
        params.forEach { (key, value) -> bundle.putString(key, value?.toString().orEmpty()) }
        FirebaseTracker.logEvent(event, bundle)
    }

    fun trackSuccessBuyTicket(userLevel: String?) = log("obneria_buy_ticket_success", "user_level" to userLevel)

    fun trackChooseBonusObneRia(bonusName: String, userLevel: String?) =
        log("obneria_choose_bonus", "bonus_name" to bonusName, "user_level" to userLevel)

    fun trackSuccessRedeemBonus(bonusName: String, userLevel: String?) =
        log("obneria_redeem_bonus_success", "bonus_name" to bonusName, "user_level" to userLevel)

    /**
     * Takes path, code and message straight from the ApiError.
     */
    fun trackError(error: ApiError) =
        log("obneria_error", "path" to error.path, "code" to error.code, "message" to error.message)

    /**
     * status is required, and only user_level may be null (logged as "").
     */
    fun trackEntryObneRia(status: String, userLevel: String?) =
        log("obneria_entry", "status" to status, "user_level" to userLevel)
}
