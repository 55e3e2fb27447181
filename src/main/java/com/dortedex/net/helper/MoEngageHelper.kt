/*
 * Turns each public call into one call of EventTracker.trackEvent. The method's own name becomes
 * the event name, its parameter names become the attribute keys, and the destination list holds
 * only DESTINATION. Every public method funnels into the private track, which builds a fresh map
 * on each call, so calls share no state and their order does not matter. Parameters are typed
 * Any?, so values reach the tracker unconverted, exactly as the caller passed them.
 */
package com.dortedex.net.helper

import android.content.Context
import app.analytics5.EventTracker

/**
 * Screen tracking towards MoEngage: each call becomes one MoEngage event, named after the call and
 * carrying the values passed to it (context arguments are not sent).
 */
class MoEngageHelper(private val context: Context? = null) {

    /**
     * The event name is the literal "logError". This sends a tracked event through the same path
     * as the others; it writes nothing to a log.
     */
    fun logError(context: Any?, value2: Any?, value3: Any?, value4: Any?) = track("logError", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4)

    /**
     * promoEventAction and promoEventLabel default to null, and track drops nulls. So
     * sendEvent(ctx, "promo") sends only promoEventName, plus context when that argument is not an
     * Android Context.
     */
    fun sendEvent(context: Any?, promoEventName: Any?, promoEventAction: Any? = null, promoEventLabel: Any? = null) = track("sendEvent", "context" to context, "promoEventName" to promoEventName, "promoEventAction" to promoEventAction, "promoEventLabel" to promoEventLabel)

    fun trackBuyFavoritePackage(name: Any?, totalPrice: Any?, value3: Any?, value4: Any?, status: Any?, date: Any?) = track("trackBuyFavoritePackage", "name" to name, "totalPrice" to totalPrice, "value3" to value3, "value4" to value4, "status" to status, "date" to date)

    fun trackChatClosed(msisdn: Any?) = track("trackChatClosed", "msisdn" to msisdn)

    fun trackClickVoucherItem(isLihatVoucherkuFirstTime: Any?, value2: Any?, expiryDate: Any?, value4: Any?) = track("trackClickVoucherItem", "isLihatVoucherkuFirstTime" to isLihatVoucherkuFirstTime, "value2" to value2, "expiryDate" to expiryDate, "value4" to value4)

    fun trackError(value1: Any?, value2: Any?, value3: Any?) = track("trackError", "value1" to value1, "value2" to value2, "value3" to value3)

    fun trackEvent(context: Any?, screenViewEvent: Any?, value3: Any?) = track("trackEvent", "context" to context, "screenViewEvent" to screenViewEvent, "value3" to value3)

    fun trackFavorite(value1: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?) = track("trackFavorite", "value1" to value1, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5)

    /**
     * Sends the same six keys as trackFavoritePurchase, plus expiryDate. Code that reads both
     * events can match on the shared keys.
     */
    fun trackFavoriteDelete(packageName: Any?, packagePrice: Any?, amount: Any?, autoRenew: Any?, active: Any?, purchaseDate: Any?, expiryDate: Any?) = track("trackFavoriteDelete", "packageName" to packageName, "packagePrice" to packagePrice, "amount" to amount, "autoRenew" to autoRenew, "active" to active, "purchaseDate" to purchaseDate, "expiryDate" to expiryDate)

    fun trackFavoritePurchase(packageName: Any?, packagePrice: Any?, amount: Any?, autoRenew: Any?, active: Any?, purchaseDate: Any?) = track("trackFavoritePurchase", "packageName" to packageName, "packagePrice" to packagePrice, "amount" to amount, "autoRenew" to autoRenew, "active" to active, "purchaseDate" to purchaseDate)

    fun trackFavoriteTab(value1: Any?, name: Any?, value3: Any?, value4: Any?, size: Any?) = track("trackFavoriteTab", "value1" to value1, "name" to name, "value3" to value3, "value4" to value4, "size" to size)

    fun trackHistoryFilter(selectedJenis: Any?, selectedMethod: Any?) = track("trackHistoryFilter", "selectedJenis" to selectedJenis, "selectedMethod" to selectedMethod)

    fun trackLockButton(isNumberExist: Any?, value2: Any?) = track("trackLockButton", "isNumberExist" to isNumberExist, "value2" to value2)

    fun trackMeldeRenPayment(subscriberId: Any?, productName: Any?, value3: Any?) = track("trackMeldeRenPayment", "subscriberId" to subscriberId, "productName" to productName, "value3" to value3)

    fun trackOpenVoucherku(isOpenVoucherkuFirstTime: Any?) = track("trackOpenVoucherku", "isOpenVoucherkuFirstTime" to isOpenVoucherkuFirstTime)

    fun trackOutletSearch(value1: Any?, searchQuery: Any?, source: Any?) = track("trackOutletSearch", "value1" to value1, "searchQuery" to searchQuery, "source" to source)

    fun trackPackageList(value1: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?) = track("trackPackageList", "value1" to value1, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5)

    fun trackPromoCategory(value1: Any?, value2: Any?, value3: Any?) = track("trackPromoCategory", "value1" to value1, "value2" to value2, "value3" to value3)

