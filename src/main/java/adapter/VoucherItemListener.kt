package adapter

import com.dortedex.net.ui.homePage.voucherku.models.ResponseVoucherkuModels

/** A tap on one voucher of VoucherkuAdapter. */
interface VoucherItemListener {
    fun onItemClick(item: ResponseVoucherkuModels, position: Int)
}
