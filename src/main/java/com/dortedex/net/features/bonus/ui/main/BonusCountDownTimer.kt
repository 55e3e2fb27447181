/*
 * Counts down a reward's remaining milliseconds in one-second steps and routes each tick to the
 * adapter for one row: more than a day left goes to the days display, otherwise hours, minutes and
 * seconds, and finishing disables the button.
 */
package com.dortedex.net.features.bonus.ui.main

import android.os.CountDownTimer
import com.dortedex.net.databinding.BonusItemRowBinding

class BonusCountDownTimer(
    mills: Long,
    private val adapter: BonusAdapter,
    private val binding: BonusItemRowBinding,
) : CountDownTimer(mills, 1000L) {
    override fun onFinish() {
        adapter.onFinishCountDown(binding)
    }

    override fun onTick(mills: Long) {
        when {
            mills <= 0 -> adapter.onFinishCountDown(binding)
            mills > 86_400_000L -> adapter.onCountDownMoreThan24Hours(mills, binding)
            else -> adapter.onCountDownTick(mills, binding)
        }
    }
}