    fun trackReloadClaim(value1: Any?, value2: Any?, value3: Any?, value4: Any?) = track("trackReloadClaim", "value1" to value1, "value2" to value2, "value3" to value3, "value4" to value4)

    /**
     * Shares the name, totalPrice and status keys with trackBuyFavoritePackage, but sends value6
     * and value7 where that method sends date.
     */
    fun trackRemoveFavoritePackage(name: Any?, totalPrice: Any?, value3: Any?, value4: Any?, status: Any?, value6: Any?, value7: Any?) = track("trackRemoveFavoritePackage", "name" to name, "totalPrice" to totalPrice, "value3" to value3, "value4" to value4, "status" to status, "value6" to value6, "value7" to value7)

    fun trackScreen(value1: Any?) = track("trackScreen", "value1" to value1)

    fun trackScreenView(context: Any?, sureprizeEventName: Any?, value3: Any?) = track("trackScreenView", "context" to context, "sureprizeEventName" to sureprizeEventName, "value3" to value3)

    fun trackSearchGame(searchText: Any?) = track("trackSearchGame", "searchText" to searchText)

    /**
     * Each argument is sent as a value under a key named after its parameter. For example, the
     * string passed as moEngageSourceAttr appears under the key "moEngageSourceAttr"; it is not
     * used as an attribute key itself.
     */
    fun trackSingleCheckout(moEngageCheckoutEvent: Any?, moEngageSourceAttr: Any?, moEngageCheckoutAttr: Any?, moEngageMethodAttr: Any?, moEngageMethodValue: Any?, moEngagePlatform: Any?) = track("trackSingleCheckout", "moEngageCheckoutEvent" to moEngageCheckoutEvent, "moEngageSourceAttr" to moEngageSourceAttr, "moEngageCheckoutAttr" to moEngageCheckoutAttr, "moEngageMethodAttr" to moEngageMethodAttr, "moEngageMethodValue" to moEngageMethodValue, "moEngagePlatform" to moEngagePlatform)

    fun trackSupersureprizePrize(value1: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?, userType: Any?) = track("trackSupersureprizePrize", "value1" to value1, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5, "userType" to userType)

    /**
     * prefs and rs go into the map as the objects themselves. The tracker receives those
     * references, not their fields, unless it unpacks them.
     */
    fun trackSureprizeResponse(context: Any?, prefs: Any?, rs: Any?) = track("trackSureprizeResponse", "context" to context, "prefs" to prefs, "rs" to rs)

    fun trackTopUp(isFromSureprizePage: Any?, value2: Any?) = track("trackTopUp", "isFromSureprizePage" to isFromSureprizePage, "value2" to value2)

    fun trackUserLevel(prefs: Any?, level: Any?) = track("trackUserLevel", "prefs" to prefs, "level" to level)

    fun trackZenvaVikTab(name: Any?) = track("trackZenvaVikTab", "name" to name)

    fun updateToggleAttributes(context: Any?, value2: Any?, value3: Any?, value4: Any?) = track("updateToggleAttributes", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4)

    fun trackPremiumPackage(context: Any?, value2: Any?, value3: Any?) = track("trackPremiumPackage", "context" to context, "value2" to value2, "value3" to value3)
    fun trackToggle(context: Any?, value2: Any?) = track("trackToggle", "context" to context, "value2" to value2)
    /**
     * When the single argument is a Context, track drops it, so the event is sent with an empty
     * attribute map. The same holds for trackEntertainmentView and trackEntertainmentOpen.
     */
    fun trackToggleFaq(context: Any?) = track("trackToggleFaq", "context" to context)
    fun trackEntertainmentView(context: Any?) = track("trackEntertainmentView", "context" to context)
    fun trackEntertainmentOpen(context: Any?) = track("trackEntertainmentOpen", "context" to context)
    fun trackZenvaVikSearch(keyword: Any?) = track("trackZenvaVikSearch", "keyword" to keyword)

    /**
     * Each Pair's first value is the key. A later pair with the same key would overwrite an
     * earlier one, but every method here passes distinct keys.
     */
    private fun track(event: String, vararg params: Pair<String, Any?>) {
        // A new map is made on each call. When every value is dropped, the empty map is still
        // sent, so the event fires without attributes.
        val attributes = HashMap<String, Any?>()
        // A value is dropped when it is null or an Android Context, whatever its key. A String
        // passed as context is kept under "context", while an Activity passed as value2 is
        // dropped. Example: trackTopUp(true, null) sends {isFromSureprizePage=true}.
        params.forEach { (key, value) -> if (value != null && value !is Context) attributes[key] = value }
        // A new single-element list is created on each call.
        EventTracker.trackEvent(event, attributes, arrayListOf(DESTINATION))
    }

    private companion object {
        /**
         * Every event from this class is routed to this one destination string, so changing it
         * reroutes all of them at once.
         */
        const val DESTINATION = "moengage"
    }

    /**
     * Follows the same rules as the other methods, even though it is declared after the companion.
     * expiryDate and date are separate keys, each kept only when non-null.
     */
    fun trackCopyVoucherCode(type: Any?, expiryDate: Any?, date: Any?) = track("trackCopyVoucherCode", "type" to type, "expiryDate" to expiryDate, "date" to date)
}
