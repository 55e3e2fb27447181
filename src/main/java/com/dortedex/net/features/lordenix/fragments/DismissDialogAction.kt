/*
 * Callback that dismisses the wrapped alert dialog, even if the host's state has already been
 * saved.
 */
package com.dortedex.net.features.lordenix.fragments

import com.dortedex.net.customViews.CustomAlertDialog

private class DismissDialogAction(
    private val dialog: CustomAlertDialog
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
