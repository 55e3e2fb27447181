/*
 * Takes an activity result and discards it. A single shared instance serves all callers.
 */
package com.dortedex.net.ui.homePage.home

import androidx.activity.result.ActivityResult

internal class MaintenanceResultHandler : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) = Unit

    companion object {
        val instance = MaintenanceResultHandler()
    }
}
