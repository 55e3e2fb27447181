package com.dortedex.net.extensions

object DateFormatter {
    /** Milliseconds from now until [endTime] (epoch milliseconds); 0 when it has passed or is unknown. */
    fun getRemainingTime(endTime: Long?): Long = ((endTime ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L)
}
