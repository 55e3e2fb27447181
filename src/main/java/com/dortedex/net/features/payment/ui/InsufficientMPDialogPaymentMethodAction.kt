/*
 * Callback that dismisses the insufficient-balance dialog, allowing state loss, and then has the
 * activity open the payment method page.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog

class InsufficientMPDialogPaymentMethodAction(
    private val dialog: CustomAlertDialog,
    private val activity: ProductConfirmationActivity,
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        activity.openPaymentMethodPage()
    }
}
