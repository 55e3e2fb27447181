/*
 * Holds foreground and background timestamps and gives the gap between them in whole seconds.
 */
package com.zalbetia.dxa.core.session

import java.util.Date
import java.util.concurrent.TimeUnit

internal data class SessionTime(
    val foregroundTime: Date = Date(),
    val backgroundTime: Date = Date()
) {

    /**
     * The result is truncated, so a 90,500 ms gap gives 90.
     */
    fun getIdleTime(): Long =
        TimeUnit.MILLISECONDS.toSeconds(foregroundTime.time - backgroundTime.time)
}
