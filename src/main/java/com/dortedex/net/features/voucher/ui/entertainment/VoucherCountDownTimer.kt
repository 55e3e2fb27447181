/*
 * Counts down in one-second steps from a given number of milliseconds and writes the time left as
 * HH:MM:SS into the fragment's voucher detail dialog, ending with 00:00:00.
 */
package com.dortedex.net.features.voucher.ui.entertainment

import android.annotation.SuppressLint
import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class VoucherCountDownTimer(endTime: Long, private val fragment: VoucherEntertainmentFragment) : CountDownTimer(endTime, 1000) {
    private fun setCountDown(hours: Long, minutes: Long, seconds: Long) {
        // The dialog is read through the fragment on every tick, so nothing is written while
        // detailElvoLia is null.
        fragment.detailElvoLia?.setTimerTextView(java.lang.String.format("%02d:%02d:%02d", hours, minutes, seconds))
    }
    @SuppressLint("SetTextI18n")
    override fun onFinish() {
        fragment.detailElvoLia?.setTimerTextView("00:00:00")
    }

    override fun onTick(millisUntilFinished: Long) {
        // Each unit is taken modulo the next larger one: 90,061,000 ms (1 day, 1 h, 1 min, 1 s)
        // shows 01:01:01, so whole days never appear.
        val second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        val minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
        val hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished))
        setCountDown(
            hour,
            minute,
            second
        )
    }
}
