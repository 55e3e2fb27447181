/*
 * Collects the parts of a network request through chained setters and produces a Request in
 * build(). A builder starts either from a uri and request type with defaults (JSON content type,
 * timeout 10, logging on, no interceptors, an empty encryption key) or from an existing Request
 * whose fields it copies, so a request can be rebuilt with changes. Each setter mutates the
 * builder and returns it for chaining. build() enforces two rules before creating the Request: no
 * body on GET, and a usable key and version when encryption is enabled.
 */
package app.rest

import android.net.Uri
import app.interceptor.Interceptor
import app.json.JsonConverter
import app.model.NetworkDataEncryptionKey
import app.moengage.resources.SdkStatusChecks
import com.moengage.core.internal.rest.RequestType
import com.moengage.core.internal.rest.exceptions.InvalidRequestException
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject
import java.security.InvalidKeyException

/**
 * A utility that helps create a [Request].
 */
class RestRequestBuilder {

    private val uri: Uri
    private val requestType: RequestType
    private var headers: MutableMap<String, String>
    private var requestBody: JsonObject?
    private var contentType: String
    private var timeOut: Int
    private var shouldLogRequest: Boolean
    private var interceptors: MutableList<Interceptor>
    private var networkDataEncryptionKey: NetworkDataEncryptionKey
    private var shouldCloseConnectionAfterRequest: Boolean
    private var shouldAuthenticateRequest: Boolean

    /**
     * Creates a builder pre-filled from [request], including [shouldAuthenticateRequest].
     */
    internal constructor(request: Request) : this(request.uri, request.requestType) {
        // toMutableMap makes a new map, so headers added through this builder leave the source
        // request's map unchanged.
        headers = request.headers.toMutableMap()
        requestBody = request.requestBody
        contentType = request.contentType
        timeOut = request.timeOut
        shouldLogRequest = request.shouldLogRequest
        // A fresh list filled from the source lets added interceptors avoid touching the source
        // request's list.
        interceptors = mutableListOf()
        interceptors.addAll(request.interceptors)
        networkDataEncryptionKey = request.networkDataEncryptionKey
        shouldCloseConnectionAfterRequest = request.shouldCloseConnectionAfterRequest
        // The delegated constructor has already set this field from the SDK status check, so this
        // line replaces that default with the source request's value.
        shouldAuthenticateRequest = request.shouldAuthenticateRequest
    }

    /**
     * Instantiates a new [RestRequestBuilder].
     *
     * @param uri The uri that the request is starting at.
     * @param requestType Represents one of the Http methods - GET/POST/PUT/ etc.
     */
    constructor(uri: Uri, requestType: RequestType) {
        this.uri = uri
        this.requestType = requestType
        headers = mutableMapOf()
        requestBody = null
        contentType = "application/json"
        timeOut = 10
        shouldLogRequest = true
        interceptors = mutableListOf()
        networkDataEncryptionKey = NetworkDataEncryptionKey.getEmpty()
        shouldCloseConnectionAfterRequest = false
        // The default is read from the SDK status check when the builder is created, so builders
        // made at different times can differ.
        shouldAuthenticateRequest = SdkStatusChecks.isSdkEnabled()
    }

    /**
     * Sets the request body.
     *
     * @param jsonBody The body as a [JsonObject]
     */
    fun setRequestBody(jsonBody: JsonObject): RestRequestBuilder {
        requestBody = jsonBody
        return this
    }

    /**
     * Sets the request body from a [JSONObject]; a null value clears the body.
     */
    fun setRequestBody(jsonBody: JSONObject?): RestRequestBuilder {
        // A GET builder given a non-null body here will fail later in build().
        requestBody = jsonBody?.let { JsonConverter.toJsonObject(it) }
        return this
    }

    fun addHeader(headerKey: String, headerValue: String): RestRequestBuilder {
        // A repeated key replaces the earlier value instead of adding a second header.
        headers[headerKey] = headerValue
        return this
    }

    fun addInterceptor(interceptor: Interceptor): RestRequestBuilder {
        // Interceptors are kept in call order and reach the InterceptorChain in RestClient as this
        // list.
        interceptors.add(interceptor)
        return this
    }

    fun addInterceptors(interceptors: List<Interceptor>): RestRequestBuilder {
        this.interceptors.addAll(interceptors)
        return this
    }

    @Throws(InvalidRequestException::class, InvalidKeyException::class)
    fun build(): Request {
        // Example: GET plus setRequestBody(JSONObject()) throws here, while GET plus
        // setRequestBody(null) passes.
        if (requestType == RequestType.GET && requestBody != null) {
            throw InvalidRequestException("GET request cannot have a body.")
        }
        // Key and version are checked only when encryption is enabled, and then both must be
        // non-empty.
        if (networkDataEncryptionKey.isEncryptionEnabled &&
            (networkDataEncryptionKey.encryptionKey.isEmpty() || networkDataEncryptionKey.encryptionVersion.isEmpty())
        ) {
            throw InvalidKeyException("Encryption key & version cannot be null.")
        }
        // The arguments are positional, so their order must match the parameter order of the
        // Request constructor.
        return Request(
            requestType, headers, requestBody, contentType, uri, timeOut, shouldLogRequest,
            interceptors, networkDataEncryptionKey, shouldCloseConnectionAfterRequest,
            shouldAuthenticateRequest
        )
    }

    fun setShouldCloseConnectionAfterRequest(shouldCloseConnectionAfterRequest: Boolean):
        RestRequestBuilder {
            this.shouldCloseConnectionAfterRequest = shouldCloseConnectionAfterRequest
            return this
        }

    /**
     * With logging off, RestClient still returns the failure response but skips logging the thrown
     * error.
     */
    fun disableRequestLogging(): RestRequestBuilder {
        shouldLogRequest = false
        return this
    }

    fun setNetworkDataEncryptionKey(networkDataEncryptionKey: NetworkDataEncryptionKey):
        RestRequestBuilder {
            this.networkDataEncryptionKey = networkDataEncryptionKey
            return this
        }

    /**
     * Overrides both the SDK-status default and any value copied from a source Request.
     */
    fun setShouldAuthenticateRequest(shouldAuthenticateRequest: Boolean): RestRequestBuilder {
        this.shouldAuthenticateRequest = shouldAuthenticateRequest
        return this
    }
}
