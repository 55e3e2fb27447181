/*
 * Runs a list of interceptors in order for one request. Each chain object holds an index: proceed
 * creates the next chain with index + 1 and calls the interceptor at the current index with it.
 * The list only advances when an interceptor calls proceed on the chain it was given. Logging goes
 * through the SDK logger and only happens when the request has shouldLogRequest set.
 */
package app.interceptor

import com.moengage.core.internal.model.SdkInstance
import app.rest.RequestResponse
import app.rest.ResponseFailure
import app.rest.ResponseHolder
import java.security.InvalidKeyException

internal class InterceptorChain(
    private val interceptorIndex: Int = 0,
    private val interceptors: List<Interceptor>,
    override val interceptorRequest: RequestResponse,
    override val sdkInstance: SdkInstance
) : Chain {

    /**
     * Each read creates a new holder containing ResponseFailure(-100, "").
     */
    override val defaultResponse: ResponseHolder
        get() = ResponseHolder(ResponseFailure(-100, ""))

    @Throws(InvalidKeyException::class)
    override fun proceed(request: RequestResponse): ResponseHolder {
        // Example with two interceptors: index 0 calls interceptors[0] with chain 1, and chain 1's
        // proceed calls interceptors[1] with chain 2. Chain 2's proceed hits this check and
        // returns the request's response, or a -100 failure if it has none. An empty list returns
        // at once.
        if (interceptorIndex >= interceptors.size) {
            return ResponseHolder(request.response ?: ResponseFailure(-100, ""))
        }
        val nextChain = copyWithIndex(
            interceptorIndex = interceptorIndex + 1,
            interceptorRequest = request
        )
        val interceptor = interceptors[interceptorIndex]
        return interceptor.intercept(nextChain)
    }

    /**
     * The new chain shares the same interceptor list and sdkInstance; only the index and request
     * change.
     */
    fun copyWithIndex(
        interceptorIndex: Int,
        interceptorRequest: RequestResponse
    ): InterceptorChain {
        return InterceptorChain(
            interceptorIndex = interceptorIndex,
            interceptors = interceptors,
            interceptorRequest = interceptorRequest,
            sdkInstance = sdkInstance
        )
    }

    override fun logError(tag: String, log: String, throwable: Throwable?) {
        // The check uses this chain's stored request, not a request later passed to proceed.
        if (!interceptorRequest.request.shouldLogRequest) {
            return
        }
        sdkInstance.logger.log(1, throwable) {
            buildResponseLog(tag, this@InterceptorChain, log)
        }
    }

    override fun logInfo(tag: String, log: String) {
        if (!interceptorRequest.request.shouldLogRequest) {
            return
        }
        sdkInstance.logger.log(4) {
            buildRequestLog(tag, this@InterceptorChain, log)
        }
    }

    companion object {
        /**
         * Both builders produce the same format: tag, encoded URI path, request type, then the
         * message.
         */
        private fun buildRequestLog(
            tag: String,
            chain: InterceptorChain,
            log: String
        ): String {
            return "$tag ${chain.interceptorRequest.request.uri.encodedPath} " +
                    "${chain.interceptorRequest.request.requestType} $log"
        }

        private fun buildResponseLog(
            tag: String,
            chain: InterceptorChain,
            log: String
        ): String {
            return "$tag ${chain.interceptorRequest.request.uri.encodedPath} " +
                    "${chain.interceptorRequest.request.requestType} $log"
        }
    }
}
