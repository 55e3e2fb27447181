package app.rest

import android.net.Uri
import app.interceptor.Interceptor
import app.model.NetworkDataEncryptionKey
import com.moengage.core.internal.rest.RequestType
import kotlinx.serialization.json.JsonObject

/**
 * An encapsulation of various elements of a network request.
 */
data class Request internal constructor(
    val requestType: RequestType,
    val headers: Map<String, String>,
    val requestBody: JsonObject?,
    val contentType: String,
    val uri: Uri,
    val timeOut: Int,
    val shouldLogRequest: Boolean,
    val interceptors: List<Interceptor>,
    val networkDataEncryptionKey: NetworkDataEncryptionKey,
    val shouldCloseConnectionAfterRequest: Boolean,
    val shouldAuthenticateRequest: Boolean
)
