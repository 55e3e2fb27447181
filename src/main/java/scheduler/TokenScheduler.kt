/*
 * Arms a delayed stop per StartStopToken. schedule maps the token to a Runnable and hands that
 * Runnable to the RunnableScheduler with a timeoutMs delay, 90 minutes by default. When it runs,
 * the Runnable calls stopWork with the token and 3, and cancel removes and cancels it.
 */
package scheduler

import androidx.work.RunnableScheduler
import androidx.work.impl.WorkLauncher as Launcher
import androidx.work.impl.StartStopToken as ScheduledToken
import java.util.concurrent.TimeUnit

class TokenScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: Launcher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
) {

    private val lock = Any()
    private val scheduled = LinkedHashMap<ScheduledToken, Runnable>()

    fun cancel(token: ScheduledToken) {
        // An unknown token yields null, so cancel does nothing; only the map access is locked, not
        // the scheduler calls.
        val runnable = synchronized(lock) { scheduled.remove(token) }
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }

    private fun launchToken(token: ScheduledToken) {
        launcher.stopWork(token, 3)
    }

    // Runs launchToken for the token once timeoutMs has passed, unless cancelled first.
    fun schedule(token: ScheduledToken) {
        val runnable = Runnable { launchToken(token) }
        // Scheduling a token again replaces its map entry, so cancel reaches only the newest
        // Runnable.
        synchronized(lock) { scheduled.put(token, runnable) }
        runnableScheduler.scheduleWithDelay(timeoutMs, runnable)
    }

}
