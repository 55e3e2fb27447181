/*
 * Each method fixes an event name and a list of attribute pairs and passes them to one of two
 * private senders: track goes to EventTracker.trackEventAll and flyer goes to
 * AppsFlyerTracker.logEvent. The seven purchase-confirmation pairs do not build their own events.
 * They go through buyConfirmed and flyerConfirmed, which put the payment method string into the
 * event name. The object holds no fields, so the calls can come in any order.
 */
package analytics

import app.analytics5.AppsFlyerTracker
import app.analytics5.EventTracker

/**
 * Purchase-confirmation and payment events: each call is one event named after it, sent to Firebase
 * and MoEngage, and the "Flayer" calls to AppsFlyer.
 */
object AnalyticsTracker2 {
    /**
     * Spreads the pairs into a HashMap, so the key order is not kept and a repeated key keeps only
     * its last value. Null values are put into the map as they are.
     */
    private fun track(event: String, vararg attrs: Pair<String, Any?>) = EventTracker.trackEventAll(event, hashMapOf(*attrs))
    /**
     * Builds the map the same way as track, but this event goes only to AppsFlyerTracker.
     */
    private fun flyer(event: String, vararg attrs: Pair<String, Any?>) = AppsFlyerTracker.logEvent(event, hashMapOf(*attrs))

    /**
     * The event name is made from the method string. For example, "pulsa" gives
     * buy_product_pulsa_confirmed. The seven attribute keys are fixed here, whatever the caller's
     * parameter names are.
     */
    private fun buyConfirmed(method: String, operator: String?, encryptedPhone: String?, isSamePhoneNumber: Boolean, encryptedMsisdn: String?,
                             packageId: Any?, packageName: Any?, packagePrice: Any?) =
        track("buy_product_${method}_confirmed", "operator" to operator, "phone" to encryptedPhone, "is_same_number" to isSamePhoneNumber,
            "msisdn" to encryptedMsisdn, "package_id" to packageId, "package_name" to packageName, "package_price" to packagePrice)

    /**
     * Uses the same event name as buyConfirmed but sends fewer attributes: no operator and no
     * phone, only the same-number flag, msisdn and the three package fields.
     */
    private fun flyerConfirmed(method: String, isSamePhoneNumber: Boolean, encryptedMsisdn: String?, packageId: Any?, packageName: Any?, packagePrice: Any?) =
        flyer("buy_product_${method}_confirmed", "is_same_number" to isSamePhoneNumber, "msisdn" to encryptedMsisdn,
            "package_id" to packageId, "package_name" to packageName, "package_price" to packagePrice)

    /**
     * The argument is sent as its toString() text, so any non-null object is accepted.
     */
    fun tracksDetailPacketChoosePym(event: Any) = track("detail_packet_choose_payment", "event" to event.toString())

    /**
     * Takes phone before operator, then passes them to buyConfirmed in operator-then-phone order.
     * The other payment methods already take that order.
     */
    fun trackBuyProductPulseConfirmed(encryptedPhone: String?, operator: String?, isSamePhoneNumber: Boolean, encryptedMsisdn: String?,
                                      package_id: Any?, package_name: Any?, package_price: Any?) =
        buyConfirmed("pulsa", operator, encryptedPhone, isSamePhoneNumber, encryptedMsisdn, package_id, package_name, package_price)
    /**
     * This is the AppsFlyer half of the pulsa pair. A screen that wants both senders must call
     * this and trackBuyProductPulseConfirmed separately.
     */
    fun trackFlayerBuyProductPulseConfirmed(isSamePhoneNumber: Boolean, encryptedMsisdn: String?, package_id: Any?, package_name: Any?, package_price: Any?) =
        flyerConfirmed("pulsa", isSamePhoneNumber, encryptedMsisdn, package_id, package_name, package_price)

    /**
     * Sends the same four keys as the fname variant below. Only the event name and the order of
     * the first two parameters differ.
     */
    fun trackGameVNameDenomPulsa(encryptedPhone: String?, operator: String?, displayName: String?, productName: String?) =
        track("game_vname_denom_pulsa", "phone" to encryptedPhone, "operator" to operator, "display_name" to displayName, "product_name" to productName)
    /**
     * Takes operator before phone, the reverse of trackGameVNameDenomPulsa, so positional callers
     * must not swap the two.
     */
    fun trackGameFNameDenomPulsa(operator: String?, encryptedPhone: String?, displayName: String?, productName: String?) =
        track("game_fname_denom_pulsa", "phone" to encryptedPhone, "operator" to operator, "display_name" to displayName, "product_name" to productName)

