/*
 * Callback that closes the given dialog, allowing state loss, when invoked.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog

internal class InterruptDialogDismissAction(
    private val dialog: CustomAlertDialog
) : Function0<Unit> {
    override fun invoke(): Unit = dialog.dismissAllowingStateLoss()
}
