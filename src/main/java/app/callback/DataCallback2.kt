/*
 * Receives either a loaded VoucherPromoResponse or an error message string.
 */
package app.callback

import voucher.models.VoucherPromoResponse

interface DataCallback2 {
    fun onSuccess(data : VoucherPromoResponse)
    fun onError(error: String)
}
