/*
 * Confirm callback for the pay-later dialog: it closes the dialog, logs a terms click and starts
 * the multipayment confirmation.
 */
package com.dortedex.net.features.payment.ui

import analytics.AnalyticsTracker
import com.dortedex.net.customViews.CustomAlertDialog

internal class PaylaterConfirm(
    private val dialog: CustomAlertDialog,
    private val activity: BuyConfirmationActivity
) : () -> Unit{
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        // A null payment method is logged under an empty name; the event is not skipped.
        AnalyticsTracker.trackOnTncClicked(activity.buyViewModel.paymentMethod?.name.orEmpty())
        // The selected voucher promo is read when the user clicks.
        activity.buyViewModel.onMultipaymentConfirm(activity.voucherViewModel.selectedVoucherPromo)

    }
}
