/*
 * Opens the multipayment terms screen for the current payment method and leaves the dialog open.
 */
package com.dortedex.net.features.payment.ui

import android.content.Intent
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.payment.fragments.InformationtermCondMultiPaymentActivity

internal class PaylaterOpenTerms(
    private val dialog: CustomAlertDialog,
    private val activity: BuyConfirmationActivity
) : () -> Unit{
    override fun invoke() {

        val intent = Intent(activity, InformationtermCondMultiPaymentActivity::class.java)
        // The "type" extra carries the payment method's name, or an empty string when no method is
        // set.
        intent.putExtra(
            "type",
            activity.buyViewModel.paymentMethod?.name.orEmpty()
        )
        // The screen is started from the dialog; the activity only serves as the intent's context.
        dialog.startActivity(intent)
    }

}
