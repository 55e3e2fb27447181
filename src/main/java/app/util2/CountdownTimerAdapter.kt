/*
 * Adapts Android's CountDownTimer to a CountdownController, which supplies the tick type, the time
 * unit and the callbacks, and which has its running flag cleared here. Each tick goes out either
 * as raw remaining milliseconds or split into days, hours, minutes and seconds.
 */
package app.util2

import android.os.CountDownTimer
import com.dortedex.core.utils.CountDownType

class CountdownTimerAdapter(
     millisInFuture: Long,
    private val controller: CountdownController,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        controller.onFinish.invoke()
        // The finish callback runs before the flag is cleared, so code inside it still sees
        // isRunning as true.
        controller.isRunning = false
    }

    override fun onTick(millisUntilFinished: Long) {
        when (controller.countDownType) {
            CountDownType.DEFAULT -> controller.onDefaultTick?.invoke(millisUntilFinished)
            CountDownType.FIX_UNIT -> {
                // Remaining time split into days, hours, minutes and seconds, measured in the controller's unit
                val unit = controller.unitMillis
                // With unit 1000 and 90061000 ms left, the results are 1 day, 1 hour (25 % 24), 1
                // minute (1501 % 60) and 1 second (90061 % 60).
                val days = millisUntilFinished / (unit * 86400L)
                val hours = millisUntilFinished / (3600 * unit) % 24
                val minutes = millisUntilFinished / (unit * 60) % 60
                val seconds = millisUntilFinished / unit % 60
                controller.onFixUnitTick?.invoke(days, hours, minutes, seconds)
            }
            else -> throw IllegalStateException("Countdown type isn't supported, please choose the existing one.")
        }
    }
}
