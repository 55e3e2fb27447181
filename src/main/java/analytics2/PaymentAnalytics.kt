/*
 * Sends payment-related analytics events. Each method packs its arguments into a new HashMap under
 * the string keys declared here, then passes that map and one event name to
 * EventTracker.instance.trackEventAll. No state is kept between calls, and the methods need no
 * particular order. Every value must be non-null, because the maps are typed HashMap<String, Any>.
 */
package analytics2

import com.dortedex.net.helper.ScreenNameEnum

import java.util.HashMap

import app.analytics5.EventTracker

object PaymentAnalytics {
    /**
     * Constants without private can be read by other code, while the private keys are used only
     * inside the three tracking methods below.
     */
    const val ATTR_PRODUCT_NAME = "product_name"
    const val ATTR_PRODUCT_DESCRIPTION = "product_description"
    private const val ATTR_PRODUCT_PRICE = "product_price"
    private const val ATTR_TEXT = "test"

    const val ATTR_SERVICE_ID = "service id"
    const val ATTR_REFERENCE_ID = "reference_id"
    const val ATTR_PAYMENT_METHOD = "payment_method"
    private const val ATTR_PRODUCT_TYPE = "product_type"
    private const val ATTR_PRODUCT_EXPIRY = "product_expiry"
    private const val ATTR_TARGET_NUMBER = "target_number"
    private const val ATTR_TOTAL_ORDER = "total_order"

    private const val ATTR_IS_SHARE_PAYMENT = "is_share_payment"

    const val EVEN_SYNC_PURCHASE_INPROGRESS = "sync_purchase_inprogress"
    const val EVENT_DOWNLOAD_QRIS = "download_qris"
    const val EVENT_POPUP_VIEW_PAYMENT = "popup_view_payment"
    private const val ATTR_SCREEN_NAME = "screen_name"
    const val ATTR_TYPE = "type"

    fun trackDownloadQris(
        productName: String,
        productPrice: Long
    ){
        // The price goes in as a Long here, but trackSyncPurchaseInProgress sends a String, so the
        // product_price key carries different value types on different events.
        val eventAttributes: HashMap<String, Any> = hashMapOf(
            ATTR_PRODUCT_NAME to productName,
            ATTR_PRODUCT_PRICE to productPrice
        )

        EventTracker.instance.trackEventAll(EVENT_DOWNLOAD_QRIS, eventAttributes)
    }

    fun trackPopUpViewPayment(
        productName: String,
        productPrice: Long,
        productType: String,
        isSharePayment: Boolean,
        paymentMethod: String,
        titleText: String
    ){
        // The caller's titleText is stored under the ATTR_TEXT key, and isSharePayment is kept as
        // a Boolean value.
        val eventAttributes: HashMap<String, Any> = hashMapOf(
            ATTR_PAYMENT_METHOD to paymentMethod,
            ATTR_IS_SHARE_PAYMENT to isSharePayment,
            ATTR_PRODUCT_NAME to productName,
            ATTR_PRODUCT_PRICE to productPrice,
            ATTR_PRODUCT_TYPE to productType,
            ATTR_TEXT to titleText
        )

        EventTracker.instance.trackEventAll(EVENT_POPUP_VIEW_PAYMENT, eventAttributes)
    }

    fun trackSyncPurchaseInProgress(
        referenceId: String,
        serviceId: String,
        paymentMethod: String,
        type: String,
        productName: String,
        productDescription: String,
        productExpiry: String,
        productPrice: String,
        targetNo: String,
        totalOrder: String,
        isSharePayment: Boolean = false
    ){
        // Every value here is a caller-supplied String except two: isSharePayment, which is false
        // when omitted, and the screen name, which is always the multipayment confirmation screen
        // key, whichever screen calls this.
        val eventAttributes: HashMap<String, Any> = hashMapOf(
            ATTR_TYPE to type,
            ATTR_SERVICE_ID to serviceId,
            ATTR_REFERENCE_ID to referenceId,
            ATTR_PAYMENT_METHOD to paymentMethod,
            ATTR_PRODUCT_NAME to productName,
            ATTR_PRODUCT_DESCRIPTION to productDescription,
            ATTR_PRODUCT_EXPIRY to productExpiry,
            ATTR_PRODUCT_PRICE to productPrice,
            ATTR_TARGET_NUMBER to targetNo,
            ATTR_TOTAL_ORDER to totalOrder,
            ATTR_IS_SHARE_PAYMENT to isSharePayment,
            ATTR_SCREEN_NAME to ScreenNameEnum.SCREEN_MULTIPAYMENT_CONFIRMATION.screenKey
        )

        EventTracker.instance.trackEventAll(EVEN_SYNC_PURCHASE_INPROGRESS, eventAttributes)
    }
}
