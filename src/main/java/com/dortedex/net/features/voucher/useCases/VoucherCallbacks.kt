package com.dortedex.net.features.voucher.useCases

import com.dortedex.net.features.voucher.models.VoucherPromoModel
import voucher.models.VoucherPromoResponse

/** One voucher's detail, or why it could not be read. */
interface VoucherDetailCallback {
    fun onSuccess(data: VoucherPromoModel?)
    fun onError(message: String?)
}

/** A page of vouchers with its filters, or why it could not be read. */
interface VoucherListCallback {
    fun onSuccess(data: VoucherPromoResponse?)
    fun onError(message: String?)
}
