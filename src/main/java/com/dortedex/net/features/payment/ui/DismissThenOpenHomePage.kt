/*
 * Dialog callback that first dismisses the dialog and then asks the activity to open the home
 * page.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog

private class DismissThenOpenHomePage(
    private val dialog: CustomAlertDialog,
    private val activity: BuyConfirmationActivity,
) : () -> Unit{
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        activity.openHomeActivity()
    }
}
