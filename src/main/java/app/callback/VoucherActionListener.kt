/*
 * Receives user actions on vouchers: showing a voucher's detail by code, applying one, removing
 * the applied one and filtering by code.
 */
package app.callback

import com.dortedex.net.features.voucher.models.VoucherPromoModel

interface VoucherActionListener {
    fun onDetail(code : String, hasLink: Boolean?)
    fun onApply(voucher : VoucherPromoModel)
    fun onRemove()
    fun onFilter(code: String)
}
