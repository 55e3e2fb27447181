/*
 * Debounces repeated actions within a lifecycle scope. Each call cancels the pending job and
 * schedules the action again, so only the last call in a burst runs, after the delay.
 */
package com.dortedex.net.features.registrations.helpers.others

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RapidActionHandler(
    private val scope: LifecycleCoroutineScope
) {
    private var debounceJob: Job? = null

    fun executeWithDebounce(delayMillis: Long = 500L, action: () -> Unit) {
        // Example with the default 500 ms: calls at 0 and 300 ms cancel the first job, so the
        // action runs once at 800 ms.
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(delayMillis)
            // Extra guard so that a cancelled job does not run the action.
            if (isActive) {
                action()
            }
        }
    }
}
