/*
 * Callback that dismisses the held CustomAlertDialog through dismissAllowingStateLoss on every
 * invocation.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import com.dortedex.net.customViews.CustomAlertDialog

internal class DismissDeleteDialogOtherAction(private val dialog: CustomAlertDialog) : () -> Unit {
    override fun invoke() = dialog.dismissAllowingStateLoss()
}
