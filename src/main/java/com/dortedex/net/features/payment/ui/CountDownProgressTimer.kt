/*
 * Counts down in one-second ticks, filling the sync progress bar and, from halfway on, showing the
 * second label and description; when done it calls back into the activity to open the receipt.
 */
package com.dortedex.net.features.payment.ui

import android.os.CountDownTimer
import com.dortedex.net.R
import com.dortedex.net.databinding.ActivitySyncPaymentBinding

class CountDownProgressTimer(
    private val time: Long,
    private val binding: ActivitySyncPaymentBinding,
    private val activity: SyncPaymentActivity
): CountDownTimer(time, 1000){
    override fun onFinish() {
        activity.openReceiptPage()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed share of the countdown, in percent
        val value = (((time - millisUntilFinished) * 100) / time).toInt()
        binding.progressBar.setProgress(value, true)
        // With 5000 ms in total and 2000 ms left, value is 60, so the texts switch; they are then
        // set again on every later tick.
        if (value >= 50) {
            (binding.txtLabel).text = activity.getString(R.string.sync_payment_inproces_mutation2)
            binding.descriptionLabel.text = activity.getString(R.string.sync_payment_description_2)
        }
    }
}
