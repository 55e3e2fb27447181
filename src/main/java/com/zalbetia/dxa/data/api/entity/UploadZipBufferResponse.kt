/*
 * Models the upload reply, which is one required status string from JSON.
 */
package com.zalbetia.dxa.data.api.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadZipBufferResponse(
    @Json(name = "status") val status: String
)
