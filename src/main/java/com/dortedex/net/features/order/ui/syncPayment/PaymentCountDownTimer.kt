/*
 * Runs a countdown of time milliseconds with one tick per second, filling the fragment's progress
 * indicator; on finish it hides the indicator and calls processPayment. Every view access is
 * null-safe because binding can already be null.
 */
package com.dortedex.net.features.order.ui.syncPayment

import android.os.CountDownTimer
import com.dortedex.net.R
import viewutils.ViewVisibilityHelper

class PaymentCountDownTimer(
    private val time: Long,
    private val fragment: SyncPaymentFragment,
) : CountDownTimer(time, 1_000L) {

    override fun onFinish() {
        fragment.binding?.progressIndicator?.let { ViewVisibilityHelper.hide(it) }
        fragment.processPayment(fragment.transactionType)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed share as a percent: with time 5000 and 3000 left, (5000 - 3000) * 100 / 5000
        // gives 40.
        val progress = ((time - millisUntilFinished) * 100 / time).toInt()
        fragment.binding?.progressIndicator?.setProgressCompat(progress, true)

        // From 50 percent on, the status and message texts switch to the in-process strings.
        if (millisUntilFinished <= (millisUntilFinished / 2) || progress >= 50) {
            fragment.binding?.tvStatus?.text = fragment.getString(R.string.sync_payment_inproces_mutation2)
            fragment.binding?.tvMessage?.text = fragment.getString(R.string.transaction_in_process2)
        }
    }
}
