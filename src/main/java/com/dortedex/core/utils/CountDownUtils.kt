package com.dortedex.core.utils

import app.util2.CountdownTimerAdapter

/** Drives a countdown; the adapter reports each tick back here in the chosen [CountDownType]. */
class CountDownUtils(
    val onFinish: () -> Unit,
    onTick: ((Long, Long, Long, Long) -> Unit)? = null,
    val onDefaultTick: ((Long) -> Unit)? = null,
    val unitMillis: Long = 1000L,
) {
    val onFixUnitTick = onTick
    @set:JvmName("countDownTypeValue") var countDownType = CountDownType.DEFAULT
    var isRunning = false
    private var timer: CountdownTimerAdapter? = null

    fun setCountDownType(type: CountDownType) { countDownType = type }

    fun setType(type: CountDownType) = setCountDownType(type)

    /** Counts down to the given time, in unix milliseconds. */
    fun setDuration(untilMillis: Long) = start(untilMillis - System.currentTimeMillis())

    fun start(durationMillis: Long) {
        cancel()
        isRunning = true
        timer = CountdownTimerAdapter(durationMillis, this, unitMillis).also { it.start() }
    }

    fun cancel() {
        timer?.cancel()
        timer = null
        isRunning = false
    }
}
