/*
 * Zero-argument callback that closes the held dialog through dismissAllowingStateLoss.
 */
package com.dortedex.net.features.lordenixDashboard.ui.fragments

import com.dortedex.net.customViews.CustomAlertDialog

internal class DismissDialogAction(private val dialog: CustomAlertDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