    /**
     * Every method from here down is a one-line delegate. The non-Flayer form sends operator and
     * phone through EventTracker, and the Flayer form sends to AppsFlyer without them.
     */
    fun trackBuyProductOvoConfirmed(operator: String?, encryptedPhone: String?, isSame: Boolean, msisdn: String?, id: Any?, name: Any?, price: Any?) =
        buyConfirmed("ovo", operator, encryptedPhone, isSame, msisdn, id, name, price)
    fun trackflayerBuyProductOvoConfirmed(isSame: Boolean, msisdn: String?, id: Any?, name: Any?, price: Any?) = flyerConfirmed("ovo", isSame, msisdn, id, name, price)
    fun trackBuyProductGopayConfirmed(operator: String?, encryptedPhone: String?, isSame: Boolean, msisdn: String?, id: Any?, name: Any?, price: Any?) =
        buyConfirmed("gopay", operator, encryptedPhone, isSame, msisdn, id, name, price)
    fun trackFlayerBuyProductGopayConfirmed(isSame: Boolean, msisdn: String?, id: Any?, name: Any?, price: Any?) = flyerConfirmed("gopay", isSame, msisdn, id, name, price)
    fun trackBuyProductDanaConfirmed(operator: String?, encryptedPhone: String?, isSame: Boolean, msisdn: String?, id: Any?, name: Any?, price: Any?) =
        buyConfirmed("dana", operator, encryptedPhone, isSame, msisdn, id, name, price)
    fun trackFlayerBuyProductDanaConfirmed(isSame: Boolean, msisdn: String?, id: Any?, name: Any?, price: Any?) = flyerConfirmed("dana", isSame, msisdn, id, name, price)
    fun trackBuyProductShopeePayConfirmed(operator: String?, encryptedPhone: String?, isSame: Boolean, msisdn: String?, id: Any?, name: Any?, price: Any?) =
        buyConfirmed("shopeepay", operator, encryptedPhone, isSame, msisdn, id, name, price)
    fun trackFlayerBuyProductShopeePayConfirmed(isSame: Boolean, msisdn: String?, id: Any?, name: Any?, price: Any?) = flyerConfirmed("shopeepay", isSame, msisdn, id, name, price)
    fun trackBuyProductKredivoConfirmed(operator: String?, encryptedPhone: String?, isSame: Boolean, msisdn: String?, id: Any?, name: Any?, price: Any?) =
        buyConfirmed("kredivo", operator, encryptedPhone, isSame, msisdn, id, name, price)
    fun trackFlayerBuyProductKredivoConfirmed(isSame: Boolean, msisdn: String?, id: Any?, name: Any?, price: Any?) = flyerConfirmed("kredivo", isSame, msisdn, id, name, price)
    /**
     * The mixed case in the method name does not reach the event. Only the lower-case method
     * string passed to buyConfirmed does.
     */
    fun trackBuyProductAkuLAkuConfirmed(operator: String?, encryptedPhone: String?, isSame: Boolean, msisdn: String?, id: Any?, name: Any?, price: Any?) =
        buyConfirmed("akulaku", operator, encryptedPhone, isSame, msisdn, id, name, price)
    fun trackFlayerBuyProductAkuLakuConfirmed(isSame: Boolean, msisdn: String?, id: Any?, name: Any?, price: Any?) = flyerConfirmed("akulaku", isSame, msisdn, id, name, price)

    /**
     * balance must be a String, while price may be any value or null. deviceId is sent under the
     * key pseudocode_id.
     */
    fun trackBuyProductInsufficientBalance(deviceId: String, userId: String?, balance: String, price: Any?) =
        track("buy_product_insufficient_balance", "pseudocode_id" to deviceId, "user_id" to userId, "balance" to balance, "price" to price)
    /**
     * Sends only the two ids, without balance or price.
     */
    fun tracksIsiPulsaInsufficient(deviceId: String, userId: String?) =
        track("isi_pulsa_insufficient", "pseudocode_id" to deviceId, "user_id" to userId)

    /** An API error shown on [screen]; the client credentials are taken but never sent. */
    fun trackError(clientId: String?, clientSecret: String?, screen: String, title: String, message: String, detail: String) =
        track("app_error", "screen" to screen, "title" to title, "message" to message, "detail" to detail)
}
