/*
 * A serializable response description with MIME type, encoding, headers, status and reason, plus a
 * renderMode that defaults to "default".
 */
package com.iap.android.container.resource.manifest

import java.io.Serializable

class WebResourceResponse2(
    var mimeType: String?,
    var contentEncoding: String?,
    var headers: Map<String, String>?,
    var statusCode: Int?,
    var reasonPhrase: String?,
    var renderMode: String? = "default",
) : Serializable
