/*
 * Holds an order status reply whose fields are all nullable, and reads labelled attributes from
 * it. The three public getters pass a fixed label to one private lookup, which returns the first
 * value of the first matching attribute, or an empty string.
 */
package app.order

import app.umb.ImageInfo
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class OrderStatusResponse(
    val id: String? = null,
    val status: String? = null,
    val trxStatus: String? = null,
    val total: Long? = 0L,
    val price: Long? = 0L,
    val discountedPrice: Long? = 0L,
    val discountNominal: Long? = 0L,
    val redirectUrl: String? = null,
    val createdAt: String? = null,
    val refund: Boolean? = false,
    val refundTime: Long? = 0L,
    val serviceType: String? = null,
    val formatted: OrderFormattedModel? = null,
    val links: ArrayList<OrderLinkModel>? = arrayListOf(),
    val informations: ArrayList<OrderInfoModel>? = arrayListOf(),
    val vouchers: ArrayList<OrderVoucherModel>? = arrayListOf(),
    val attributes: ArrayList<OrderAttribute>? = arrayListOf(),
    val summary: ArrayList<OrderSummaryModel>? = arrayListOf(),
    val serviceId: String? = null,
    val adminFee: Int? = 0,
    val totalProduct: Int? = null,
    val isMccm: Boolean? = null,
    val offerId: String? = null,
    val crossSellId: String? = null,
    val crossSellName: String? = null,
    val countDown: Long? = null,
    val isByop: Boolean? = false,
    val informationDialog: OrderDialog? = null,
    val isIouPaylater: Boolean? = false,
    val isAutoRepurchase: Boolean? = false,
    val customName: String? = null,
    val validity: String? = null,
    val receiptCard: OrderReceiptCard? = null,
    @SerializedName("is_earn_lordenix_coin")
    val isEarnLordenixCoin: Boolean? = null,
    @SerializedName("footer_image") val footerImage: ImageInfo? = null,
) {
    fun getPaymentMethod() = getAttributesValue(PAYMENT_METHOD)
    fun getProductName() = getAttributesValue(PRODUCT_NAME)
    fun getTargetNumber() = getAttributesValue(TARGET_NUMBER)

    // Matching ignores case, so key "Paket" finds an attribute named "PAKET"; a null attribute
    // name becomes "" and so never matches these non-empty keys.
    private fun getAttributesValue(key: String): String {
        val attribute = this.attributes?.find {
            key.lowercase(Locale.ROOT).equals(it.name.orEmpty().lowercase(Locale.ROOT), ignoreCase = true)
        }
        // An absent attributes list, no matching name, a null or empty value list, or a null first
        // value all give "", so callers never receive null.
        return attribute?.value?.firstOrNull().orEmpty()
    }

    // These labels are compared with attribute names sent in the reply, so they must match that
    // text apart from letter case.
    companion object {
        const val PAYMENT_METHOD = "Metode Aktivasi"
        const val PRODUCT_NAME = "Paket"
        const val TARGET_NUMBER = "Nomor Tujuan"
    }
}
