/*
 * Each method logs one game-token event through log, which packs name–value pairs into a Bundle
 * and calls FirebaseTracker.logEvent. Event names are fixed per method, except in trackEvent,
 * where the caller supplies the name. Nothing here reads AnalyticsTracker's enabled flag, so these
 * events reach FirebaseTracker even after analytics is switched off there.
 */
package analytics

import androidx.core.os.bundleOf
import app.analytics5.FirebaseTracker

/** Game-token list screen events, logged through FirebaseTracker with the session key and device id. */
object Analytics {

    /**
     * bundleOf keeps each key as given. For example, trackSearch("s1", "d1") logs {session_key=s1,
     * device_id=d1}. Every caller here passes only String values.
     */
    private fun log(name: String, vararg extra: Pair<String, Any?>) =
        FirebaseTracker.logEvent(name, bundleOf(*extra))

    /**
     * Carries no parameters at all, not even the session key or device id.
     */
    fun trackScreenOpen() = log("open_game_token_page")

    fun trackScreenLoad(sessionKey: String, deviceId: String) =
        log("load_game_token_page", "session_key" to sessionKey, "device_id" to deviceId)

    /**
     * productId goes under item_id, while the name-based methods below use item_name.
     */
    fun trackProductClick(sessionKey: String, deviceId: String, productId: String) =
        log("click_game_token_product", "session_key" to sessionKey, "device_id" to deviceId, "item_id" to productId)

    fun trackDetailOpen(sessionKey: String, deviceId: String) =
        log("open_game_token_detail", "session_key" to sessionKey, "device_id" to deviceId)

    fun trackProductName(sessionKey: String, deviceId: String, productName: String) =
        log("view_game_token_product", "session_key" to sessionKey, "device_id" to deviceId, "item_name" to productName)

    /**
     * The caller's eventName becomes the event's name. timeStamp is sent under the key "duration".
     */
    fun trackEvent(screenName: String, fromScreen: String, eventName: String, timeStamp: String, deviceId: String, sessionKey: String) =
        log(
            eventName, "screen_name" to screenName, "from_screen" to fromScreen, "duration" to timeStamp,
            "device_id" to deviceId, "session_key" to sessionKey
        )

    /**
     * Takes deviceId before sessionKey, unlike its neighbours, but each value still lands under
     * its own key.
     */
    fun trackInfoClick(deviceId: String, sessionKey: String) =
        log("click_game_token_info", "session_key" to sessionKey, "device_id" to deviceId)

    fun trackSearch(sessionKey: String, deviceId: String) =
        log("click_game_token_search", "session_key" to sessionKey, "device_id" to deviceId)

    fun trackVoucherClick(sessionKey: String, deviceId: String, productName: String) =
        log("click_game_token_voucher", "session_key" to sessionKey, "device_id" to deviceId, "item_name" to productName)

    fun trackGameClick(sessionKey: String, deviceId: String, productName: String) =
        log("click_game_token_game", "session_key" to sessionKey, "device_id" to deviceId, "item_name" to productName)

    /**
     * Logs view_game_token_flash_top_up with the given category and sub_category, whatever the
     * method name says.
     */
    fun sendZenvaVikItem(category: String, subCategory: String) =
        log("view_game_token_flash_top_up", "category" to category, "sub_category" to subCategory)

    /**
     * Logs view_game_token_voucher. Despite the get prefix, it reads nothing.
     */
    fun getPointTabItem(category: String, subCategory: String) =
        log("view_game_token_voucher", "category" to category, "sub_category" to subCategory)
}
