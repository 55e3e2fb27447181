/*
 * Groups identifiers, numeric values and a prepared OkHttp request body carrying the session data.
 */
package com.zalbetia.dxa.common.internal.models

import okhttp3.RequestBody

internal data class SessionInfoData(
    val wid: Number,
    val sid: String,
    val lid: String,
    val passed: Number,
    val asset: String,
    val ipHandling: Number?,
    val sessionData: RequestBody
)
