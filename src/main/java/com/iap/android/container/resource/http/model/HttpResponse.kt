package com.iap.android.container.resource.http.model

/** A finished HTTP exchange: final URL, body, headers (repeated values joined), status and phrase. */
class HttpResponse(
    val url: String?,
    var data: ByteArray?,
    val headers: Map<String, String>?,
    val statusCode: Int?,
    val reasonPhrase: String?
)
