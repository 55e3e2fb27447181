/*
 * Dialog callback that only dismisses the dialog; nothing else runs.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog

internal class PaylaterCancel(
    private val dialog: CustomAlertDialog
) : () -> Unit{
    override fun invoke() {
       dialog.dismissAllowingStateLoss()
    }
}
