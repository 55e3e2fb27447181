/*
 * Info callback that opens the terms screen through the dialog and passes the current payment
 * method name as the "type" extra, leaving the dialog open.
 */
package com.dortedex.net.features.payment.ui

import android.content.Intent
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.payment.fragments.InformationtermCondMultiPaymentActivity

class PaylaterConsentInfoAction(
    private val dialog: CustomAlertDialog,
    private val activity: ProductConfirmationActivity,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, InformationtermCondMultiPaymentActivity::class.java)
        // An empty string is sent when no payment method is selected.
        intent.putExtra("type", activity.confirmationViewModel.paymentMethod?.name ?: "")
        dialog.startActivity(intent)
    }
}
