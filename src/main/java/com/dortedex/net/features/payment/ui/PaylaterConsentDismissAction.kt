/*
 * Dismiss callback that only closes the consent dialog, allowing state loss.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog

class PaylaterConsentDismissAction(private val dialog: CustomAlertDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
