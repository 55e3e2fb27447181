/*
 * Cancel callback that only dismisses the consent dialog, allowing state loss.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.CustomAlertDialog

class PaylaterConsentCancelAction(private val dialog: CustomAlertDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
