/*
 * Callback that dismisses the given CustomAlertDialog through dismissAllowingStateLoss each time
 * it runs.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import com.dortedex.net.customViews.CustomAlertDialog

internal class DismissDeleteDialogAction(private val dialog: CustomAlertDialog) : () -> Unit {
    override fun invoke() = dialog.dismissAllowingStateLoss()
}
