/*
 * Gson-mapped request data for a service balance payment, carrying service identifiers, a coupon,
 * a terms flag and an optional cross-sell list under snake_case keys.
 */
package app.payment.proceed

import com.dortedex.net.features.payment.models.buyRequest.CrossSellNewPost
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other two payment classes, repurchase has no default here, so every caller must pass
 * it; crossSellList defaults to an empty list.
 */
data class BalanceProceedPayment(
    val repurchase: Boolean,
    @SerializedName("service_type")
    val serviceType: String,
    val soccd: String,
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("coupon_number")
    val couponNumber: String? = "",
    val tnc: Boolean = true, // Default true
    @SerializedName("cross_sell")
    val crossSellList: List<CrossSellNewPost>? = listOf(),
    val paylater: Boolean = false
)
