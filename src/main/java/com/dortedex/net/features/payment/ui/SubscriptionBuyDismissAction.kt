/*
 * Callback that closes the given dialog with a plain dismiss when invoked.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog

internal class SubscriptionBuyDismissAction(
    private val dialog: CustomAlertDialog
) : Function0<Unit> {
    override fun invoke(): Unit = dialog.dismiss()
}
