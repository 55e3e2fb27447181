/*
 * Dialog callback that dismisses the dialog and then runs the optional next step.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog

private class InsufficientMpNext(
    private val dialog: CustomAlertDialog,
    private val onNext: (() -> Unit)?,
): () -> Unit{
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        // With a null onNext, the callback only closes the dialog.
        onNext?.invoke()
    }
}
