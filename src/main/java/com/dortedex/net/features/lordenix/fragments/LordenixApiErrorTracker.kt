/*
 * Sends an API error to analytics. A null error, path or message is sent as an empty string, and
 * the error code goes through an integer conversion.
 */
package com.dortedex.net.features.lordenix.fragments

import analytics.lordenix.LordenixTracker as LordenixAnalytics
import network.ApiError
import com.dortedex.net.extensions.ValueConverter

private object LordenixApiErrorTracker : (ApiError?) -> Unit {
    override fun invoke(error: ApiError?) {
        LordenixAnalytics.trackLordenixApiError(
            error?.path ?: "",
            ValueConverter.toIntValue(error?.code),
            error?.message ?: ""
        )
    }
}
