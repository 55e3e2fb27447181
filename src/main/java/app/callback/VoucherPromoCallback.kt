/*
 * Delivers one VoucherPromoModel on success, or an error message string.
 */
package app.callback

import com.dortedex.net.features.voucher.models.VoucherPromoModel

interface VoucherPromoCallback {
    fun onSuccess(data : VoucherPromoModel)
    fun onError(error: String)
}
