/*
 * Ends the most recent Compose-based screen for an activity. It picks that screen from the screen
 * store and hands its name to ActivityScreenTracking.end.
 */
package com.zalbetia.dxa.core.screen

import android.app.Activity
import android.view.View
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource

// Behavior when we are using the Compose API
internal class ComposableScreenTracking(
    private val activityScreenTracking: ActivityScreenTracking,
    private val screenInfoDataSource: ScreenMemoryDataSource
) {

    fun end(
        activity: Activity,
        view: View = activity.window.decorView.rootView,
        endTime: Long
    ) {
        // Takes the last COMPOSABLE entry among the store's values that is not already uploading.
        // If there is none, the call does nothing.
        val previousScreen: Screen? = screenInfoDataSource.get()
            .values
            .toList()
            .findLast {
                it.type == ScreenType.COMPOSABLE && it.uploading.not()
            }
        previousScreen?.let {
            DXALogger.default.log("🖥 ComposableScreenTracking::end previous screen -> id: ${it.id} | name: ${it.name}")
            // Marking it uploading before ending keeps a later call from picking the same screen
            // again, because the filter above skips uploading entries.
            screenInfoDataSource.setAsUploading(it.id)
            activityScreenTracking.end(activity, it.name, view, endTime)
        }
    }
}
