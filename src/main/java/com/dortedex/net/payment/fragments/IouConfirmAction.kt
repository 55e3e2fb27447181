/*
 * Accept action for a bottom sheet: it dismisses the sheet, disables the fragment's confirm button
 * and forwards the discounted package price, formatted as currency.
 */
package com.dortedex.net.payment.fragments

import com.dortedex.net.customViews.BottomSheetCV
import utils.AppUtils

class IouConfirmAction(
    private val bsCV: BottomSheetCV,
    private val fragment: PaymentConfirmFragment
) : () -> Unit {

    override fun invoke() {
        bsCV.dismiss()
        fragment.refreshConfirmButton(isActive = false)
        fragment.forwardMessage(
            AppUtils.formatCurrency(fragment.paketData.price_disc.toString())
        )
    }
}
