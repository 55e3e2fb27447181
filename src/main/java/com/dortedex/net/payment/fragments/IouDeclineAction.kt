/*
 * Decline action for a bottom sheet: it dismisses the sheet, re-enables the confirm button and
 * stores false through setIsEligibleIou.
 */
package com.dortedex.net.payment.fragments

import com.dortedex.net.customViews.BottomSheetCV

class IouDeclineAction(
    private val bsCV: BottomSheetCV,
    private val fragment: PaymentConfirmFragment
) : () -> Unit {

    override fun invoke() {
        bsCV.dismiss()
        fragment.refreshConfirmButton(isActive = true)
        fragment.prefs.setIsEligibleIou(false)
    }
}
