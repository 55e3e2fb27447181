/*
 * Counts down in one-second ticks, posting the whole seconds left to the view model's timer, then
 * null when finished.
 */
package com.dortedex.net.ui.splashLogin.viewModel

import android.os.CountDownTimer

class OtpCountdownTimer(millisInFuture: Long, private val model: OtpLoginViewModel)
    : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        model.timer.postValue(null)
    }

    override fun onTick(millisUntilFinished: Long) {
        model.timer.postValue(millisUntilFinished / 1000)
    }
}
