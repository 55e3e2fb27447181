/*
 * Callback that dismisses the in-progress transaction dialog, allowing state loss, and then has
 * the activity open its home screen.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog

class HandleInProgressTrxDialogHomeAction(
    private val dialog: CustomAlertDialog,
    private val activity: ProductConfirmationActivity,
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        activity.openHomeActivity()
    }
}
