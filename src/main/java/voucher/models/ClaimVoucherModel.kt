/*
 * Holds a claimed voucher's code and coupon number, both nullable.
 */
package voucher.models

data class ClaimVoucherModel(
    val code: String? = null,
    val couponNumber: String? = null
)
