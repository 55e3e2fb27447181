/*
 * Stops Compose screen tracking. It cancels the tracking job held in a shared reference, then, if
 * an activity is current, disables touch tracking for the main composable screen and ends
 * composable tracking for the view.
 */
package com.zalbetia.dxa.buildercommon

import android.view.View
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.models.Screen
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

internal class TrackComposeScreensStop(
    private val trackComposablesJob: Ref.ObjectRef<Job?>,
    private val impl: ZalbetiaDXAImpl,
    private val view: View,
) : () -> Unit {
    override fun invoke() {
        // The job is read through the shared reference at call time, so the job stored last is the
        // one cancelled. A null element skips the cancel.
        trackComposablesJob.element?.cancel()
        // With no current activity, nothing runs beyond the cancel.
        impl.activityProvider.currentActivity?.let { activity ->
            impl.activityScreenTracking.disableTouches(activity, Screen.getMainComposable())
            impl.composableScreenTracking.end(activity, view, System.currentTimeMillis())
        }
    }
}
