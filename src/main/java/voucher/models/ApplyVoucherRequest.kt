/*
 * Request fields for applying a coupon to a service, all optional and defaulting to null.
 */
package voucher.models

data class ApplyVoucherRequest(
    val couponNumber: String? = null,
    val serviceId: String? = null,
    val serviceType: String? = null,
    val paymentMethod: String? = null
)
