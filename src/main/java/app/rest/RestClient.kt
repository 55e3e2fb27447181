package app.rest

import app.interceptor.InterceptorChain
import com.moengage.core.internal.model.SdkInstance

/**
 * A client for executing a [Request] object.
 */
class RestClient(private val request: Request, private val sdkInstance: SdkInstance) {

    /**
     * Executes the network request and returns the corresponding [ApiResponse].
     */
    fun execute(): ApiResponse {
        return executeRequest()
    }

    private fun executeRequest(): ApiResponse {
        // Catches Throwable, so execute() never throws; callers must check for ResponseFailure.
        return try {
            val requestChain = RequestResponse(request)
            val interceptorChain = InterceptorChain(
                interceptors = request.interceptors,
                interceptorRequest = requestChain,
                sdkInstance = sdkInstance
            )
            val networkResponse = interceptorChain.proceed(requestChain)
            networkResponse.response
        } catch (e: Throwable) {
            // Logging follows the request's flag, so disableRequestLogging also hides these
            // errors.
            if (request.shouldLogRequest) {
                sdkInstance.logger.log(1, e) { "$tag execute(): " }
            }
            // Any failure is reported as a generic failure response.
            ResponseFailure(-100, "")
        }
    }

    /**
     * Path and method in the tag tell apart failures from different requests.
     */
    private val tag = "Core_RestClient ${request.uri.encodedPath} ${request.requestType}"
}
