/*
 * Text forms of the price, discount and discounted price amounts.
 */
package voucher.models

data class FormattedApplyVoucherModel(
    val price: String? = null,
    val discountNominal: String? = null,
    val discountedPrice: String? = null
)
