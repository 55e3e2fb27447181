/*
 * Filters and promo vouchers default to empty lists but stay nullable, so readers must still
 * handle null.
 */
package voucher.models

import com.dortedex.net.features.voucher.models.VoucherFilterModel
import com.dortedex.net.features.voucher.models.VoucherPromoModel

data class VoucherPromoResponse(
    val filter: ArrayList<VoucherFilterModel>? = ArrayList(),
    val vouchers: ArrayList<VoucherPromoModel>? = ArrayList()
)
