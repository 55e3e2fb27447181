/*
 * Sends the path, code and message of each non-null API error to analytics and ignores nulls.
 * Callers use one shared instance.
 */
package com.dortedex.net.ui.homePage.home

import analytics.AnalyticsTracker
import network.ApiError as ErrorResponse

internal class ErrorLogHandler : (ErrorResponse?) -> Unit {
    override fun invoke(error: ErrorResponse?) {
        if (error != null) {
            AnalyticsTracker.trackError(error.path, error.code, error.message)
        }
    }

    companion object {
        val instance = ErrorLogHandler()
    }
}
