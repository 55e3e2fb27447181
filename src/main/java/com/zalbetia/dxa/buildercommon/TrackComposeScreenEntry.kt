/*
 * Tracks a Compose screen for a navigation back-stack entry. It derives the screen name from the
 * entry and passes it, together with the activity and view, to trackComposeScreen.
 */
package com.zalbetia.dxa.buildercommon

import android.app.Activity
import android.view.View
import androidx.navigation.NavBackStackEntry
import com.zalbetia.dxa.common.extensions.getScreenName

internal suspend fun ZalbetiaDXAImpl.trackComposeScreenEntry(
    activity: Activity,
    view: View,
    entry: NavBackStackEntry
) {
    trackComposeScreen(
        activity, entry.getScreenName(), view
    )
}
