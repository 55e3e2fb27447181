/*
 * Agree callback for the consent dialog that dismisses it, records the click in analytics with the
 * selected payment method's name, and then starts order creation.
 */
package com.dortedex.net.features.payment.ui

import analytics.AnalyticsTracker
import com.dortedex.net.customViews.CustomAlertDialog

class PaylaterConsentAgreeAction(
    private val dialog: CustomAlertDialog,
    private val activity: ProductConfirmationActivity,
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        // With no payment method selected, an empty name is tracked instead of skipping the event.
        AnalyticsTracker.trackOnTncClicked(activity.confirmationViewModel.paymentMethod?.name ?: "")
        activity.createOrderTrx()
    }
}
