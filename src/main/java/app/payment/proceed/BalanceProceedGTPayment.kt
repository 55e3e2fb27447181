/*
 * Holds the fields of a balance payment request for Gson: annotated properties are written under
 * snake_case keys, and couponNumber defaults to an empty string rather than null.
 */
package app.payment.proceed

import com.google.gson.annotations.SerializedName

data class BalanceProceedGTPayment(
    @SerializedName("otp_code")
    val otpCode: String,
    @SerializedName("product_id")
    val productId: String,
    val denominationId: String,
    val bonusId: String,
    val validationToken: String? = null,
    @SerializedName("coupon_number")
    val couponNumber: String? = "",
    val repurchase: Boolean = false,
    val paylater: Boolean = false
)
