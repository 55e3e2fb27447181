/*
 * Logs detail-screen events to Firebase as bundles of strings and builds the purchase property
 * set. The screen-view event uses the game, user and device stored by setScreenData, so that call
 * must come first or the values stay empty. The click events take their values as arguments
 * instead.
 */
package gametokentracking

import android.os.Bundle
import app.analytics5.FirebaseTracker
import com.moengage.core.Properties
import gametokenstate.ZenvaVikViewState

/** Game-token detail screen events, logged to Firebase. */
object ZenvaVikTracker {

    /**
     * This object state is shared process-wide, so a later setScreenData overwrites it for every
     * caller.
     */
    private var gameName = ""
    private var userId = ""
    private var deviceId = ""

    private fun log(event: String, vararg params: Pair<String, String>) {
        val bundle = Bundle()
        // Every value goes in as a string, and a repeated key keeps its last value.
        params.forEach { (key, value) -> bundle.putString(key, value) }
        FirebaseTracker.logEvent(event, bundle)
    }

    /**
     * The denomination is the selected package's display name, which is empty when no package is
     * chosen.
     */
    private fun logPurchase(event: String, uiData: ZenvaVikViewState, userId: String, deviceId: String) =
        log(event, "game_name" to uiData.getGameName(), "denomination" to uiData.getSelectedPackage().displayName.orEmpty(),
            "user_id" to userId, "device_id" to deviceId)

    fun setScreenData(gameName: String, userId: String, deviceId: String) {
        this.gameName = gameName
        this.userId = userId
        this.deviceId = deviceId
    }

    fun trackScreenView() = log("game_token_detail_screen", "game_name" to gameName, "user_id" to userId, "device_id" to deviceId)

    fun trackInfoClicked(gameName: String, userId: String, deviceId: String) =
        log("game_token_info_click", "game_name" to gameName, "user_id" to userId, "device_id" to deviceId)

    fun trackNextClicked(uiData: ZenvaVikViewState, userId: String, deviceId: String) =
        logPurchase("game_token_next_click", uiData, userId, deviceId)

    fun trackVoucherClicked(uiData: ZenvaVikViewState, userId: String, deviceId: String) =
        logPurchase("game_token_voucher_click", uiData, userId, deviceId)

    fun trackTopUpClicked(uiData: ZenvaVikViewState, userId: String, deviceId: String) =
        logPurchase("game_token_topup_click", uiData, userId, deviceId)

    /**
     * The price is the selected package's amount as a string, empty when missing, and the source
     * page and section come from the caller.
     */
    fun buildProperties(uiData: ZenvaVikViewState, sourcePage: String, sourceSection: String): Properties = Properties()
        .addAttribute("game_name", uiData.getGameName())
        .addAttribute("denomination", uiData.getSelectedPackage().displayName.orEmpty())
        .addAttribute("price", uiData.getSelectedPackage().amount.orEmpty())
        .addAttribute("source_page", sourcePage)
        .addAttribute("source_section", sourceSection)
}
