package com.zalbetia.dxa.core.session

import java.util.Date

/**
 * A class describing session parameters.
 *
 * A session is comprised of multiple user interactions limited by timeout between.
 */
internal object SessionTimeDataSource {

    private var sessionTime: SessionTime = SessionTime()


    fun get() = sessionTime

    fun putBackground(backgroundTime: Date) {
        // copy keeps the stored foreground time unchanged.
        sessionTime = get().copy(backgroundTime = backgroundTime)
    }

    /**
     * @param foregroundTime A time when the session was started or last active time when returning from background.
     */
    fun putForeground(foregroundTime: Date) {
        sessionTime = get().copy(foregroundTime = foregroundTime)
    }

    /**
     * The limit is in seconds and equality counts as timed out: 30 idle with limit 30 is true.
     */
    fun sessionTimeout(sessionInactivityTimeout: Long): Boolean =
        get().getIdleTime() >= sessionInactivityTimeout
}
