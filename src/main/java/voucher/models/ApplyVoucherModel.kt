/*
 * Carries voucher amounts as numbers that default to zero, with their text forms in formatted.
 */
package voucher.models

data class ApplyVoucherModel(
    val name: String? = null,
    val code: String? = null,
    val couponNumber: String? = null,
    val price: Long? = 0,
    val discountNominal: Long? = 0,
    val discountedPrice: Long? = 0,
    val formatted: FormattedApplyVoucherModel? = null
)
