/*
 * Callback that closes the dialog, allowing state loss, and then finishes the given package detail
 * activity.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog

internal class InterruptDialogFinishAction(
    private val dialog: CustomAlertDialog,
    private val activity: PackageDetailActivity
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        activity.finish()
    }
}
