package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog

/**
 * Dialog callback that only dismisses the dialog; nothing else runs.
 */
internal class PaylaterDismiss(
    private val dialog: CustomAlertDialog
) : () -> Unit{
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
