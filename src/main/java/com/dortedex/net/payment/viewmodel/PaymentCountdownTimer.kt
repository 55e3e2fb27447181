/*
 * Counts down once per second, writing remaining whole seconds to the view model's timer, then
 * null when finished.
 */
package com.dortedex.net.payment.viewmodel

import android.os.CountDownTimer

class PaymentCountdownTimer(
        millisInFuture: Long,
        private val viewModel: PaketDetailViewModel
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        viewModel.timer.value = null
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4999 ms shows as 4.
        viewModel.timer.value = millisUntilFinished / 1000
    }

}
