/*
 * Gson-mapped request data for an offer payment; offer and coupon fields use snake_case keys,
 * while offerLocation has no default and must always be supplied.
 */
package app.payment.proceed

import com.google.gson.annotations.SerializedName

data class BalanceProceedMccmPayment(
    @SerializedName("offer_id")
    val offerId: String,
    @SerializedName("offer_type")
    val offerType: String,
    val soccd: String,
    @SerializedName("coupon_number")
    val couponNumber: String? = "",
    val repurchase: Boolean = false,
    val paylater: Boolean = false,
    val offerLocation: String
)
