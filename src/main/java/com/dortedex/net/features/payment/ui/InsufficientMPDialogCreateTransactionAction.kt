/*
 * Callback that dismisses the insufficient-balance dialog, allowing state loss, and then has the
 * activity create the transaction.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog

class InsufficientMPDialogCreateTransactionAction(
    private val dialog: CustomAlertDialog,
    private val activity: ProductConfirmationActivity,
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        activity.createTransaction()
    }
}
