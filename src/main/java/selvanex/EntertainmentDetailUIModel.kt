/*
 * Groups one category's promo vouchers and quota vouchers for display.
 */
package selvanex

data class EntertainmentDetailUIModel(
    val promoVoucher: List<EntertainmentVoucherUIModel>,
    val quotaVoucher: List<EntertainmentVoucherUIModel>,
    val category: String
)
